/*
 * Builds the screen for creating a repository protected by a PIN entered twice, first in a set
 * mode and then in a confirm mode chosen by isConfirmingPin. onCreateView checks the layout and
 * stores the binding, and onViewCreated attaches the PinView callbacks and three button listeners.
 * onStart runs after these: it sets up the action bars and calls updateTitleAndButtons to put the
 * PinView and buttons into the current mode. The binding is usable only between onCreateView and
 * onDestroyView. Callback and listener objects get this fragment and an index, so they can reach
 * its public fields.
 */
package com.ixrenia.common.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.activity.addCallback
import com.bumptech.glide.e_2 as GlideCompatUtils
import com.google.android.material.button.MaterialButton
import com.ixrenia.common.R
import com.belrarel.pinview.PinView
import com.fendavo.AppActivity
import com.ixrenia.common.databinding.CreatePinBinding as ActivityBinding
import app.login.PinCreateCallback
import app.login.PinCreateClickListener
import app.sync2.AppConfig
import app.sync2.SessionManager2
import tracking.ActivityTracker
import app.config.AppUtils

class RepositoryCreateWithPinFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the !! reads below depend on that.
     */
    var binding: ActivityBinding? = null

    var pinInput = ""
    /**
     * Read by updateTitleAndButtons: false shows the next button for the first entry, and true
     * shows the create button for the confirmation.
     */
    var isConfirmingPin = false // Toggle between "Create" and "Confirm" modes

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val rootView = inflater.inflate(R.layout.create_pin, container, false)

        // Find views
        val pinView = ViewBindings.findChildViewById<com.belrarel.pinview.PinView>(rootView, R.id.pin_view)
            ?: run {
                // Each lookup throws with the resource name if its view is absent, so a layout
                // mismatch fails as soon as the view is created.
                val missingId = rootView.resources.getResourceName(R.id.pin_view)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val confirmButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.create_button)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.create_button)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val nextButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.next_button)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.next_button)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val pin_hint = ViewBindings.findChildViewById<TextView>(rootView, R.id.create_title)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.create_title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val skipButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.pin_skip_button)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.pin_skip_button)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException before the
        // binding is made.
        val flipView = rootView as ConstraintLayout

        // Initialize binding
        binding = ActivityBinding.bind(flipView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // setup action bar
        val actionBar = (activity as AppCompatActivity).supportActionBar
        // The menu is rebuilt and the title reset to AppConfig's appId on every start, not only
        // the first.
        actionBar?.invalidateOptionsMenu()
        val actionBar2 = (activity as AppCompatActivity).supportActionBar
        actionBar2?.setTitle(AppConfig.instance.appId)

        if (GlideCompatUtils.countRepositories(requireContext()) <= 0) {
            // When countRepositories returns zero or less the up arrow is hidden; otherwise it is
            // left as it was.
            val actionBar3 = (activity as AppCompatActivity).supportActionBar
            actionBar3?.setDisplayHomeAsUpEnabled(false)
        }

        // try hide secondary toolbar
        (activity as AppActivity).hideSecondaryBar()
        // Runs on every start, after onViewCreated, so coming back to the fragment clears the
        // PinView and re-applies the buttons for the current isConfirmingPin value.
        this.updateTitleAndButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initially disable "Confirm" button
        (binding!!.createButton as MaterialButton).isEnabled = false

        // Set up PinView listeners
        (binding!!.pinView as PinView).let {keyboard ->
            // Listener for key presses in PinView
            val keyClickListener = PinCreateCallback(this, 0)
            // Both PinView listeners are instances of the same callback class and differ only by
            // index, 0 for keys and 1 for completion.
            keyboard.setOnPinKeyClickListener = keyClickListener
            // Listener for when PIN is completed
            val completedListener = PinCreateCallback(this, 1)
            keyboard.setOnCompletedListener = completedListener
        }

        // Set up click listeners for buttons
        (binding!!.nextButton as MaterialButton).setOnClickListener(PinCreateClickListener(this, 0))
        (binding!!.createButton as MaterialButton).setOnClickListener(PinCreateClickListener(this, 1))
        (binding!!.pinSkipButton as MaterialButton).setOnClickListener(PinCreateClickListener(this, 2))

        // alert message
        if ((GlideCompatUtils.countRepositories(requireContext()) <= 0) || SessionManager2.INSTANCE.isExpired()) {
            // No toast appears when countRepositories returns zero or less or the session is
            // expired; only otherwise is the repo_all_created text shown.
            this.showToast("")
        } else {
            val msg = this.getString(R.string.repo_all_created)
            this.showToast(msg)
        }
    }

    /**
     * A blank message is ignored, so callers pass an empty string to show no toast.
     */
    fun showToast(msg: String) {
        if (msg.isBlank()) {
            return
        }

        // The toast uses the fragment's current activity as context and stays for LENGTH_LONG.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Clears the PinView first, then shows exactly one of next and create, left disabled, with the
     * title for the mode. For example, with isConfirmingPin true, next is GONE and create is
     * VISIBLE but disabled.
     */
    fun updateTitleAndButtons() {
        (binding!!.pinView as PinView).clear()
        if (this.isConfirmingPin) {
            // Confirm PIN mode
            val strings = arrayOf<Any>()
            // The title string comes from ActivityTracker's current activity rather than this
            // fragment's context; with no current activity the title is empty. The empty strings
            // array supplies no format arguments.
            val activity =
                ActivityTracker.instance.currentActivity
            val confirmTitle = activity?.let { it.getString(R.string.create_repo_confirm, *strings) }?: ""
            (binding!!.pinView as PinView).setTitle(confirmTitle)
            (binding!!.nextButton as MaterialButton).visibility = View.GONE
            (binding!!.createButton as MaterialButton).visibility = View.VISIBLE
            (binding!!.createButton as MaterialButton).isEnabled = false
        } else {
            // Set PIN mode
            val strings = arrayOf<Any>()
            // Same lookup as the confirm branch, but with create_repo_pin.
            val activity =
                ActivityTracker.instance.currentActivity
            val confirmTitle = activity?.let { it.getString(R.string.create_repo_pin, *strings) }?: ""
            (binding!!.pinView as PinView).setTitle(confirmTitle)
            (binding!!.nextButton as MaterialButton).visibility = View.VISIBLE
            (binding!!.createButton as MaterialButton).visibility = View.GONE
            (binding!!.nextButton as MaterialButton).isEnabled = false // can not go next
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // no repository yet, so back presses are handled here
        if (GlideCompatUtils.countRepositories(requireContext()) <= 0) {
            // Registered with this fragment as lifecycle owner, so back presses are intercepted
            // only while it is started and the callback goes away when it is destroyed; the count
            // is read once, at creation.
            requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = PinCreateCallback(this, 2))
        }
    }
}
