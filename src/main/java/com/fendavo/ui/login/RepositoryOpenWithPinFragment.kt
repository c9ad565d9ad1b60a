/*
 * Shows a PIN screen that must be passed before the repositories are used, and locks PIN entry
 * while a wrong-PIN lockout is running. onCreateView builds the view binding, and onViewCreated
 * wires the buttons and the PIN view. A completed PIN is checked through Repositories. A failure
 * is recorded in SettingsOptions, and a success resets the error count. updateLeftTime turns the
 * remaining lockout seconds into error text and into the enabled state of the inputs. The Runnable
 * `refreshTask` repeats it every second between onResume and onPause on `_mainHandler`, which
 * onViewCreated must assign before either of those runs.
 */
package com.fendavo.ui.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.gson.internal.b_2
import com.google.gson.internal.n_2
import com.belrarel.pinview.PinView
import com.fendavo.BuildConfig
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import com.fendavo.data.SettingsOptions
import databinding.ItemAlbumBinding
import handler.ClickHandler
import jni.JniHelper
import listener.ClickListener
import utils.ActivityUtils

class RepositoryOpenWithPinFragment() :
    Fragment() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Holds a value only between onCreateView and onDestroyView, so the `!!` uses elsewhere depend
     * on being called in that window.
     */
    var binding: ItemAlbumBinding? = null
    /**
     * Assigned in onViewCreated; onResume and onPause use it, so they must not run before that
     * assignment.
     */
    lateinit var _mainHandler: Handler
    val refreshDelayMillis = 1000L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press sends the whole task to the background instead of leaving this screen, so the
        // PIN cannot be skipped by going back.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            Log.d("RepositoryOpenWithPinFragment", "onBackPressed")
            (activity as MainActivity).moveTaskToBack(true)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        ActivityUtils.release(requireActivity())
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding= null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_reset, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(2131558475, container, false)
        // Tracks the ID of the lookup in progress, so that when a nested lookup yields null the
        // exception below names exactly that view.
        var missingId = 2131362302
        val pinView = b_2.n(view, 2131362302) as PinView?
        if (pinView != null) {
            missingId = 2131362321
            val firstTextView = b_2.n(view, 2131362321) as TextView?
            if (firstTextView != null) {
                missingId = 2131362324
                val loginButton = b_2.n(view, 2131362324) as MaterialButton?
                if (loginButton != null) {
                    missingId = 2131362331
                    val secondTextView = b_2.n(view, 2131362331) as TextView?
                    if (secondTextView != null) {
                        binding = ItemAlbumBinding(
                            view as ConstraintLayout,
                            pinView,
                            firstTextView,
                            loginButton,
                            secondTextView
                        )
                        // The options menu is only enabled when BUILD_TYPE is "debug".
                        if (BuildConfig.BUILD_TYPE == "debug") {
                            setHasOptionsMenu(true)
                        }
                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.empty_repository -> {
                b_2.p(this).l(R.id.action_settings_folder_fragment, null, null)
            }
        }
        return false;
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback ends the self-rescheduling loop started in onResume, so no
        // countdown runs while paused.
        _mainHandler.removeCallbacks(refreshTask)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.w()
        (activity as AppCompatActivity).supportActionBar?.p(false)
        (activity as AppCompatActivity).supportActionBar?.u(getString(R.string.app_name))
        (activity as MainActivity).hideBottomNav()
        // Updating once right away shows the current lock state before the first posted run of
        // refreshTask.
        updateLeftTime()
        _mainHandler.post(refreshTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _mainHandler = Handler(Looper.getMainLooper())
        // When a repository is already open, the PIN listeners are never set up.
        if (Repositories.getInstance().isOpened) {
            b_2.p(this).o()
            return
        }
        binding!!.buttonLogin.setOnClickListener(ClickListener(this, 4))

        binding!!.buttonPrivacy.setOnClickListener(
            ClickHandler(
                this,
                5
            )
        )
        // Each key press clears an expired error record and resets the PIN view's error state.
        binding!!.pinPinView.setSetOnPinKeyClickListener({
            SettingsOptions.getInstance().clearExpiredPwdError(requireContext())
            binding!!.pinPinView.f(false)
        })
        binding!!.pinPinView.setSetOnCompletedListener { pinCode ->
            if (!Repositories.getInstance()
                    .checkPin(requireContext(), pinCode)
            ) {
                // The failure is recorded before updateLeftTime runs, so a lockout triggered by
                // this attempt is displayed immediately.
                SettingsOptions.getInstance().recordPwdError(requireContext())
                // Texts come from the shared helper context; empty while it is not set
                binding!!.pinPinView.setErrorText(
                    JniHelper.shared.sContext?.getString(R.string.wrong_pin, *arrayOf<Any>()) ?: ""
                )
                binding!!.pinPinView.f(true)
                updateLeftTime()
                binding!!.pinPinView.c()
            } else {
                // A correct PIN clears the error count and resets the activity's view models
                // before the navigation call.
                SettingsOptions.getInstance().resetPwdErrors(requireContext(), true)
                (activity as MainActivity).resetViewModels()
                b_2.p(this).o()
            }
        }
        binding!!.pinPinView.setTitle(
            JniHelper.shared.sContext?.getString(R.string.repository_open_with_pin_title, *arrayOf<Any>()) ?: ""
        )
        _mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Covers three cases: positive seconds lock the inputs and show the countdown text, zero
     * unlocks them with the wrong-PIN text, and a negative value changes nothing.
     */
    fun updateLeftTime() {
        val lockSeconds = SettingsOptions.getInstance().getPwdLockRemainingSeconds();
        var info = ""
        if (lockSeconds > 0) {
            val context = JniHelper.shared.sContext
            if (context != null) {
                info = context.getString(R.string.PinCodePassErrorAlert, *arrayOf<Any>())
            }
            // For example, a text containing "{left_time}" gets that placeholder replaced by the
            // string form of the value returned for the remaining seconds.
            val replacements = mapOf(
                "left_time" to n_2.l(SettingsOptions.getInstance().getPwdLockRemainingSeconds())
            )
            for ((key, value) in replacements) {
                // Fill the {key} placeholder in the localized text
                info = Regex("\\{" + key + "\\}").replace(info, value.toString())
            }
            binding!!.pinPinView.setErrorText(info)
            binding!!.buttonLogin.setEnabled(false)
            binding!!.pinPinView.f(true)
            binding!!.pinPinView.setEnable(false)
        } else if(lockSeconds == 0L){
            info = JniHelper.shared.sContext?.getString(R.string.wrong_pin, *arrayOf<Any>()) ?: info
            binding!!.pinPinView.setErrorText(info)
            binding!!.buttonLogin.setEnabled(true)
            binding!!.pinPinView.f(true)
            binding!!.pinPinView.setEnable(true)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    // Refreshes the lock countdown once per refreshDelayMillis
    val refreshTask = object : Runnable {
        // Posting itself again keeps the refresh running every 1000 ms until onPause removes it.
        override fun run() {
            updateLeftTime()
            _mainHandler.postDelayed(this, refreshDelayMillis)
        }
    }
}
