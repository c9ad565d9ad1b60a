/*
 * Sets up a screen for creating a repository, where the user types a password twice and the create
 * button is enabled only while the first entry is non-blank and both entries match. onCreateView
 * inflates the layout and collects its required child views into a binding that every later
 * callback reads with !!, so that binding is valid only between onCreateView and onDestroyView,
 * which clears it. When no repository exists yet, a back press sends the whole task to the
 * background and the up arrow is hidden. Button and link clicks go to listener objects built with
 * this fragment, and showError toggles the error line.
 */
package com.fendavo.ui.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import auth.DisagreeButtonListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import compat.ContextResources
import databinding.CreateRepositoryBinding
import icons.IconDrawable
import listeners.AgreeButtonListener
import spans.SpanHelper
import utils.UiUtils

class RepositoryCreateWithPwdFragment : Fragment() {
    companion object { const val initialFlag = 0}

    /**
     * Set in onCreateView and nulled in onDestroyView; each binding!! access assumes the view is
     * alive.
     */
    private var binding: CreateRepositoryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository count is checked once, at creation, so the back handler is registered
        // only if the count was zero at that moment.
        if(!hasRepositories()) requireActivity().onBackPressedDispatcher.addCallback(this) {
            Log.d("RepositoryCreateWithPwdFragment", "onBackPressed")
            (activity as MainActivity).moveTaskToBack(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_repository_create_with_pwd, container, false)

        // Looks up a child view; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T {
            val child: T? = com.google.gson.internal.b_2.n(view, id)
            // A null lookup becomes an exception naming the resource, so a layout missing any of
            // the ten views fails right at inflation instead of later in a callback.
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val createButton: MaterialButton = requireChild(R.id.repositoryCreateButton)
        val errorText: TextView = requireChild(R.id.repositoryErrorText)
        val passwordLayout: TextInputLayout = requireChild(R.id.repositoryPasswordLayout)
        val confirmPasswordLayout: TextInputLayout = requireChild(R.id.repositoryPasswordConfirmLayout)
        val linkText: TextView = requireChild(R.id.repositoryLinkText)
        val term1Text: TextView = requireChild(R.id.repositoryHintText)
        val term2Text: TextView = requireChild(R.id.repositoryTerm2Text)
        val term3Text: TextView = requireChild(R.id.repositoryTerm3Text)
        val titleText: TextView = requireChild(R.id.repositoryTitleText)
        val subtitleText: TextView = requireChild(R.id.repositorySubtitleText)
        // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException
        // here.
        val root = view as ConstraintLayout
        binding = CreateRepositoryBinding(root, createButton, errorText, passwordLayout, confirmPasswordLayout,
            linkText, term1Text, term2Text, term3Text, titleText, subtitleText)
        root.setOnTouchListener { v, event ->

            // Hide any soft keyboards still on screen
            if (event.action == MotionEvent.ACTION_DOWN && v.hasFocus() && v.windowToken != null) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.hideSoftInputFromWindow(v.windowToken, 0)
            }
            // Returning false leaves the touch unconsumed, so the root's normal touch handling
            // still runs after the keyboard is hidden.
            false
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bulletIcon = IconDrawable(requireContext(), FontAwesome.Icon.faw_dot_circle)
        bulletIcon.update {
            UiUtils.setIconColor(this, ContextResources.Api23.getColor(requireContext(), R.color.colorTextHint))
            com.google.gson.internal.n_2.C(this, com.google.gson.internal.n_2.n(binding!!.term1Text.lineHeight))
            setIconPadding(com.google.gson.internal.n_2.q(1))
        }
        // One bullet span is reused for all three term lines, each built as bullet, space, then
        // the term string.
        val bullet = SpanHelper.withImage(" ", bulletIcon)
        binding!!.term1Text.text = SpanHelper.append(SpanHelper.append(bullet, " "), getString(R.string.repositoryPasswordTerm1))
        binding!!.term2Text.text = SpanHelper.append(SpanHelper.append(bullet, " "), getString(R.string.repositoryPasswordTerm2))
        binding!!.term3Text.text = SpanHelper.append(SpanHelper.append(bullet, " "), getString(R.string.repositoryPasswordTerm3))

        // Starts disabled because both fields are empty; the two watchers below re-enable it.
        binding!!.createButton.isEnabled = false
        // Both watchers read both fields rather than s, because an edit to either one can make or
        // break the match. For example, "abc" and "abc" enables the button, "abc" and "abd"
        // disables it, and two fields holding only spaces stay disabled because isNotBlank fails.
        binding!!.passwordLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val pwd = binding!!.passwordLayout.editText?.text.toString()
                val pwd2 = binding!!.confirmPasswordLayout.editText?.text.toString()
                binding!!.createButton.isEnabled = pwd.isNotBlank() && pwd == pwd2
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding!!.confirmPasswordLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val pwd = binding!!.passwordLayout.editText?.text.toString()
                val pwd2 = binding!!.confirmPasswordLayout.editText?.text.toString()
                binding!!.createButton.isEnabled = pwd.isNotBlank() && pwd == pwd2
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding!!.createButton.setOnClickListener(DisagreeButtonListener(this, 3))
        binding!!.linkText.setOnClickListener(AgreeButtonListener(this, 3))
        // An empty string hides the error line when the view is first set up.
        showError("")
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.app_name)
    }

    override fun onResume() {
        super.onResume()
        // The up arrow is hidden only while no repository exists; otherwise its current state is
        // left as is.
        if(!hasRepositories()) (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as MainActivity).hideBottomNav()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden while the activity is still reachable, before the binding is
        // dropped.
        UiUtils.hideKeyboard(requireActivity())
        binding = null
    }

    fun hasRepositories(): Boolean {
        // Uses requireContext, so this may only be called while the fragment is attached.
        return Repositories.shared.getRepositoryCount(requireContext()) > 0
    }

    fun showError(error: String) {
        // Blank text, including whitespace only, hides the line but leaves its old text in place.
        if(error.isBlank()) binding!!.errorText.visibility = View.GONE
        else {
            binding!!.errorText.visibility = View.VISIBLE
            binding!!.errorText.text = error
        }
    }
}
