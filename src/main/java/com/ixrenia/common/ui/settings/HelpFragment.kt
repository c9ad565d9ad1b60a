/*
 * Shows a help page from a Markdown asset. onCreateView inflates the layout and binds its progress
 * bar and text view. onViewCreated reads the asset named by the "item" argument, puts the app id
 * into it, hides the progress bar and renders the text with Markwon. The "title" argument sets the
 * action bar title, and onResume shows the action bar and hides the secondary bar.
 */
package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.settings2.PeriodicUpdateTask
import app.sync2.AppConfig
import com.fendavo.AppActivity
import io.noties.markwon.Markwon
import io.noties.markwon.image.glide.GlideImagesPlugin
import viewbinding.ViewBinding

class HelpFragment : PeriodicUpdateTask() {
    var binding: ViewBinding? = null
    var title: String = ""
    var item: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131558481, container, false)
        // The id is set before each lookup, so if one returns null the exception below names the
        // view that was missing.
        var id = 2131362185
        val progressBar = ViewBindings.findChildViewById<View>(root, 2131362185) as ProgressBar?
        if (progressBar != null) {
            id = 2131362186
            val textView = ViewBindings.findChildViewById<View>(root, 2131362186) as TextView?
            if (textView != null) {
                val binding = ViewBinding(root as ConstraintLayout, progressBar, textView, 16)
                this.binding = binding
                return root
            }
        }
        val name = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it stops the fragment holding views after they are destroyed, so the binding
        // exists only between onCreateView and onDestroyView.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty strings.
        this.title = arguments?.getString("title") ?: ""
        this.item = arguments?.getString("item") ?: ""
        (activity as AppCompatActivity).supportActionBar?.title = this.title
        // For example, item "backup" gives "help/backup.md", and an empty item gives "help/.md";
        // assets.open throws if the asset is not there.
        val path = "help/" + this.item + ".md"
        var markdownContent = requireContext().assets.open(path).bufferedReader().use { it.readText() }
        // Every occurrence of this literal is replaced with the configured app id before
        // rendering.
        markdownContent = markdownContent.replace("\u79c1\u5bc6\u76f8\u518c\u76d2\u5b50", AppConfig.instance.appId)
        (binding!!.progressBar as ProgressBar).setVisibility(8)

        // Markwon with its core plugin and Glide for images, as the page is rendered.
        val markwon = Markwon.builder(requireContext())
            .usePlugin(GlideImagesPlugin.create(requireContext()))
            .usePlugin(GlideImagesPlugin.create(requireContext()))
            .build()
        markwon.setMarkdown(binding!!.textView as TextView, markdownContent)
    }
}
