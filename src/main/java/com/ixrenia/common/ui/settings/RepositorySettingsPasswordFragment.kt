package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.config.AppUtils
import app.dispatch.ThunkFunction
import com.ixrenia.common.databinding.FragmentRepositorySettingsPasswordBinding as RepositorySettingsPasswordBinding
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconResources
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import app.listeners.ClickListener
import androidx.navigation.fragment.NavHostFragment
import app.settings2.PasswordTextWatcher
import app.settings2.PeriodicUpdateTask as RecyclerViewSwipeDecorator
import app.sync2.Repository
import android.text.TextUtils
import com.bumptech.glide.e_2
import com.fendavo.AppActivity

class RepositorySettingsPasswordFragment : RecyclerViewSwipeDecorator() {
    @JvmField var binding: RepositorySettingsPasswordBinding? = null

    private val errorText: String
        get() = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RepositorySettingsPasswordBinding.inflate(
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
        // Returns before any view setup, so the button state and listeners below are never applied
        // for a missing repository.
        if (repository == null) {
            NavHostFragment.findNavController(this).navigateUp()
            return
        }

        // Requirement lines prefixed with a dot icon.
        val dotDrawable = IconDrawable(requireContext(), IconResources.faw_dot_circle)
        // The drawable sends its redraw requests through this callback.
        dotDrawable.apply(ThunkFunction(11, this))

        // One prefix is built once and shared by both lines; each line reads as prefix, a space,
        // then the requirement string.
        val prefixRequirement = e_2.N(dotDrawable)
        binding!!.requirementTextView1.text =
            e_2.Z(e_2.Z(prefixRequirement, " "), getString(2132017599))
        binding!!.requirementTextView2.text =
            e_2.Z(e_2.Z(prefixRequirement, " "), getString(2132017600))

        // Confirm starts disabled before any text has been entered.
        binding!!.confirmButton.isEnabled = false

        // Add listeners.
        binding!!.passwordLayout.editText?.addTextChangedListener(PasswordTextWatcher(this, 0))
        // The second argument differs per field, 0 for the password and 1 for its confirmation, so
        // each field gets its own watcher instance.
        binding!!.passwordConfirmLayout.editText?.addTextChangedListener(PasswordTextWatcher(this, 1))
        binding!!.confirmButton.setOnClickListener(ClickListener(8, this))

        // Update view.
        updateErrorVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView but before the binding is cleared; requireActivity throws
        // if the fragment is already detached.
        val activity = requireActivity()
        AppUtils.configure(activity)
        binding = null
    }

    /**
     * Updates the error text visibility based on whether error text exists.
     */
    fun updateErrorVisibility() {
        // Load error text.
        val error: String = this.errorText

        // Check if error text is empty (ie no error).
        if (TextUtils.isEmpty(error)) {
            // Hide the error field if there is no error.
            binding!!.errorTextView.visibility = View.GONE
        } else {
            // Show the error field.
            binding!!.errorTextView.visibility = View.VISIBLE

            // Update error text.
            binding!!.errorTextView.text = error
        }
    }
}
