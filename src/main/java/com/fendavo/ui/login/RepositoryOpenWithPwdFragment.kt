/*
 * Runs the repository unlock screen: a password field, an unlock button that hands off to
 * MainActivity, and a lockout countdown. onViewCreated either pops straight back when the
 * repository is already unlocked or wires the text, listeners and keyboard. Both paths create the
 * main-thread handler. onResume starts a one-second loop calling refreshLeftTime, and onPause
 * stops it. refreshLeftTime reads the remaining lock seconds and toggles the input and error
 * label. Every error display goes through showErrorMessage, which hides the label for blank text.
 */
package com.fendavo.ui.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import com.fendavo.BuildConfig
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import com.fendavo.data.SettingsOptions
import com.fendavo.databinding.FragmentRepositoryOpenWithPwdBinding
import java.util.LinkedHashMap
import java.util.regex.Pattern
import jni.JniHelper

class RepositoryOpenWithPwdFragment : Fragment() {
    private var binding: FragmentRepositoryOpenWithPwdBinding? = null
    /**
     * Assigned on both paths of onViewCreated, so it exists before onResume posts to it and
     * onPause removes from it; reading it earlier would throw.
     */
    private lateinit var _mainHandler: Handler
    // 倒计时刷新间隔
    private val refreshDelayMillis: Long = 1000

    // 定时器
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            refreshLeftTime()

            // The runnable re-posts itself, so it ticks every 1000 ms until onPause removes it.
            _mainHandler.postDelayed(this, refreshDelayMillis)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle the behavior of the back button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back is pressed... moving the task to the background
            Log.d("RepositoryOpenWithPwdFragment", "onBackPressed")
            (activity as MainActivity).moveTaskToBack(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.open_with_pwd_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val rootView = inflater.inflate(R.layout.fragment_repository_open_with_pwd, container, false)
        binding = FragmentRepositoryOpenWithPwdBinding.bind(rootView)

        // The options menu is enabled only in debug builds, so the test navigation item is
        // reachable only there.
        if (BuildConfig.BUILD_TYPE == "debug")
        {
            // OptionsMenu 显示菜单，如果当前菜单不是当前页面的话直接返回false，即使设置了 hasOptionsMenu 也不会显示的
            setHasOptionsMenu(true)
        }

        // 点击空白区域，关闭键盘
        binding!!.root.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN && (v?.hasFocus() ?: false) && v?.windowToken != null) {
                val keyboardManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboardManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
            // Returning false leaves the touch unconsumed. The keyboard is hidden only on
            // ACTION_DOWN while the root has focus and a window token.
            false
        }

        return binding!!.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        hideKeyboard(requireActivity())

        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.test -> {
                findNavController().navigate(R.id.action_FirstFragment_to_testFragment, null)
            }
        }
        // Returns false even after navigating, so the selection is not reported as consumed.
        return false
    }

    override fun onPause() {
        super.onPause()

        // 把密码锁的计时去掉
        _mainHandler.removeCallbacks(refreshRunnable)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.hide()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setTitle(this.getString(R.string.app_name))

        (activity as MainActivity).hideBottomNav()

        // Refreshes once synchronously so the state is correct at once, then starts the loop; the
        // posted run refreshes again right away and then every second.
        refreshLeftTime()
        _mainHandler.post(refreshRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Already unlocked: the handler is still created before returning, because onResume and
        // onPause use it unconditionally.
        if (Repositories.getInstance().isUnlocked) {
            _mainHandler = Handler(Looper.getMainLooper())
            findNavController().popBackStack()
            return
        }

        // 页面描述
        val iconicsDrawable = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_dot_circle).apply {
            colorInt = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            // The icon is sized from term1's line height so it lines up with the text.
            sizeDp = binding!!.term1.lineHeight.toDp().toInt()
            paddingPx = 1.dpToPx()
        }
        // The same icon span is used as the bullet prefix for both terms.
        val iconText = " ".spanWithIcon(iconicsDrawable)
        binding!!.term1.setText(iconText.appendText(" ").appendText(getString(R.string.repositoryOpenPasswordTerm1)))
        binding!!.term2.setText(iconText.appendText(" ").appendText(getString(R.string.repositoryOpenPasswordTerm2)))

        // 密码输入框监听
        binding!!.passwordLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Any edit clears the expired-password flag and hides the error label. While locked or
            // at zero, the next tick shows the message again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
                // 输入框发生变化，表示用户再主动输入了，没必要再提示过期了
                SettingsOptions.getInstance().clearExpiredPwdError(requireContext())

                // 清空错误提示
                showErrorMessage("")
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Unlocking is done by MainActivity, not by this fragment.
        binding!!.unlockButton.setOnClickListener {
            (activity as MainActivity).unlockWithPassword()
        }

        // 底部按钮响应
        binding!!.forgotText.setOnClickListener(){
            // 密码找回提示页
            Snackbar.make(requireView(), R.string.mask_pwd_hint, Snackbar.LENGTH_INDEFINITE).setAction("Action", null).show()
        }

        // 初始隐藏错误信息
        showErrorMessage("")


        // 自动弹键盘
        val activity = requireActivity() as Activity
        val view: View? = binding!!.passwordLayout.editText
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view?.requestFocus()
        // The field is focused first so the implicit keyboard request has a target.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)

        _mainHandler = Handler(Looper.getMainLooper())
    }

    fun showErrorMessage(errorMsg: String?)
    {
        // Null, empty or whitespace-only text only hides the label; the old text stays in it.
        if (errorMsg.isNullOrBlank())
        {
            binding!!.errorText.visibility = View.GONE
        }
        else
        {
            binding!!.errorText.visibility = View.VISIBLE
            binding!!.errorText.text = errorMsg
        }
    }

    fun refreshLeftTime()
    {
        var errorMessage: String? = ""
        // Above zero means locked and zero means unlocked. A negative value matches neither
        // branch, so the screen is left unchanged.
        val passWordLeftTime = SettingsOptions.getInstance().pwdLockRemainingSeconds
        if (passWordLeftTime > 0)
        {
            // If sContext is null the message stays "" and showErrorMessage hides the label. Each
            // {key} placeholder is then replaced: with left_time formatted as, say, "1:30", "wait
            // {left_time}" becomes "wait 1:30".
            errorMessage = JniHelper.shared.sContext?.getString(R.string.mask_pwd_locked) ?: errorMessage
            val args: MutableMap<String, String> = LinkedHashMap()
            args["left_time"] = formatDuration(SettingsOptions.getInstance().pwdLockRemainingSeconds)
            for ((key, value) in args) {
                val pattern = Pattern.compile("\\{" + key + "\\}")
                errorMessage = pattern.matcher(errorMessage).replaceAll(value)
            }
            showErrorMessage(errorMessage)
            // While locked, the field and button are disabled, so no attempt can be made until the
            // count reaches zero.
            binding!!.passwordLayout.isEnabled = false
            binding!!.unlockButton.isEnabled = false
        } else if (passWordLeftTime == 0.toLong()) {
            // At zero the mismatch message is shown and input is re-enabled; this repeats on every
            // tick while the value stays zero.
            errorMessage = JniHelper.shared.sContext?.getString(R.string.mask_pwd_unmatch) ?: errorMessage
            showErrorMessage(errorMessage)
            binding!!.passwordLayout.isEnabled = true
            binding!!.unlockButton.isEnabled = true
        }
    }
}
