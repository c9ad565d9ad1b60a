/*
 * Builds the screen for creating a repository protected by a password, with a password field, a
 * confirm field, create and skip buttons, an error line and terms and privacy notes. onCreate
 * registers a back-press callback only when countRepositories returns zero or less. onCreateView
 * checks the layout and stores the binding, onViewCreated wires text watchers, click listeners and
 * the menu provider, and onStart adjusts the action bars. The binding field is shared by all these
 * steps and is non-null only between onCreateView and onDestroyView, so every binding!! read must
 * stay inside that window. The watcher, listener and callback objects each receive this fragment
 * plus an index that tells their roles apart.
 */
package com.ixrenia.common.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.activity.addCallback
import com.bumptech.glide.e_2 as GlideCompatUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.ixrenia.common.R
import com.fendavo.AppActivity
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconResources
import app.login.CreatePasswordTextWatcher
import app.login.PasswordCreateCallback
import app.login.PasswordCreateClickListener
import app.album2.FragmentMenuProvider
import app.sync2.AppConfig
import app.sync2.SessionManager2
import app.config.AppUtils
import com.ixrenia.common.databinding.CreatePasswordBinding

class RepositoryCreateWithPasswordFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView so the fragment keeps no views after they
     * are gone; a !! read outside that span throws.
     */
    @JvmField var binding: CreatePasswordBinding? = null
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuProvider: FragmentMenuProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.create_password, container, false)
        // Each required child is looked up before binding, so a layout lacking one fails at once
        // with the missing resource name in the message instead of failing later inside a
        // listener.
        val btn_create = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.create_button)
        if (btn_create == null) {
            val missingId = rootView.resources.getResourceName(R.id.create_button)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val pwd1 = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.password_layout)
        if (pwd1 == null) {
            val missingId = rootView.resources.getResourceName(R.id.password_layout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val pwd2 = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.confirm_layout)
        if (pwd2 == null) {
            val missingId = rootView.resources.getResourceName(R.id.confirm_layout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val pwd_hint = ViewBindings.findChildViewById<TextView>(rootView, R.id.confirm_hint)
        if (pwd_hint == null) {
            val missingId = rootView.resources.getResourceName(R.id.confirm_hint)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.create_title)
        if (title == null) {
            val missingId = rootView.resources.getResourceName(R.id.create_title)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val btn_skip = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.skip_button)
        if (btn_skip == null) {
            val missingId = rootView.resources.getResourceName(R.id.skip_button)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val txt_error = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_error)
        if (txt_error == null) {
            val missingId = rootView.resources.getResourceName(R.id.tv_error)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val txt_terms = ViewBindings.findChildViewById<TextView>(rootView, R.id.txt_terms)
        if (txt_terms == null) {
            val missingId = rootView.resources.getResourceName(R.id.txt_terms)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val txt_privacy = ViewBindings.findChildViewById<TextView>(rootView, R.id.txt_privacy)
        if (txt_privacy == null) {
            val missingId = rootView.resources.getResourceName(R.id.txt_privacy)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Reached only when all nine lookups above succeeded.
        this.binding = CreatePasswordBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard as the view goes away, so it does not stay open over the next screen.
        AppUtils.hideKeyboard(requireActivity())
        this.binding = null
    }

    override fun onStart() {
        super.onStart()

        // setup action bar
        if (GlideCompatUtils.countRepositories(requireContext()) <= 0) {
            // When countRepositories returns zero or less the up arrow is turned off; otherwise
            // its state is left alone. The host must be an AppCompatActivity and also an
            // AppActivity, or these casts throw ClassCastException.
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(false)
        }
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and a re-created view adds a fresh one.
        this.menuProvider = FragmentMenuProvider(2, this)
        requireActivity().addMenuProvider(this.menuProvider, this.viewLifecycleOwner)

        // terms icon text
        val icon = IconDrawable(requireContext(), IconResources.faw_dot_circle)
        icon.apply(PasswordCreateCallback(this, 0))
        // One span built from this icon is placed before both the terms text and the privacy text,
        // each followed by a space.
        val doc = GlideCompatUtils.toImageSpan(icon)
        (this.binding!!.txtTerms as TextView).setText(GlideCompatUtils.concatSpannable(
            GlideCompatUtils.concatSpannable(doc, " "),
            this.getString(R.string.terms_tip)))
        (this.binding!!.txtPrivacy as TextView).setText(GlideCompatUtils.concatSpannable(
            GlideCompatUtils.concatSpannable(doc, " "),
            this.getString(R.string.privacy_tip)))

        // setup default UI
        (this.binding!!.createButton as MaterialButton).setEnabled(false)
        (this.binding!!.passwordLayout as TextInputLayout).editText?.addTextChangedListener(CreatePasswordTextWatcher(this, 0))
        (this.binding!!.confirmLayout as TextInputLayout).editText?.addTextChangedListener(CreatePasswordTextWatcher(this, 1))

        // click event
        (this.binding!!.createButton as MaterialButton).setOnClickListener(PasswordCreateClickListener(this, 0))
        (this.binding!!.skipButton as MaterialButton).setEnabled(this.shouldEnableSkip())
        (this.binding!!.skipButton as MaterialButton).setOnClickListener(PasswordCreateClickListener(this, 1))

        // alert message
        if (this.shouldEnableSkip()) {
            // A blank message hides tv_error; when skip is not allowed the repo_all_created text
            // is shown instead, so the disabled skip button is paired with that text.
            this.showError("")
        } else {
            val msg = this.getString(R.string.repo_all_created)
            this.showError(msg)
        }

        // update action bar
        val actionBar = (activity as AppCompatActivity).supportActionBar
        // Invalidating the menu makes the activity rebuild its options, which picks up the
        // provider just added.
        actionBar?.invalidateOptionsMenu()
        val actionBar2 = (activity as AppCompatActivity).supportActionBar
        // The title comes from AppConfig's appId rather than from a string resource.
        actionBar2?.setTitle(AppConfig.instance.appId)
    }

    /**
     * Returns true whenever the session is expired; otherwise compares the repository count with a
     * limit taken from the pending user's limitSafeCount, falling back to AppConfig's
     * latestVersion when that is null. For example, a limit of 3 with 2 repositories gives true,
     * and with 3 gives false.
     */
    fun shouldEnableSkip(): Boolean {
        if (SessionManager2.INSTANCE.isExpired()) {
            return true
        }
        val maxRepos = SessionManager2.INSTANCE.pendingUser.limitSafeCount ?: AppConfig.instance.latestVersion
        val count = GlideCompatUtils.countRepositories(requireContext())
        return count < maxRepos
    }

    /**
     * Uses visibility rather than empty text, so a blank or whitespace-only message removes
     * tv_error from the layout instead of leaving an empty gap.
     */
    fun showError(msg: String) {
        if (msg.isBlank()) {
            (this.binding!!.tvError as TextView).visibility = View.GONE
        } else {
            (this.binding!!.tvError as TextView).visibility = View.VISIBLE
            (this.binding!!.tvError as TextView).setText(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // no repository yet, so back presses are handled here
        if (GlideCompatUtils.countRepositories(requireContext()) <= 0) {
            // Registered with this fragment as lifecycle owner, so it intercepts back presses only
            // while the fragment is started and is removed when the fragment is destroyed; the
            // repository count is read once, at creation.
            requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = PasswordCreateCallback(this, 1))
        }
    }
}
