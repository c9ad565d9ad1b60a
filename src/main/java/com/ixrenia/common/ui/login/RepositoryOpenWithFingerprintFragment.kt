/*
 * Runs the fingerprint unlock screen. onCreate sends back presses to a callback. onCreateView
 * checks three required views and binds them. onViewCreated registers a menu provider tied to the
 * view lifecycle, then either navigates up when a repository instance already exists or wires the
 * unlock button. onResume sets up the action bar and shows the fingerprint prompt, whose holder is
 * kept in authController until onPause. showStatus writes messages to the status text.
 */
package com.ixrenia.common.ui.login

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import androidx.activity.addCallback
import androidx.navigation.fragment.NavHostFragment
import app.config.hideKeyboard
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.FingerprintOpenCallback
import biometric.FingerprintPrompt
import com.ixrenia.common.databinding.OpenFingerprintBinding as OpenWithFingerprintBinding
import callbacks.DialogCallback
import clicks.FingerprintClickListener
import com.google.android.material.button.MaterialButton
import com.fendavo.AppActivity
import ui.fingerprint.FingerprintDialogHolder
import androidx.appcompat.app.AppCompatActivity
import app.album2.FragmentMenuProvider
import androidx.fragment.app.Fragment
import app.sync2.AppConfig
import app.sync2.Repository as RepositoryStore

/**
 * The prompt is created in onResume and cancelled in onPause, so each onResume gets a fresh
 * prompt.
 */
class RepositoryOpenWithFingerprintFragment : Fragment() {
    /**
     * Valid only between onCreateView and onDestroyView, and the binding!! uses depend on that.
     */
    var binding: OpenWithFingerprintBinding? = null
    /**
     * Assigned in onViewCreated before it is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuProvider: FragmentMenuProvider

    /**
     * Non-null only from onResume until the next onPause.
     */
    var authController: FingerprintDialogHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558488, container, false)
        // The first view is only checked for presence and is not kept; missingId names whichever
        // lookup fails first.
        var missingId = 2131362218
        if (ViewBindings.findChildViewById<View>(view, 2131362218) as AppCompatImageView? != null) {
            missingId = 2131362481
            val unlockButton = ViewBindings.findChildViewById<View>(view, 2131362481) as MaterialButton?
            if (unlockButton != null) {
                missingId = 2131362698
                val statusText = ViewBindings.findChildViewById<View>(view, 2131362698) as TextView?
                if (statusText != null) {
                    val root = view as ConstraintLayout
                    binding = OpenWithFingerprintBinding.bind(root)
                    return root
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().hideKeyboard()
        // Releases the views once the view hierarchy is destroyed.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Safe calls make a repeated onPause, or one with no prompt shown, do nothing. Clearing the
        // reference keeps a cancelled prompt from being reused.
        authController?.controller?.cancel()
        authController = null
    }

    override fun onResume() {
        // Shows the bar with up navigation off and the app ID as the title each time the screen
        // resumes.
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setTitle(AppConfig.instance.appId)
        (activity as AppActivity).hideSecondaryBar()
        // Every onResume shows a new prompt; pair it with the cancel in onPause so prompts do not
        // pile up.
        authController = FingerprintPrompt.show(requireActivity() as AppCompatActivity, false, DialogCallback(6), FingerprintOpenCallback(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuProvider = FragmentMenuProvider(3, this)
        // Passing viewLifecycleOwner removes the provider automatically when the view is
        // destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        // The menu provider is added before this check, but the unlock button is wired only when
        // no repository instance exists.
        if (RepositoryStore.instance != null) {
            NavHostFragment.findNavController(this).navigateUp()
            return
        }
        (binding!!.unlockButton as MaterialButton).setOnClickListener(FingerprintClickListener(5, this))
    }

    /**
     * A non-blank message also sets the text color, while a blank one replaces only the text and
     * keeps any color set earlier.
     */
    fun showStatus(message: String) {
        if (message.isBlank()) {
            (binding!!.statusText as TextView).text = message
        } else {
            (binding!!.statusText as TextView).text = message
            (binding!!.statusText as TextView).setTextColor(resources.getColor(2131099683, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Using the fragment as lifecycle owner makes the callback active only while the fragment
        // is started and removes it when the fragment is destroyed.
        super.onCreate(savedInstanceState)
        // back presses are routed to the fingerprint callback
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = FingerprintOpenCallback(this, 0))
    }
}
