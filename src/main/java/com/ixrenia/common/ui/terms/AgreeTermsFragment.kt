/*
 * Shows the terms-agreement screen. It checks that six views exist in the inflated layout, binds
 * them, puts the configured app id in the title, and turns every occurrence of two substrings in
 * the description into tappable spans. The spans, the agree and exit buttons, and the back
 * callback each hand this fragment to a listener with a numeric variant, 0 or 1, and their
 * behaviour lives in TermsClickSpan, TermsClickListener and ThunkFunction. The back callback is
 * registered in onCreate. Views are wired in onViewCreated, which relies on onCreateView having
 * set binding.
 */
package com.ixrenia.common.ui.terms

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.f_2
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ixrenia.common.databinding.FragmentAgreeTermsBinding as ActivityBinding
import com.bumptech.glide.e_2
import com.google.android.material.button.MaterialButton
import com.ixrenia.common.R
import com.fendavo.AppActivity
import app.sync2.AppConfig
import app.dispatch.ThunkFunction
import app.terms.TermsClickListener
import listeners.TermsClickSpan

class AgreeTermsFragment : Fragment() {

    private var binding: ActivityBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_agree_terms, container, false)
        // id always holds the last id looked up, so when a check fails the exception names the
        // first view that is missing; the cancel view and the logo are checked but not kept.
        var id = R.id.button_exit_app
        val buttonExit = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
        if (buttonExit != null) {
            id = R.id.button_cancel
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? != null) {
                id = R.id.button_agree
                val buttonAgree = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                if (buttonAgree != null) {
                    id = R.id.image_logo
                    if (ViewBindings.findChildViewById<View>(view, id) as ImageView? != null) {
                        id = R.id.description_text
                        val descriptionText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (descriptionText != null) {
                            id = R.id.title_text
                            val titleText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (titleText != null) {
                                val root = view as ConstraintLayout
                                // binding is set only after every check passes, so onViewCreated
                                // never meets a half-checked layout.
                                binding = ActivityBinding.bind(root)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.hide()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化标题
        val name = AppConfig.instance.appId
        (binding!!.titleText as TextView).text = name
        
        val termsText = getString(R.string.app_terms_desc)
        val content = e_2.O(termsText)
        val texts = getString(R.string.app_terms_user)
        val privacy = getString(R.string.app_terms_privacy)
        // Each range is inclusive, and setSpan wants an exclusive end, hence last + 1. For
        // example, a match at 4..7 becomes setSpan(span, 4, 8, flags). Every occurrence of the
        // user-terms string gets its own span with variant 0.
        val userRanges = f_2.findRanges(content, texts)
        for (range in userRanges) {
            content.setSpan(TermsClickSpan(0, this), range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Privacy matches get variant 1; where a privacy match overlaps a user-terms match, both
        // spans apply.
        val privacyRanges = f_2.findRanges(content, privacy)
        for (range in privacyRanges) {
            content.setSpan(TermsClickSpan(1, this), range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        (binding!!.descriptionText as TextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.descriptionText as TextView).text = content
        (binding!!.buttonAgree as MaterialButton).setOnClickListener(TermsClickListener(this, 0))
        (binding!!.buttonExitApp as MaterialButton).setOnClickListener(TermsClickListener(this, 1))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as owner ties the back callback to the fragment's lifecycle, so it is
        // active only while the fragment is started and is removed once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = ThunkFunction(13, this))
    }
}
