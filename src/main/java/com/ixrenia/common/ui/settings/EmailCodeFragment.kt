/*
 * Collects an email and a code for the operation named in the fragment arguments (remove, bind or
 * login). onViewCreated reads the operation, wires two text watchers and two click listeners, and
 * sets the title and subtitle for it. updateButtons then derives both buttons' enabled state from
 * the inputs and the sending and codeSent flags. requestCode sets sending before calling
 * AccountApi.sendEmailCode, which disables both buttons while the request runs.
 */
package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.login.ForgetPasswordResultCallback
import com.ixrenia.common.R
import com.fendavo.AppActivity
import app.sync2.AccountApi
import app.sync2.AppConfig
import app.sync2.SessionManager2.INSTANCE as SessionManager2
import com.ixrenia.common.databinding.EmailCodeBinding
import app.settings2.EmailCodeClickListener
import app.settings2.EmailCodeTextWatcher
import app.settings2.PeriodicUpdateTask
import app.config.AppUtils
import java.util.regex.Pattern

class EmailCodeFragment : PeriodicUpdateTask() {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var operation: String
    /**
     * Both flags are read only in updateButtons, which must run again after either one changes.
     */
    @JvmField var sending = false
    @JvmField var codeSent = false
    @JvmField var binding: EmailCodeBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflaters_ = inflater.inflate(R.layout.email_code, container, false)
        val t3 = EmailCodeBinding.bind(inflaters_)
        binding = t3
        return inflaters_
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared, while requireActivity still returns the host.
        AppUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // A missing argument yields an empty operation, which leaves the title, button text and
        // subtitle empty.
        val operation = arguments?.getString("operation") ?: ""
        this.operation = operation
        // For remove, the field is prefilled with the account email and then locked.
        if (operation == "remove") {
            val t4 = binding!!.emailInput.editText
            val email = SessionManager2.pendingUser.email
            t4?.setText(email)
            binding!!.emailInput.isEnabled = false
        }
        val t = binding!!
        t.emailInput.editText?.addTextChangedListener(EmailCodeTextWatcher(this, 0))
        // updateButtons at the end of this method sets the real state.
        t.sendCodeButton.isEnabled = false
        t.sendCodeButton.setOnClickListener(EmailCodeClickListener(this, 0))
        t.codeInput.editText?.addTextChangedListener(EmailCodeTextWatcher(this, 1))
        t.submitButton.setOnClickListener(EmailCodeClickListener(this, 1))
        val t2 = this.operation
        val mergeUrl = when (t2) {
            "remove" -> getString(R.string.user_email_code_remove_title)
            "bind" -> getString(R.string.user_email_code_bind_title)
            "login" -> getString(R.string.login_title_email)
            else -> ""
        }
        (activity as AppCompatActivity?)?.supportActionBar?.title = mergeUrl
        binding!!.submitButton.text = mergeUrl
        val text = binding!!
        val t3 = this.operation
        val url = when (t3) {
            "remove" -> getString(R.string.user_email_code_remove_body)
            "bind" -> getString(R.string.user_email_code_bind_body)
            "login" -> getString(R.string.login_subtitle_email)
            else -> ""
        }
        text.subtitleText.text = url
        showError("")
        updateButtons()
    }

    fun requestCode(operation: String, string: String) {
        sending = true
        updateButtons()
        showError("")
        // The result is delivered through the callback built with this fragment.
        AccountApi.sendEmailCode(requireContext(), operation, string, AppConfig.instance.appId, ForgetPasswordResultCallback(1, this))
    }

    fun updateButtons() {
        val t = binding!!
        t.progressBar.visibility = if (sending) View.VISIBLE else View.INVISIBLE
        // A null editText turns this into the text null, which fails the email check.
        val email = binding!!.emailInput.editText?.text.toString().trim()
        val text = binding!!.codeInput.editText?.text.toString().trim()
        val loading = binding!!
        // The pattern needs some characters, an @, then more characters: a@b passes and @b fails.
        // Send stays disabled once codeSent is true.
        loading.sendCodeButton.isEnabled = !codeSent && !sending && Pattern.compile("^.+@.+$").matcher(email).find()
        val t2 = binding!!
        // Submit ignores codeSent, so it needs only a valid email, a non-blank code and no request
        // in flight.
        t2.submitButton.isEnabled = !sending && Pattern.compile("^.+@.+$").matcher(email).find() && !text.isBlank()
    }

    fun showError(attr: String) {
        val type = attr.isBlank()
        // Blank text hides the error layout; any other text shows the layout with that text.
        binding!!.errorLayout.visibility = if (type) View.GONE else View.VISIBLE
        if (!type) {
            binding!!.errorText.text = attr
        }
    }
}
