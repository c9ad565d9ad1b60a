/*
 * Shows the version-update screen. It checks that nine views exist in the inflated layout before
 * binding them, then fills in the app id and the version held in SessionManager2's state. The
 * later, more and install buttons each get a VersionUpdateClickListener on this fragment with
 * variant 0, 1 or 2, and that listener carries what they do. On resume the support action bar is
 * shown and the host's secondary bar is hidden. binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ixrenia.common.ui.terms

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.ixrenia.common.R
import com.fendavo.AppActivity
import app.sync2.AppConfig
import app.sync2.SessionManager2
import listeners.VersionUpdateClickListener
import com.ixrenia.common.databinding.FragmentVersionUpdateBinding as ReflowPageBinding

class VersionUpdateFragment : Fragment() {

    private var binding: ReflowPageBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_version_update, container, false)
        // id is reassigned before each lookup, so the thrown message names the first missing view;
        // logo, sys_name, update_title and info are checked but not kept.
        var id = R.id.app_name
        val appName = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (appName != null) {
            id = R.id.logo
            if (ViewBindings.findChildViewById<View>(view, id) as ImageView? != null) {
                id = R.id.button_later
                val laterButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                if (laterButton != null) {
                    id = R.id.sys_name
                    if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                        id = R.id.button_install
                        val installButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                        if (installButton != null) {
                            id = R.id.update_title
                            if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                id = R.id.update_content
                                val updateContent = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                if (updateContent != null) {
                                    id = R.id.button_more
                                    val moreButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                                    if (moreButton != null) {
                                        id = R.id.info
                                        if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                            val root = view as ConstraintLayout
                                            // Binding happens only after all nine lookups succeed,
                                            // so onViewCreated can use binding!! on a fully
                                            // checked layout.
                                            binding = ReflowPageBinding.bind(root)
                                            return root
                                        }
                                    }
                                }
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
        // Dropping binding releases the view hierarchy; any binding!! after this point throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Both casts assume the host is an AppActivity; any other host throws ClassCastException.
        val activity = activity as AppCompatActivity
        // Unlike the terms and slideshow screens, this screen keeps the action bar visible.
        activity.supportActionBar?.show()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化标题
        val name = AppConfig.instance.appId
        (binding!!.appName as TextView).text = name
        // The update text is the version name followed by the code in brackets, so name 2.1 with
        // code 21 shows as 2.1 (21).
        val version = SessionManager2.INSTANCE.state
        (binding!!.updateContent as TextView).text = version.androidVersionName + " (" + version.androidVersionCode + ")"
        (binding!!.buttonLater as MaterialButton).setOnClickListener(VersionUpdateClickListener(this, 0))
        (binding!!.buttonMore as MaterialButton).setOnClickListener(VersionUpdateClickListener(this, 1))
        (binding!!.buttonInstall as MaterialButton).setOnClickListener(VersionUpdateClickListener(this, 2))
    }
}
