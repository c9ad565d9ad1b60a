/*
 * Unlocks an existing repository with a fingerprint. Settings hold the fingerprint data as two
 * dot-separated Base64 parts: an encrypted payload and an IV. onResume builds a FingerprintHelper
 * from the IV and the callback created in onViewCreated. On success, the callback decrypts the
 * payload with the authenticated cipher, parses it as JSON into a FingerprintDatabase and passes
 * the first record's fingerprint to openByFingerprint. onPause releases the authenticator, and the
 * next onResume builds a new helper, so the two stay paired.
 */
package com.fendavo.ui.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import auth.DisagreeButtonListener
import auth.FingerprintCallback
import auth.FingerprintHelper
import com.google.gson.Gson
import com.fendavo.BuildConfig
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.FingerprintDatabase
import com.fendavo.data.Repositories
import com.fendavo.data.SettingsOptions
import com.fendavo.data.decodeBase64
import compat.ContextResources
import databinding.LayoutBinding
import jni.JniHelper
import javax.crypto.Cipher

class RepositoryOpenWithFingerprintFragment : Fragment() {

    companion object {
        const val initialFlag = 0
    }

    private var binding: LayoutBinding? = null
    private  var fingerprintHelper: FingerprintHelper? = null
    private var authCallback: FingerprintCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses on this screen always send the task to the background instead of leaving
        // the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            Log.d("RepositoryOpenWithFingerprintFragment", "onBackPressed")
            (activity as MainActivity).moveTaskToBack(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_repository_open_with_fingerprint, container, false)

        // Looks up a child view; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T {
            val child: T? = com.google.gson.internal.b_2.n(view, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val fingerprintImage: AppCompatImageView = requireChild(R.id.fingerprintImage)
        val hintText: TextView = requireChild(R.id.repositoryHintText)
        val statusText: TextView = requireChild(R.id.repositoryStatusText)
        val passwordText: TextView = requireChild(R.id.usePasswordText)
        // The shared binding class tells its layouts apart by this index
        binding =
            LayoutBinding(view as ConstraintLayout, fingerprintImage, hintText, statusText, passwordText, 2)
        // The test-mode menu exists only in debug builds.
        if(BuildConfig.BUILD_TYPE == "debug") setHasOptionsMenu(true)
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If a repository is already open, the fragment hands off through the call below and
        // returns before creating authCallback, which makes onResume stop early.
        if(Repositories.shared.isOpen()) {
            com.google.gson.internal.b_2.p(this).o()
            return
        }
        authCallback = object: FingerprintCallback() {
            override fun onHardwareUnavailable() {}

            override fun onUsePassword() {}

            override fun isPasswordFallbackEnabled(): Boolean = false

            override fun onCancel() {
                showStatus(requireContext().getString(R.string.label_auth_cancel), R.color.colorPrimary)
            }

            override fun onSucceeded(cipher: Cipher) {
                // pwd stays empty if decryption or parsing throws, or if there are no records, and
                // the empty value is still passed to openByFingerprint below.
                var pwd = ""
                val fingerprintData = SettingsOptions.getInstance().fingerprintData!!
                val parts = fingerprintData.split(".")
                // A value like "X.Y" splits into two parts; no dot or an extra dot gives one or
                // three parts, and the invalid status is shown instead.
                if (parts.size != 2) {
                    showStatus(requireContext().getString(R.string.label_fingerprint_invalid), R.color.colorPrimary)
                    return
                }
                val passwordEncrypted = parts[0]
                try {
                    val decrypted = cipher.doFinal(passwordEncrypted.decodeBase64())
                    val decryptedString = String(decrypted, charset("UTF-8"))
                    val fingerprintDb = Gson().fromJson(
                        decryptedString,
                        FingerprintDatabase::class.java)
                    // Only the first record is used; any others are ignored.
                    if(fingerprintDb.records.isNotEmpty()) pwd = fingerprintDb.records[0].fingerprint
                } catch (e: Exception) {
                    e.printStackTrace()
                    (activity as MainActivity).showMessage(
                        JniHelper.shared.sContext?.getString(R.string.msg_unknown_error, e.localizedMessage) ?: ""
                    )
                }

                if(Repositories.shared.openByFingerprint(requireContext(), pwd)) {
                    (activity as MainActivity).resetViewModels()
                    // The qualified this is needed because a plain this inside the anonymous
                    // object would refer to the callback, not the fragment.
                    com.google.gson.internal.b_2.p(this@RepositoryOpenWithFingerprintFragment).q(R.id.navigation_all, false)
                } else
                    showStatus(requireContext().getString(R.string.label_invalid_data), R.color.colorPrimary)
            }

            override fun onFailed() {}

            override fun showStatus(s: String, color: Int) {
                (binding!!.messageView as TextView).text = s
                (binding!!.messageView as TextView).setTextColor(resources.getColor(color, null))
            }

            override fun onNoneEnrolled() {
                Toast.makeText(requireActivity(), getString(R.string.label_fingerprint_no_data), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UiUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_test_mode, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.action_test_mode) com.google.gson.internal.b_2.p(this).l(R.id.repositoryOpenWithPwdFragment, null, null)
        // Returning false leaves the item unconsumed, so other menu handlers also see it.
        return false
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.app_name)
        (activity as MainActivity).hideBottomNav()
        // The same format as in onSucceeded, but here the second part, the IV, is used. The !!
        // throws if no fingerprint data is stored.
        val parts = SettingsOptions.getInstance().fingerprintData!!.split(".")
        if(parts.size == 2) {
            val ivString = parts[1]
            val builder = FingerprintHelper.Builder(requireActivity())
            // Exits when onViewCreated skipped creating the callback, so no helper is built and
            // the password link is not wired.
            builder.callback = authCallback ?: return
            val iv = ivString.decodeBase64()
            builder.useBiometricPrompt = false
            builder.iv = iv
            builder.color = ContextResources.Api23.getColor(requireActivity(), R.color.colorAccent)
            fingerprintHelper = FingerprintHelper(builder)
            (binding!!.actionView as TextView).setOnClickListener(DisagreeButtonListener(this, 4))
        } else {
            (binding!!.messageView as TextView).text =
                JniHelper.shared.sContext?.getString(R.string.label_fingerprint_invalid) ?: ""
            (binding!!.messageView as TextView).setTextColor(resources.getColor(R.color.colorPrimary, null))
        }
    }

    override fun onPause() {
        super.onPause()
        // Nothing is released if onResume did not build a helper because the data was invalid or
        // the callback was missing.
        fingerprintHelper?.let { it.authenticator.release() }
    }
}
