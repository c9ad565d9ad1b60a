/*
 * Presents a form for setting a new repository password, made up of three icon-prefixed terms, a
 * password field, a confirmation field and a submit button. onViewCreated first leaves the screen
 * if the repository is not set up. It then builds the icon prefix, wires two text watchers that
 * share one enabling rule for the submit button, and attaches SubmitClickListener. The keyboard is
 * hidden when the root is touched while focused, and again when the view is destroyed, before the
 * binding is cleared.
 */
package com.fendavo.ui.settings

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import k6.FragmentRepositoryPasswordBinding

class RepositorySettingsPasswordFragment : Fragment() {

    private var _binding: FragmentRepositoryPasswordBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRepositoryPasswordBinding.inflate(inflater, container, false)

        // Returning false leaves the touch unconsumed, so normal handling continues. The
        // windowToken check skips hiding when the view is not attached to a window.
        binding.root.setOnTouchListener(object: View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (v != null) {
                        if (v.hasFocus() && v.windowToken != null) {
                            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    }
                }
                return false
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Called before _binding is cleared and given the activity, so it does not depend on this
        // fragment's views.
        hideKeyboard(requireActivity())

        _binding = null
    }

    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.hide()
        (activity as MainActivity).hideBottomNav()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Returns before any binding access, so a repository that is not set up never reaches the
        // form setup below.
        if (!Repositories.instance().isSetUp()) {
            findNavController().navigateUp()
            return
        }

        val dotCircleIconDrawable = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_dot_circle)
        dotCircleIconDrawable.apply {
            setIconColor(ContextCompat.getColor(requireContext(), R.color.secondary_text))
            setIconSize(pxToDp(binding.term1.lineHeight))
            setIconPadding(dpToPx(1))
        }

        // One span string built from the drawable prefixes all three terms, each followed by a
        // space and its string resource.
        val dotCircleIconSpanString = " ".spanIcon(dotCircleIconDrawable)

        with(binding) {
            term1.text = dotCircleIconSpanString                .concat(" ")                        .concat(getString(R.string.repositoryPasswordTerm1))

            term2.text = dotCircleIconSpanString
                .concat(" ")
                .concat(getString(R.string.repositoryPasswordTerm2))

            term3.text = dotCircleIconSpanString
                .concat(" ")
                .concat(getString(R.string.repositoryPasswordTerm3))

            // Starts disabled because empty fields fail the enabling rule applied by the watchers
            // below.
            submitButton.isEnabled = false

            // Enable the "submitButton" only when both password fields match and are not blank.
            passwordLayout.editText?.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Reads both fields instead of s because the rule needs both values, and the field
                // already holds the new characters when onTextChanged runs. For example, "abc" and
                // "abc" enable the button, while "abc" and "abd", or two blank entries, disable
                // it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val p1 = passwordLayout.editText?.text.toString()
                    val p2 = confirmLayout.editText?.text.toString()
                    binding.submitButton.isEnabled = p1.isNotBlank() && p1 == p2
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Uses the same rule as the first watcher. It is needed because editing the
            // confirmation alone can make the two values match or stop matching.
            confirmLayout.editText?.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val p1 = passwordLayout.editText?.text.toString()
                    val p2 = confirmLayout.editText?.text.toString()
                    binding.submitButton.isEnabled = p1.isNotBlank() && p1 == p2
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // SubmitClickListener receives this fragment and the integer 8. The click is reachable
            // only after the watchers have enabled the button.
            submitButton.setOnClickListener(SubmitClickListener(this@RepositorySettingsPasswordFragment, 8))
        }

        // Reached only when the set-up guard at the top of this method has passed.
        Repositories.instance().load()
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
