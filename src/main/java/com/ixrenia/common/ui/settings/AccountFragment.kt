/*
 * Builds the account screen: inflation checks that every required child of the layout exists, then
 * binds it, wires five buttons to AccountClickListener instances told apart by the indices 0 to 4,
 * and shows one of two layouts depending on whether SessionManager2 has a pending user.
 * refreshAccountState and showMessage are the only places here that change what is visible, and
 * both must run while the binding is set, between onCreateView and onDestroyView. showProgress is
 * read only by refreshAccountState, so a change to it appears after the next refreshAccountState
 * call.
 */
package com.ixrenia.common.ui.settings

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import com.ixrenia.common.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendavo.AppActivity
import app.sync2.SessionManager2.INSTANCE as SessionManager2
import com.ixrenia.common.databinding.UserInfoFragmentBinding as AccountBinding
import app.settings2.AccountClickListener
import app.settings2.PeriodicUpdateTask

/**
 * Relies on the base class for Fragment behaviour; onViewCreated, onResume and onDestroyView call
 * through to it before doing their own work.
 */
class AccountFragment : PeriodicUpdateTask() {
    /**
     * Setting this alone changes nothing on screen until refreshAccountState runs.
     */
    var showProgress: Boolean = false
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! uses below throw if called
     * outside that window.
     */
    private var binding: AccountBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every lookup that follows has the same shape: a missing ID throws a NullPointerException
        // carrying the resource name, so a layout edit that drops any of these views fails at
        // inflation rather than inside bind.
        val view = inflater.inflate(R.layout.user_info_fragment, container, false)
        val button1 = ViewBindings.findChildViewById<View>(view, 2131361841) as Button?
        if (button1 == null) {
            val resName = view.resources.getResourceName(2131361841)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val layout1 = ViewBindings.findChildViewById<View>(view, 2131361842) as LinearLayout?
        if (layout1 == null) {
            val resName = view.resources.getResourceName(2131361842)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // Checked for presence only, without keeping a local reference.
        if ((ViewBindings.findChildViewById<View>(view, 2131361843) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361843)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361844) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361844)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361845) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361845)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361846) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361846)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361847) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361847)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The checks run in a fixed order, so when several views are missing the first failing ID
        // is the one reported.
        val button2 = ViewBindings.findChildViewById<View>(view, 2131361848) as Button?
        if (button2 == null) {
            val resName = view.resources.getResourceName(2131361848)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361849) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361849)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361850) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361850)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val textView1 = ViewBindings.findChildViewById<View>(view, 2131361851) as TextView?
        if (textView1 == null) {
            val resName = view.resources.getResourceName(2131361851)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val layout2 = ViewBindings.findChildViewById<View>(view, 2131361852) as LinearLayout?
        if (layout2 == null) {
            val resName = view.resources.getResourceName(2131361852)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361853) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361853)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361854) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361854)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val button3 = ViewBindings.findChildViewById<View>(view, 2131361855) as Button?
        if (button3 == null) {
            val resName = view.resources.getResourceName(2131361855)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361856) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361856)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361857) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361857)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val layout3 = ViewBindings.findChildViewById<View>(view, 2131361858) as LinearLayout?
        if (layout3 == null) {
            val resName = view.resources.getResourceName(2131361858)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val button4 = ViewBindings.findChildViewById<View>(view, 2131361859) as Button?
        if (button4 == null) {
            val resName = view.resources.getResourceName(2131361859)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val layout4 = ViewBindings.findChildViewById<View>(view, 2131361860) as LinearLayout?
        if (layout4 == null) {
            val resName = view.resources.getResourceName(2131361860)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val button5 = ViewBindings.findChildViewById<View>(view, 2131361861) as Button?
        if (button5 == null) {
            val resName = view.resources.getResourceName(2131361861)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        if ((ViewBindings.findChildViewById<View>(view, 2131361862) as TextView?) == null) {
            val resName = view.resources.getResourceName(2131361862)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val progressBar = ViewBindings.findChildViewById<View>(view, 2131362239) as ProgressBar?
        if (progressBar == null) {
            val resName = view.resources.getResourceName(2131362239)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val textView2 = ViewBindings.findChildViewById<View>(view, 2131362445) as TextView?
        if (textView2 == null) {
            val resName = view.resources.getResourceName(2131362445)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val layout5 = ViewBindings.findChildViewById<View>(view, 2131362446) as LinearLayout?
        if (layout5 == null) {
            val resName = view.resources.getResourceName(2131362446)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The layout root must be a ConstraintLayout; otherwise this cast throws before a binding
        // exists.
        val root = view as ConstraintLayout
        // The binding is stored only after every check above has passed.
        binding = AccountBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the old view; a refreshAccountState or showMessage call
        // after this point would throw on binding!!.
        binding = null
    }

    /**
     * Runs on every resume, so coming back from another screen hides the secondary bar again.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppActivity).hideSecondaryBar()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each AccountClickListener gets this fragment plus its own index, 0 through 4, in the
        // order the buttons are wired here.
        binding!!.btnAddresses.setOnClickListener(AccountClickListener(this, 0))
        binding!!.btnProfile.setOnClickListener(AccountClickListener(this, 1))
        binding!!.btnOrderHistory.setOnClickListener(AccountClickListener(this, 2))
        binding!!.btnLogin.setOnClickListener(AccountClickListener(this, 3))
        binding!!.btnPersonalInfo.setOnClickListener(AccountClickListener(this, 4))
        // The empty message hides the message box at start, then the signed-in or signed-out
        // layout is chosen.
        showMessage("")
        refreshAccountState()
    }

    fun refreshAccountState() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so toggling showProgress
        // does not shift the other views.
        binding!!.progressBar.visibility = if (showProgress) View.VISIBLE else View.INVISIBLE
        val user = SessionManager2.pendingUser
        // A null email shows as an empty name.
        val name = user.email ?: ""
        // Set on every call, whichever layout is shown next.
        binding!!.txtName.text = name

        // The four groups are always set together: without a pending user only wishlistDiv shows,
        // with one it is hidden and the other three show.
        if (!SessionManager2.hasPendingUser()) {
            binding!!.wishlistDiv.visibility = View.VISIBLE
            binding!!.currentUserDiv.visibility = View.GONE
            binding!!.addressesDiv.visibility = View.GONE
            binding!!.userStateDiv.visibility = View.GONE
        } else {
            binding!!.wishlistDiv.visibility = View.GONE
            binding!!.currentUserDiv.visibility = View.VISIBLE
            binding!!.addressesDiv.visibility = View.VISIBLE
            binding!!.userStateDiv.visibility = View.VISIBLE
        }
    }

    /**
     * Blank input such as "" or "   " hides the box and leaves the old text in txtMessage unseen;
     * any non-blank text shows the box with that exact string.
     */
    fun showMessage(message: String) {
        if (message.isBlank()) {
            binding!!.messageBox.visibility = View.GONE
        } else {
            binding!!.messageBox.visibility = View.VISIBLE
            binding!!.txtMessage.text = message
        }
    }
}
