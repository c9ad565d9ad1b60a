package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.config.AppUtils
import com.ixrenia.common.databinding.FragmentRepositorySettingsPasswordResetBinding as RepositorySettingsPasswordResetBinding
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconResources
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import app.login.OpenPasswordTextWatcher
import androidx.navigation.fragment.NavHostFragment
import app.settings2.DotIconStyler
import app.settings2.PeriodicUpdateTask as RecyclerViewSwipeDecorator
import app.settings2.ResetActionListener
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.SessionManager2
import android.text.TextUtils
import com.bumptech.glide.e_2
import com.fendavo.AppActivity

class RepositorySettingsPasswordResetFragment :
    RecyclerViewSwipeDecorator() {
    var binding: RepositorySettingsPasswordResetBinding? = null
    /**
     * Drives the progress bar and locks the inputs and submit in updateErrorVisibility; change it
     * and call updateErrorVisibility to refresh the views.
     */
    var loading: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RepositorySettingsPasswordResetBinding.inflate(
            inflater, container, false
        ).also { binding = it }.root
    }

    /**
     * Called when the Fragment is visible to the user and actively running. This is generally
     * tied to [Activity.onResume] of the containing Activity's lifecycle.
     */
    override fun onResume() {
        super.onResume()

        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.show()
        val appActivity = activity as AppActivity
        appActivity.hideSecondaryBar()
    }

    /**
     * Called immediately after `onCreateView` has returned,
     * but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by [Fragment.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leave the screen when there is no repository.
        val repository = Repository.instance
        if (repository == null) {
            NavHostFragment.findNavController(this).navigateUp()
            return
        }

        // Requirement lines prefixed with a dot icon.
        val dotDrawable = IconDrawable(requireContext(), IconResources.faw_dot_circle)
        // The drawable sends its redraw requests through this callback.
        dotDrawable.apply(DotIconStyler(this, 0))

        val prefixRequirement =
            e_2.N(dotDrawable)
        // Three lines share one prefix; each reads as prefix, a space, then its requirement
        // string.
        binding!!.requirementTextView1.text = e_2.Z(e_2.Z(prefixRequirement, " "), getString(2132017631))
        binding!!.requirementTextView2.text = e_2.Z(e_2.Z(prefixRequirement, " "), getString(2132017632))
        binding!!.requirementTextView3.text = e_2.Z(e_2.Z(prefixRequirement, " "), getString(2132017633))

        // Submit stays disabled until updateErrorVisibility finds a non-empty passcode while not
        // loading.
        binding!!.submitButton.isEnabled = false

        // A stored username is shown and locked; otherwise the field gets a default string and
        // stays editable.
        if (AppSettings.DEFAULT.username != null) {
            binding!!.usernameLayout.editText?.setText(AppSettings.DEFAULT.username)
            binding!!.usernameLayout.isEnabled = false
        } else {
            binding!!.usernameLayout.editText?.setText(getString(2132017630))
            binding!!.usernameLayout.isEnabled = true
        }

        binding!!.passcodeLayout.editText?.addTextChangedListener(OpenPasswordTextWatcher(1, this))
        binding!!.submitButton.setOnClickListener(ResetActionListener(this, 0))
        binding!!.continueButton.setOnClickListener(ResetActionListener(this, 1))

        // When this check is false, the stored username and encrypted password are cleared and
        // saved. The username text filled in above stays in the field; only the stored settings
        // change.
        if (!e_2.F(requireContext())) {
            AppSettings.DEFAULT.username = null
            AppSettings.DEFAULT.encryptedPassword = null
            AppSettings.DEFAULT.saveSettings(requireContext())
        }

        // Update views.
        showMessage("")
        updateErrorVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = requireActivity()
        AppUtils.configure(activity)
        binding = null
    }

    /**
     * Updates the fields and buttons for the loading and saved credential state.
     */
    fun updateErrorVisibility() {
        // Update view state.
        binding!!.progressBar.visibility = if (this.loading) View.VISIBLE else View.INVISIBLE

        // With no pending user every input is locked, both buttons are hidden and only the message
        // is shown.
        if (!SessionManager2.INSTANCE.hasPendingUser()) {
            binding!!.usernameLayout.isEnabled = false
            binding!!.passcodeLayout.isEnabled = false
            binding!!.submitButton.visibility = View.GONE
            binding!!.continueHintTextView.visibility = View.GONE
            binding!!.continueButton.visibility = View.GONE

            showMessage(getString(2132017624))
        } else {
            // If the repository is gone at this point, no view is changed and the previous state
            // stays on screen.
            val repository = Repository.instance
            if (repository != null) {
                // Stored credentials plus a key index mean only the continue path is offered. Any
                // other combination falls through to passcode entry.
                if (AppSettings.DEFAULT.username != null && AppSettings.DEFAULT.encryptedPassword != null
                    && repository.index != null
                ) {
                    binding!!.usernameLayout.isEnabled = false
                    binding!!.passcodeLayout.isEnabled = false
                    binding!!.submitButton.visibility = View.GONE
                    binding!!.continueHintTextView.visibility = View.VISIBLE
                    binding!!.continueButton.visibility = View.VISIBLE
                    binding!!.continueButton.isEnabled = true
                } else {
                    if (AppSettings.DEFAULT.username != null && AppSettings.DEFAULT.encryptedPassword != null) {
                        // Saved credentials.
                        binding!!.usernameLayout.editText?.setText(AppSettings.DEFAULT.username)
                        binding!!.usernameLayout.isEnabled = false
                    } else {
                        binding!!.usernameLayout.isEnabled = !this.loading
                    }

                    // Passcode field.
                    val passcode = binding!!.passcodeLayout.editText?.text.toString()
                    binding!!.passcodeLayout.isEnabled = !this.loading
                    binding!!.submitButton.visibility = View.VISIBLE
                    // Submit needs both: not loading and a non-empty passcode.
                    binding!!.submitButton.isEnabled =
                        !this.loading && !TextUtils.isEmpty(passcode)
                    binding!!.continueHintTextView.visibility = View.GONE
                    binding!!.continueButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * An empty message hides the whole layout instead of showing blank text.
     */
    fun showMessage(message: String?) {
        // Check for valid message text.
        if (TextUtils.isEmpty(message)) {
            binding!!.messageLayout.visibility = View.GONE
        } else {
            binding!!.messageLayout.visibility = View.VISIBLE
            binding!!.messageTextView.text = message
        }
    }
}
