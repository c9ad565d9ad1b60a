/*
 * Runs the forget-password screen. onCreateView inflates the layout, checks that each required
 * child view is present, and stores the binding. onViewCreated builds the three bullet hint texts
 * and attaches click listeners and text watchers, passing this fragment and an index to each. If a
 * repository instance already exists, it navigates up instead of setting up the screen. updateUi
 * sets the progress bar, note texts, enabled states and attempt messages from the public loading
 * and submitted fields together with AppSettings and SessionManager2, so it must be called again
 * whenever any of these change.
 */
package com.ixrenia.common.ui.login

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import app.config.hideKeyboard
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.ForgetPasswordClickListener
import app.login.ForgetPasswordTextWatcher
import com.bumptech.glide.e_2
import com.ixrenia.common.databinding.ForgetPasswordBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.fendavo.AppActivity
import app.dispatch.ThunkFunction as IconDrawableConfig
import androidx.fragment.app.Fragment
import app.sync2.AppSettings.DEFAULT as AppSettings
import app.sync2.Repository as RepositoryStore
import app.sync2.SessionManager2.INSTANCE as SessionManager2
import text.TemplateText
import com.mikepenz.iconics.IconicsDrawable

class RepositoryForgetPasswordFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! below assumes a call
     * between those two points, and throws NullPointerException outside that window.
     */
    @JvmField var binding: ForgetPasswordBinding? = null

    /**
     * While true, updateUi shows the progress bar and disables the submit button, the email layout
     * and the createSetRemove button.
     */
    @JvmField var loading: Boolean = false
    /**
     * Once true, updateUi disables the answer layout and the submit button, enables the email
     * layout when not loading, and hides both attempt messages.
     */
    @JvmField var submitted: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager attaches the view itself.
        val view = inflater.inflate(2131558487, container, false)
        // missingId is moved to each ID just before that ID is looked up, so the exception below
        // names the first child that is absent.
        var missingId = 2131362081
        // Each lookup is nested in the previous null check, so the first null skips the rest and
        // falls through to the throw.
        val errorText = ViewBindings.findChildViewById<View>(view, 2131362081) as TextView?
        if (errorText != null) {
            missingId = 2131362082
            val errorLayout = ViewBindings.findChildViewById<View>(view, 2131362082) as LinearLayout?
            if (errorLayout != null) {
                missingId = 2131362239
                val progressBar = ViewBindings.findChildViewById<View>(view, 2131362239) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131362472
                    val confirmButton = ViewBindings.findChildViewById<View>(view, 2131362472) as MaterialButton?
                    if (confirmButton != null) {
                        missingId = 2131362473
                        val attemptInfoText = ViewBindings.findChildViewById<View>(view, 2131362473) as TextView?
                        if (attemptInfoText != null) {
                            missingId = 2131362474
                            val noAttemptsLayout = ViewBindings.findChildViewById<View>(view, 2131362474) as LinearLayout?
                            if (noAttemptsLayout != null) {
                                missingId = 2131362475
                                val backButton = ViewBindings.findChildViewById<View>(view, 2131362475) as MaterialButton?
                                if (backButton != null) {
                                    missingId = 2131362490
                                    val firstHintText = ViewBindings.findChildViewById<View>(view, 2131362490) as TextView?
                                    if (firstHintText != null) {
                                        missingId = 2131362491
                                        val secondHintText = ViewBindings.findChildViewById<View>(view, 2131362491) as TextView?
                                        if (secondHintText != null) {
                                            missingId = 2131362492
                                            val thirdHintText = ViewBindings.findChildViewById<View>(view, 2131362492) as TextView?
                                            if (thirdHintText != null) {
                                                missingId = 2131362495
                                                val answerInput = ViewBindings.findChildViewById<View>(view, 2131362495) as TextInputLayout?
                                                if (answerInput != null) {
                                                    missingId = 2131362496
                                                    val hintText = ViewBindings.findChildViewById<View>(view, 2131362496) as TextView?
                                                    if (hintText != null) {
                                                        missingId = 2131362497
                                                        val passwordInput =
                                                            ViewBindings.findChildViewById<View>(view, 2131362497) as TextInputLayout?
                                                        if (passwordInput != null) {
                                                            missingId = 2131362498
                                                            val submitButton = ViewBindings.findChildViewById<View>(view, 2131362498) as Button?
                                                            if (submitButton != null) {
                                                                missingId = 2131362499
                                                                val usernameText =
                                                                    ViewBindings.findChildViewById<View>(view, 2131362499) as TextView?
                                                                if (usernameText != null) {
                                                                    // Reached only when all twelve lookups succeeded, so
                                                                    // binding the root cannot miss a view.
                                                                    val root = view as ConstraintLayout
                                                                    binding = ForgetPasswordBinding.bind(root)
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID that failed into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared, while the activity still holds the focused input.
        requireActivity().hideKeyboard()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    /**
     * Hides the secondary bar on every resume, including a return from another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One icon drawable is built and reused as the prefix for all three hint lines.
        val hintIconDrawable = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_dot_circle)
        hintIconDrawable.apply(IconDrawableConfig(8, this))
        val hintIcon = e_2.N(hintIconDrawable)
        (binding!!.hintText1 as TextView).text = e_2.Z(e_2.Z(hintIcon, " "), getString(2132017631))
        (binding!!.hintText2 as TextView).text = e_2.Z(e_2.Z(hintIcon, " "), getString(2132017632))
        (binding!!.hintText3 as TextView).text = e_2.Z(e_2.Z(hintIcon, " "), getString(2132017633))
        (binding!!.submitButton as Button).setOnClickListener(ForgetPasswordClickListener(this, 0))
        (binding!!.answerLayout as TextInputLayout).editText?.addTextChangedListener(ForgetPasswordTextWatcher(this, 0))
        (binding!!.emailLayout as TextInputLayout).editText?.addTextChangedListener(ForgetPasswordTextWatcher(this, 1))
        (binding!!.createSetRemoveButton as MaterialButton).setOnClickListener(ForgetPasswordClickListener(this, 1))
        (binding!!.backButton as MaterialButton).setOnClickListener(ForgetPasswordClickListener(this, 2))
        // The listeners are already attached at this point, but when a repository instance exists
        // the screen leaves and skips showError and updateUi.
        if (RepositoryStore.instance != null) {
            NavHostFragment.findNavController(this).navigateUp()
            return
        }
        // A blank message hides the error row, clearing any error from an earlier view.
        showError("")
        updateUi()
    }

    /**
     * Recomputes every visible state from the flags and global state, so repeated calls give the
     * same result for the same inputs.
     */
    fun updateUi() {
        (binding!!.progressBar as ProgressBar).visibility = if (loading) View.VISIBLE else View.INVISIBLE
        // A null unlock count counts as 0, which keeps submitting disabled unless the session has
        // expired.
        val attempts = SessionManager2.pendingUser.limitEmailUnlockCount ?: 0
        // The form is usable only with a stored username, an encrypted password and a pending
        // user. If any of these is missing, every input and button stays disabled whatever the
        // flags say.
        val enabled =
            AppSettings.username != null && AppSettings.encryptedPassword != null && SessionManager2.hasPendingUser()
        if (!enabled) {
            (binding!!.noteText as TextView).text = getString(2132017629)
            (binding!!.questionText as TextView).text = getString(2132017275)
            (binding!!.answerLayout as TextInputLayout).isEnabled = false
            (binding!!.submitButton as Button).isEnabled = false
            (binding!!.emailLayout as TextInputLayout).isEnabled = false
            (binding!!.createSetRemoveButton as MaterialButton).isEnabled = false
            // Chooses between two errors: a pending user exists but credentials are missing, or
            // there is no pending user at all.
            if (SessionManager2.hasPendingUser()) {
                showError(getString(2132017583))
            } else {
                showError(getString(2132017582))
            }
        } else {
            // Trimmed, so text that is only whitespace counts as empty and keeps createSetRemove
            // disabled. For example, with attempts 0 and an unexpired session, the answer and
            // submit stay disabled; with attempts 2, they are enabled until submitted becomes
            // true.
            val password = (binding!!.emailLayout as TextInputLayout).editText?.text.toString().trim()
            (binding!!.noteText as TextView).text = AppSettings.username
            (binding!!.answerLayout as TextInputLayout).isEnabled =
                !submitted && (SessionManager2.isExpired() || attempts > 0)
            (binding!!.questionText as TextView).text = SessionManager2.pendingUser.email
            (binding!!.submitButton as Button).isEnabled =
                !loading && !submitted && (SessionManager2.isExpired() || attempts > 0)
            (binding!!.emailLayout as TextInputLayout).isEnabled = !loading && submitted
            (binding!!.createSetRemoveButton as MaterialButton).isEnabled = !loading && submitted && password.isNotEmpty()
        }

        // When the session has expired, there is no pending user, or the form was submitted, both
        // messages are hidden. Otherwise attempts decides: 3 shows the count text and hides the
        // no-attempts layout, and 0 does the opposite.
        if (SessionManager2.isExpired() || !SessionManager2.hasPendingUser() || submitted) {
            (binding!!.attemptInfoText as TextView).visibility = View.GONE
            (binding!!.noAttemptsLayout as LinearLayout).visibility = View.GONE
        } else if (attempts > 0) {
            (binding!!.attemptInfoText as TextView).visibility = View.VISIBLE
            // The "times" parameter must be set before render so that the count appears in the
            // text.
            val attemptInfo = TemplateText.factory.from(2132017587)
            attemptInfo.putParameter(attempts, "times")
            (binding!!.attemptInfoText as TextView).text = attemptInfo.render()
            (binding!!.noAttemptsLayout as LinearLayout).visibility = View.GONE
        } else {
            (binding!!.attemptInfoText as TextView).visibility = View.GONE
            (binding!!.noAttemptsLayout as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Whitespace-only messages count as blank. Hiding the row leaves the old text in place, and it
     * stays hidden until a non-blank message replaces it.
     */
    fun showError(message: String) {
        if (message.isBlank()) {
            (binding!!.errorLayout as LinearLayout).visibility = View.GONE
        } else {
            (binding!!.errorLayout as LinearLayout).visibility = View.VISIBLE
            (binding!!.errorText as TextView).text = message
        }
    }
}
