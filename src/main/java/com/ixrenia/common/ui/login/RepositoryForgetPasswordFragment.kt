package com.ixrenia.common.ui.login

import android.os.Bundle
import android.support.v4.media.session.b_2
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
import com.google.android.gms.internal.ads.Gi
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.fendavo.AppActivity
import icons.IconDrawableConfig
import keyboard.hideKeyboard
import s0.t_2
import app.sync2.AppSettings
import store.RepositoryStore
import app.sync2.SessionManager2
import text.StringTemplate
import w8.d_2

/**
 * Step one takes an answer in O and sends it with R. Step two takes a new password in Q and
 * confirms it with e. The submitted flag decides which step's controls updateUi enables.
 */
class RepositoryForgetPasswordFragment : t_2() {
    var binding: Gi? = null

    /**
     * While true, updateUi shows the progress bar and disables R, Q and e.
     */
    var loading: Boolean = false
    /**
     * Once true, updateUi disables the answer step, enables the password step and hides both
     * attempt views.
     */
    var submitted: Boolean = false

    override fun A(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558487, container, false)
        // Holds the ID being looked up, so the exception after the chain names the first view that
        // was not found.
        var missingId = 2131362081
        val errorText = b_2.k(view, 2131362081) as TextView?
        if (errorText != null) {
            missingId = 2131362082
            val errorLayout = b_2.k(view, 2131362082) as LinearLayout?
            if (errorLayout != null) {
                missingId = 2131362239
                val progressBar = b_2.k(view, 2131362239) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131362472
                    val confirmButton = b_2.k(view, 2131362472) as MaterialButton?
                    if (confirmButton != null) {
                        missingId = 2131362473
                        val attemptInfoText = b_2.k(view, 2131362473) as TextView?
                        if (attemptInfoText != null) {
                            missingId = 2131362474
                            val noAttemptsLayout = b_2.k(view, 2131362474) as LinearLayout?
                            if (noAttemptsLayout != null) {
                                missingId = 2131362475
                                val backButton = b_2.k(view, 2131362475) as MaterialButton?
                                if (backButton != null) {
                                    missingId = 2131362490
                                    val firstHintText = b_2.k(view, 2131362490) as TextView?
                                    if (firstHintText != null) {
                                        missingId = 2131362491
                                        val secondHintText = b_2.k(view, 2131362491) as TextView?
                                        if (secondHintText != null) {
                                            missingId = 2131362492
                                            val thirdHintText = b_2.k(view, 2131362492) as TextView?
                                            if (thirdHintText != null) {
                                                missingId = 2131362495
                                                val answerInput = b_2.k(view, 2131362495) as TextInputLayout?
                                                if (answerInput != null) {
                                                    missingId = 2131362496
                                                    val hintText = b_2.k(view, 2131362496) as TextView?
                                                    if (hintText != null) {
                                                        missingId = 2131362497
                                                        val passwordInput =
                                                            b_2.k(view, 2131362497) as TextInputLayout?
                                                        if (passwordInput != null) {
                                                            missingId = 2131362498
                                                            val submitButton = b_2.k(view, 2131362498) as Button?
                                                            if (submitButton != null) {
                                                                missingId = 2131362499
                                                                val usernameText =
                                                                    b_2.k(view, 2131362499) as TextView?
                                                                if (usernameText != null) {
                                                                    // The cast assumes the inflated layout's top element
                                                                    // is a ConstraintLayout; any other root throws
                                                                    // ClassCastException here.
                                                                    val root = view as ConstraintLayout
                                                                    binding = Gi(
                                                                        root, errorText, errorLayout,
                                                                        progressBar, confirmButton,
                                                                        attemptInfoText, noAttemptsLayout,
                                                                        backButton, firstHintText,
                                                                        secondHintText, thirdHintText,
                                                                        answerInput, hintText, passwordInput,
                                                                        submitButton, usernameText
                                                                    )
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
        // Reached only when one lookup returned null; getResourceName turns that numeric ID into a
        // readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun C() {
        super.C()
        // The keyboard is hidden before binding is cleared; any updateUi or showError call after
        // this throws on binding!!.
        O().hideKeyboard()
        binding = null
    }

    override fun H() {
        super.H()
        (h() as AppActivity).hideSecondaryBar()
    }

    override fun L(view: View, savedInstanceState: Bundle?) {
        // One icon is built and reused as the prefix of all three hint lines, each rendered as
        // icon, a space, then the string.
        val hintIconDrawable = d_2(P(), B8.b_2.faw_dot_circle)
        hintIconDrawable.a(IconDrawableConfig(8, this))
        val hintIcon = e_2.N(hintIconDrawable)
        (binding!!.i as TextView).text = e_2.Z(e_2.Z(hintIcon, " "), o(2132017631))
        (binding!!.z as TextView).text = e_2.Z(e_2.Z(hintIcon, " "), o(2132017632))
        (binding!!.N as TextView).text = e_2.Z(e_2.Z(hintIcon, " "), o(2132017633))
        (binding!!.R as Button).setOnClickListener(ForgetPasswordClickListener(this, 0))
        (binding!!.O as TextInputLayout).editText?.addTextChangedListener(ForgetPasswordTextWatcher(this, 0))
        (binding!!.Q as TextInputLayout).editText?.addTextChangedListener(ForgetPasswordTextWatcher(this, 1))
        (binding!!.e as MaterialButton).setOnClickListener(ForgetPasswordClickListener(this, 1))
        (binding!!.h as MaterialButton).setOnClickListener(ForgetPasswordClickListener(this, 2))
        // With a repository already open, N1.e_2.f(this).o() runs and the method returns before
        // the error row or controls are set up.
        if (RepositoryStore.current != null) {
            N1.e_2.f(this).o()
            return
        }
        // An empty message hides the error row, so the screen starts with no error visible.
        showError("")
        updateUi()
    }

    fun updateUi() {
        (binding!!.d as ProgressBar).visibility = if (loading) View.VISIBLE else View.INVISIBLE
        // A null attempt count counts as zero. When the session is not expired, zero disables the
        // answer step and shows the no-attempts panel.
        val attempts = SessionManager2.pendingUser.attempts ?: 0
        // A username, an encrypted password and a pending user are all required; if any is
        // missing, every input and button is disabled.
        val enabled =
            AppSettings.username != null && AppSettings.encryptedPassword != null && SessionManager2.hasPendingUser()
        if (!enabled) {
            (binding!!.S as TextView).text = o(2132017629)
            (binding!!.P as TextView).text = o(2132017275)
            (binding!!.O as TextInputLayout).isEnabled = false
            (binding!!.R as Button).isEnabled = false
            (binding!!.Q as TextInputLayout).isEnabled = false
            (binding!!.e as MaterialButton).isEnabled = false
            // The error text differs depending on whether a pending user exists.
            if (SessionManager2.hasPendingUser()) {
                showError(o(2132017583))
            } else {
                showError(o(2132017582))
            }
        } else {
            // The input is trimmed, so whitespace alone leaves e disabled.
            val password = (binding!!.Q as TextInputLayout).editText?.text.toString().trim()
            (binding!!.S as TextView).text = AppSettings.username
            (binding!!.O as TextInputLayout).isEnabled =
                !submitted && (SessionManager2.isExpired() || attempts > 0)
            (binding!!.P as TextView).text = SessionManager2.pendingUser.hint
            (binding!!.R as Button).isEnabled =
                !loading && !submitted && (SessionManager2.isExpired() || attempts > 0)
            (binding!!.Q as TextInputLayout).isEnabled = !loading && submitted
            (binding!!.e as MaterialButton).isEnabled = !loading && submitted && password.isNotEmpty()
        }

        // Both attempt views are hidden once the session is expired, there is no pending user, or
        // the answer was submitted. Otherwise, attempts = 3 shows the count text and hides the
        // panel, and attempts = 0 shows only the panel.
        if (SessionManager2.isExpired() || !SessionManager2.hasPendingUser() || submitted) {
            (binding!!.f as TextView).visibility = View.GONE
            (binding!!.g as LinearLayout).visibility = View.GONE
        } else if (attempts > 0) {
            (binding!!.f as TextView).visibility = View.VISIBLE
            val attemptInfo = StringTemplate.from(2132017587)
            // The attempt count fills the "times" placeholder of the template.
            attemptInfo.put(attempts, "times")
            (binding!!.f as TextView).text = attemptInfo.format()
            (binding!!.g as LinearLayout).visibility = View.GONE
        } else {
            (binding!!.f as TextView).visibility = View.GONE
            (binding!!.g as LinearLayout).visibility = View.VISIBLE
        }
    }

    fun showError(message: String) {
        // isBlank also treats whitespace-only text as no error. Hiding the row leaves the previous
        // text in b.
        if (message.isBlank()) {
            (binding!!.c as LinearLayout).visibility = View.GONE
        } else {
            (binding!!.c as LinearLayout).visibility = View.VISIBLE
            (binding!!.b as TextView).text = message
        }
    }
}
