/*
 * Runs a two-step PIN setup: the user types a PIN and presses create, then types it again and
 * presses confirm. confirmMode and savedPin hold the current step, and the key, completion and
 * button listeners all share them. updateViews resets the title, button visibility and enabled
 * state for that step. On a matching confirm, the PIN is stored on Repositories.shared and a
 * SAVED_PIN repository is added. That repository gets favorites and becomes current in both
 * Repositories and DataManager.
 */
package com.fendavo.ui.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.n_2

import com.google.android.material.button.MaterialButton
import com.belrarel.pinview.PinView
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.DataManager
import com.fendavo.data.Repositories
import com.fendavo.data.RepositoryRegistry

import d.f_2

import databinding.RepositoryCreateWithPinBinding

import jni.JniHelper

import util.ActivityUtil

class RepositoryCreateWithPinFragment : n_2() {

    private var _binding: RepositoryCreateWithPinBinding? = null
    /**
     * The !! throws NullPointerException whenever _binding is null, for example once H has cleared
     * it, so binding works only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * When false, the user is on the first entry. When true, the input must equal savedPin.
     */
    private var confirmMode = false
    /**
     * Set by the create button, compared on confirm, and reset to empty by the forgot button.
     */
    private var savedPin = ""

    override fun D(bundle: Bundle?) {
        super.D(bundle)
        // The back callback is registered only when no repository exists yet, so pressing back
        // moves the task to the background instead of leaving the setup.
        if (!hasRepositories()) {
            val dispatcher = Y().p
            dispatcher.addCallback(this) {
                Log.d("RepositoryCreateWithPinFragment", "onBackPressed")
                (h() as MainActivity).moveTaskToBack(true)
            }
        }
    }

    override fun F(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558472, container, false)
        // Bind the layout's views by hand, reporting the first one that is missing
        var missingId = 2131362302
        val pinView: PinView? = com.google.gson.internal.b_2.n(view, 2131362302)
        if (pinView != null) {
            missingId = 2131362315
            val confirmButton: MaterialButton? = com.google.gson.internal.b_2.n(view, 2131362315)
            if (confirmButton != null) {
                missingId = 2131362317
                val createButton: MaterialButton? = com.google.gson.internal.b_2.n(view, 2131362317)
                if (createButton != null) {
                    missingId = 2131362321
                    val forgotButton: TextView? = com.google.gson.internal.b_2.n(view, 2131362321)
                    if (forgotButton != null) {
                        missingId = 2131362323
                        val textView: TextView? = com.google.gson.internal.b_2.n(view, 2131362323)
                        if (textView != null) {
                            val root = view as ConstraintLayout
                            _binding = RepositoryCreateWithPinBinding(root, pinView, confirmButton, createButton, forgotButton, textView)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun T(view: View, savedInstanceState: Bundle?) {
        // Confirm starts disabled and is enabled only once the input matches savedPin.
        binding.confirmButton.isEnabled = false
        binding.pinView.setSetOnPinKeyClickListener {
            binding.pinView.f(false)
            val pin = binding.pinView.pinCode

            if (confirmMode) {
                // On each key, confirm is enabled only for a non-blank PIN equal to savedPin. With
                // savedPin "1234", the input "123" keeps it disabled.
                binding.confirmButton.isEnabled = pin.isBlank().not() && pin == savedPin
            } else {
                binding.createButton.isEnabled = pin.isBlank().not()
            }
        }

        binding.pinView.setSetOnCompletedListener {
            val pin = binding.pinView.pinCode

            if (confirmMode) {
                // On completion, a mismatch sets the pin_not_same error text. If no context is
                // available, the error text is empty.
                if (pin == savedPin) {
                    binding.pinView.f(false)
                    binding.confirmButton.isEnabled = true
                } else {
                    binding.pinView.f(true)
                    val context = JniHelper.shared.sContext
                    binding.pinView.setErrorText(
                        if (context != null) context.getString(R.string.pin_not_same, *arrayOf<Any>()) else ""
                    )
                }
            }
        }

        binding.createButton.setOnClickListener {
            // The PIN is taken as typed, and the create button only enables for non-blank input.
            savedPin = binding.pinView.pinCode
            confirmMode = true
            updateViews()
        }

        binding.confirmButton.setOnClickListener {
            val pin = binding.pinView.pinCode
            // A mismatch is ignored, which leaves the user in the confirm step.
            if (pin == savedPin) {
                Repositories.shared.repositoryPin = pin
                val repoModel = RepositoryRegistry()
                repoModel.repository = Repositories.SAVED_PIN
                repoModel.name = Repositories.SAVED_PIN
                Repositories.shared.addRepository(Z(), repoModel)

                // uid!! throws if emptyRepositoryStorage returns null. By then addRepository has
                // already run, so the repository exists but is not yet current.
                val uid = Repositories.shared.emptyRepositoryStorage(Z(), repoModel)
                DataManager.shared.createFavorites(uid!!)

                // The repository is made current only after its favorites have been created.
                Repositories.shared.setCurrentRepository(repoModel)
                DataManager.shared.setCurrentRepository(repoModel)
            }
        }

        binding.forgotButton.setOnClickListener {
            // Stored repositories are cleared, and confirmMode and savedPin are reset, so the view
            // returns to the first step.
            Repositories.shared.clear(Z())
            // Resetting both fields returns the screen to the first step, with nothing carried
            // over.
            confirmMode = false
            savedPin = ""
            updateViews()
        }
    }

    override fun H() {
        N = true
        ActivityUtil.onViewDestroyed(Y())
        // Cleared so the views are not held after destruction. Any binding access after this
        // throws.
        _binding = null
    }

    override fun P() {
        N = true
        (h() as f_2).t()?.w()
        (h() as f_2).t()?.u(u(R.string.repository_lock))

        if (!hasRepositories()) {
            (h() as f_2).t()?.p(false)
        }
        (h() as MainActivity).hideBottomNav()

        // confirmMode and savedPin keep their values, so the screen comes back on the same step it
        // was left on.
        updateViews()
    }

    fun hasRepositories(): Boolean {
        // A count of zero means first-time setup, which changes how back presses are handled.
        return Repositories.shared.getRepositoryCount(Z()) > 0
    }

    fun updateViews() {
        binding.pinView.c()
        if (confirmMode) {
            val context = JniHelper.shared.sContext
            binding.pinView.setTitle(
                if (context != null) context.getString(R.string.pin_enter_again, *arrayOf<Any>()) else ""
            )
            binding.createButton.visibility = View.GONE
            binding.confirmButton.visibility = View.VISIBLE
            binding.confirmButton.isEnabled = false
        } else {
            val context = JniHelper.shared.sContext
            binding.pinView.setTitle(
                if (context != null) context.getString(R.string.pin_enter, *arrayOf<Any>()) else ""
            )
            binding.createButton.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.GONE
            // Create is disabled again after the reset, and the key listener re-enables it once
            // the input is non-blank.
            binding.createButton.isEnabled = false
        }
    }

    fun showToast(msg: String) {
        Toast.makeText(h(), msg, Toast.LENGTH_LONG).show()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
