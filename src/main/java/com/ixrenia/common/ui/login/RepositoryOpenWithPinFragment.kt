/*
 * Shows a PIN pad that looks up accounts for the entered PIN and counts failed attempts toward the
 * lockout in AppSettings. onCreateView checks four required child views before binding, and
 * onViewCreated wires the buttons and the PinView key and completion callbacks, then navigates up
 * if a Repository instance already exists. showError looks up accounts with e_2.V. With no match
 * it records a retry, shows the incorrect-PIN error, refreshes the lockout and clears the pad;
 * with a match it opens AccountListDialog. A TimerRunnable is posted to _mainHandler on resume and
 * removed on pause.
 */
package com.ixrenia.common.ui.login

import app.dispatch.ThunkAction
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import dialogs.AccountListDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBindings
import com.ixrenia.common.R
import app.config.hideKeyboard
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tracking.ActivityTracker
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.google.android.material.button.MaterialButton
import com.belrarel.pinview.PinView
import com.fendavo.AppActivity
import tasks.TimerRunnable
import app.sync2.AppConfig
import app.sync2.AppSettings.DEFAULT as AppSettings
import app.sync2.Repository
import androidx.appcompat.app.AppCompatActivity
import com.ixrenia.common.databinding.SimplePinOpenBinding as ActivityBinding
import app.album2.FragmentMenuProvider
import app.ads.EncryptingAuthCallback
import app.login.OpenPinClickListener
import app.login.PinOpenCallback
import androidx.fragment.app.Fragment

class RepositoryOpenWithPinFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through !!.
     */
    @JvmField var binding: ActivityBinding? = null
    private lateinit var menuProvider: FragmentMenuProvider
    val delayMillis: Long = 1000
    lateinit var _mainHandler: Handler
    /**
     * Posted on resume and removed on pause; this relies on _mainHandler having already been
     * created in onViewCreated.
     */
    private val timerRunnable = TimerRunnable(12, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.simple_pin_open, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = 2131362420
        val pinView = ViewBindings.findChildViewById<View>(view, 2131362420) as PinView?
        if (pinView != null) {
            missingId = 2131362471
            val cancelText = ViewBindings.findChildViewById<View>(view, 2131362471) as TextView?
            if (cancelText != null) {
                missingId = 2131362472
                val backButton = ViewBindings.findChildViewById<View>(view, 2131362472) as MaterialButton?
                if (backButton != null) {
                    missingId = 2131362481
                    val forgetButton = ViewBindings.findChildViewById<View>(view, 2131362481) as MaterialButton?
                    if (forgetButton != null) {
                        // Reached only when all four views are found.
                        val root = view as ConstraintLayout
                        binding = ActivityBinding.bind(root)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden before binding is cleared, while the view still exists.
        requireActivity().hideKeyboard() // 销毁视图时隐藏键盘
        this.binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the back handler is active only while the fragment
        // is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = PinOpenCallback(this, 0))
    }

    override fun onPause() {
        super.onPause()
        _mainHandler.removeCallbacks(timerRunnable)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setTitle(AppConfig.instance.appId)
        (activity as AppActivity).hideSecondaryBar()

        refreshLockoutState()
        _mainHandler.post(timerRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuProvider = FragmentMenuProvider(3, this)
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        // Created here so that onResume and onPause, which run later, can post and remove the
        // runnable.
        _mainHandler = Handler(Looper.getMainLooper())

        (binding!!.createOpenButton as TextView).setOnClickListener(OpenPinClickListener(this, 0))
        (binding!!.createSetRemoveButton as MaterialButton).setOnClickListener(OpenPinClickListener(this, 1))
        (binding!!.unlockButton as MaterialButton).setOnClickListener(OpenPinClickListener(this, 2))
        (binding!!.pinView as PinView).setOnPinKeyClickListener = PinOpenCallback(this, 1)
        (binding!!.pinView as PinView).setOnCompletedListener = PinOpenCallback(this, 2)
        (binding!!.pinView as PinView).setTitle(
            ActivityTracker.instance.currentActivity?.getString(R.string.enter_pin, *arrayOf<Any>()) ?: ""
        )
        // If a repository is already open, the fragment leaves this screen; all listeners have
        // been attached before this check.
        if (Repository.instance != null) findNavController().navigateUp()
    }

    // 按输入的 PIN 查找账户，找不到时记录失败并提示错误
    fun showError(inputPin: String) {
        // e_2.V receives the context and the raw PIN, and an empty result counts as one failed
        // attempt.
        val accounts = e_2.V(requireContext(), inputPin)
        if (accounts.isEmpty()) {
            AppSettings.updateRetry(requireContext())  // 记录错误次数和错误时间
            (binding!!.pinView as PinView).setErrorText(
                ActivityTracker.instance.currentActivity?.getString(R.string.incorrect_pin, *arrayOf<Any>()) ?: "")
            (binding!!.pinView as PinView).setErrorVisible(true)
            // Refreshing right after the retry is recorded lets a newly reached lockout disable
            // the pad and show its warning at once.
            refreshLockoutState()
            (binding!!.pinView as PinView).clear()
        } else {
            // A non-empty result opens AccountListDialog with ThunkAction(6, this) as its
            // callback, and no retry is recorded.
            AccountListDialog.show(
                requireContext(), accounts, ThunkAction(6, this)
            )
        }
    }

    /**
     * When the lockout ends, the error stays visible with the incorrect-PIN text, and both the pad
     * and the set/remove button are enabled again.
     */
    fun refreshLockoutState() {
        // Same three-way rule as the password screen: a positive value disables the pad and shows
        // the warning, zero re-enables the controls, and a negative value changes nothing.
        val remainingLockoutTime  = AppSettings.computeSyncDelay()
        if (remainingLockoutTime > 0) {
            // During a lockout, the warning built here replaces the PIN error text and stays
            // visible while the pad is disabled.
            var template = EncryptingAuthCallback.FACTORY.from(R.string.open_password_lockout_warning)
            template.putParameter(
                f_2.l(AppSettings.computeSyncDelay()),
                "left_time"
            )
            (binding!!.pinView as PinView).setErrorText(template.render())
            (binding!!.createSetRemoveButton as MaterialButton).isEnabled = false
            (binding!!.pinView as PinView).setErrorVisible(true)
            (binding!!.pinView as PinView).setEnable(false)
        } else if (remainingLockoutTime == 0L) {
            (binding!!.pinView as PinView).setErrorText(
                ActivityTracker.instance.currentActivity?.getString(R.string.incorrect_pin, *arrayOf<Any>()) ?: "")
            (binding!!.createSetRemoveButton as MaterialButton).isEnabled = true
            (binding!!.pinView as PinView).setErrorVisible(true)
            (binding!!.pinView as PinView).setEnable(true)
        }
    }
}
