/*
 * Shows a screen that opens the repository with a typed password, and on inflate checks that every
 * required child view is present before it creates the binding. onViewCreated attaches listeners
 * to the open, set/remove and key-file buttons and a text watcher to the password field, then
 * leaves the screen at once if a Repository instance already exists. Each resume refreshes the
 * lockout display from AppSettings.computeSyncDelay and posts a TimerRunnable to a main-thread
 * Handler, and each pause removes it, so _mainHandler must be created in onViewCreated before the
 * first resume. showError and refreshLockoutState both write the status text through binding, so
 * they must run only while the view exists.
 */
package com.ixrenia.common.ui.login

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.ixrenia.common.databinding.OpenPasswordBinding as CreatePasswordBinding
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBindings
import com.ixrenia.common.R
import app.config.hideKeyboard
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconResources
import tracking.ActivityTracker
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.fendavo.AppActivity
import tasks.TimerRunnable
import app.sync2.AppConfig
import app.sync2.AppSettings.DEFAULT as AppSettings
import app.sync2.Repository
import androidx.appcompat.app.AppCompatActivity
import app.album2.FragmentMenuProvider
import app.ads.EncryptingAuthCallback
import app.login.OpenPasswordClickListener
import app.login.OpenPasswordTextWatcher
import app.login.PasswordOpenCallback
import androidx.fragment.app.Fragment
import com.mikepenz.iconics.IconicsDrawable as IconDrawable

class RepositoryOpenWithPasswordFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses !!, so touching it
     * outside the view's lifetime throws.
     */
    @JvmField var binding: CreatePasswordBinding? = null
    private lateinit var menuProvider: FragmentMenuProvider
    val delayMillis: Long = 1000
    lateinit var _mainHandler: Handler
    /**
     * Posted in onResume and removed in onPause through _mainHandler, so it is pending only while
     * the fragment is resumed.
     */
    private val timerRunnable = TimerRunnable(11, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.open_password, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = 2131362471
        val createOpenButton = ViewBindings.findChildViewById<View>(view, 2131362471) as MaterialButton?
        if (createOpenButton != null) {
            missingId = 2131362472
            val createSetRemoveButton = ViewBindings.findChildViewById<View>(view, 2131362472) as MaterialButton?
            if (createSetRemoveButton != null) {
                missingId = 2131362476
                val createOpenStatusText = ViewBindings.findChildViewById<View>(view, 2131362476) as TextView?
                if (createOpenStatusText != null) {
                    missingId = 2131362477
                    val createPasswordText = ViewBindings.findChildViewById<View>(view, 2131362477) as TextInputLayout?
                    if (createPasswordText != null) {
                        missingId = 2131362478
                        // This view is only checked for presence and is not kept in a local.
                        if ((ViewBindings.findChildViewById<View>(view, 2131362478) as TextView?) != null) {
                            missingId = 2131362479
                            val openUsePasswordRadio = ViewBindings.findChildViewById<View>(view, 2131362479) as TextView?
                            if (openUsePasswordRadio != null) {
                                missingId = 2131362480
                                val openUsePinRadio = ViewBindings.findChildViewById<View>(view, 2131362480) as TextView?
                                if (openUsePinRadio != null) {
                                    missingId = 2131362482
                                    val createUseKeyFileButton = ViewBindings.findChildViewById<View>(view, 2131362482) as MaterialButton?
                                    if (createUseKeyFileButton != null) {
                                        // Reached only when all eight lookups succeed; the root is
                                        // then cast to ConstraintLayout and passed to the
                                        // generated binding.
                                        val root = view as ConstraintLayout
                                        binding = CreatePasswordBinding.bind(root)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The keyboard is hidden through the activity, because binding is already null at this
        // point.
        requireActivity().hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as lifecycle owner, so it handles back
        // presses only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = PasswordOpenCallback(this, 1))
    }

    override fun onPause() {
        super.onPause()
        // Removing the same runnable instance that onResume posted keeps it from running while the
        // fragment is paused.
        _mainHandler.removeCallbacks(timerRunnable)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setTitle(AppConfig.instance.appId)
        (activity as AppActivity).hideSecondaryBar()

        // The lockout state is refreshed first, so the UI is current before the runnable starts.
        refreshLockoutState()
        _mainHandler.post(timerRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuProvider = FragmentMenuProvider(3, this)
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        // This must be assigned here, because onResume and onPause use it and run only after the
        // view is created.
        _mainHandler = Handler(Looper.getMainLooper())

        // The same SpannableString prefix is reused for both option labels below.
        val openedIcon: SpannableString = e_2.N(
            IconDrawable(requireContext(), IconResources.faw_dot_circle).apply {
                apply(PasswordOpenCallback(this@RepositoryOpenWithPasswordFragment, 0))
            }
        )

        (binding!!.openUsePasswordRadio as TextView).text =
            e_2.Z(e_2.Z(openedIcon, " "), getString(R.string.open_password_check))
        (binding!!.openUsePinRadio as TextView).text =
            e_2.Z(e_2.Z(openedIcon, " "), getString(R.string.open_pin_check))

        (binding!!.createOpenButton as MaterialButton).setOnClickListener(OpenPasswordClickListener(this, 0))
        (binding!!.createPasswordText as TextInputLayout).editText?.addTextChangedListener(OpenPasswordTextWatcher(0, this))
        (binding!!.createSetRemoveButton as MaterialButton).setOnClickListener(OpenPasswordClickListener(this, 1))
        (binding!!.createUseKeyFileButton as MaterialButton).setOnClickListener(OpenPasswordClickListener(this, 2))
        // The listeners are already attached at this point; if a repository is already open, the
        // fragment navigates up and skips the error reset and the keyboard focus.
        if (Repository.instance != null) {
            findNavController().navigateUp()
            return
        }
        //清除之前的错误信息
        showError("")
        // 进入页面时让密码框获取焦点并弹出软键盘
        val activity: Activity = requireActivity()
        val editText = (binding!!.createPasswordText as TextInputLayout).editText
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText?.requestFocus()
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 错误信息显示
     * @param content String
     */
    fun showError(content: String) {
        // Blank content, including whitespace only, hides the status text rather than showing an
        // empty line; the previous text stays set but invisible.
        if (content.isBlank()) {
            (binding!!.createOpenStatusText as TextView).visibility = View.GONE
        } else {
            (binding!!.createOpenStatusText as TextView).visibility = View.VISIBLE
            (binding!!.createOpenStatusText as TextView).text = content
        }
    }

    // 检查和更新锁定状态
    fun refreshLockoutState() {
        // A positive value means a lockout is active and zero means it has ended; a negative value
        // matches neither branch and leaves the controls as they are.
        val remainingLockoutTime  = AppSettings.computeSyncDelay()
        if (remainingLockoutTime > 0) {
            // The warning is filled with the delay, passed through f_2.l, under the left_time key;
            // the password field and the set/remove button are then disabled so no attempt can be
            // made during the lockout.
            var template = EncryptingAuthCallback.FACTORY.from(R.string.open_password_lockout_warning)
            template.putParameter(
                f_2.l(AppSettings.computeSyncDelay()),
                "left_time"
            )
            showError(template.render())
            (binding!!.createPasswordText as TextInputLayout).isEnabled = false
            (binding!!.createSetRemoveButton as MaterialButton).isEnabled = false
        } else if (remainingLockoutTime == 0L) {
            // When the lockout has ended, a string from the currently tracked activity is shown;
            // if no activity is tracked, the empty string hides the status text, and both controls
            // are enabled again.
            showError(ActivityTracker.instance.currentActivity?.getString(2132017594, *arrayOf<Any>()) ?: "")
            (binding!!.createPasswordText as TextInputLayout).isEnabled = true
            (binding!!.createSetRemoveButton as MaterialButton).isEnabled = true
        }
    }
}
