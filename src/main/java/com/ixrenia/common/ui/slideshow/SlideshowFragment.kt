/*
 * Inflates the slideshow layout, requires its text view to be present, and wraps the root and that
 * view in the object held in binding. The view-model's text is observed through an
 * ObserverDispatcher aimed at that text view, scoped to the view lifecycle. Each resume hides both
 * the support action bar and the host's secondary bar.
 */
package com.ixrenia.common.ui.slideshow

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.ads.Sk
import com.ixrenia.common.R
import com.fendavo.AppActivity
import app.album2.ObserverDispatcher
import viewmodel.SlideshowViewModel

class SlideshowFragment : Fragment() {

    private var binding: Sk? = null
    private lateinit var slideshowViewModel: SlideshowViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        slideshowViewModel =
                ViewModelProvider(this).get(SlideshowViewModel::class.java)

        val view = inflater.inflate(R.layout.fragment_slideshow, container, false)
        // A missing view fails here, with its resource name in the message, instead of failing
        // later at first use.
        val textSlideshow = b_2.k(view, R.id.text_slideshow) as TextView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.text_slideshow)
                )
        val root = view as ConstraintLayout
        binding = Sk(root, 15, textSlideshow)

        val textView: TextView = binding!!.c as TextView
        // viewLifecycleOwner ends the observation when the view is destroyed, the same point at
        // which binding is cleared.
        slideshowViewModel.text.observe(viewLifecycleOwner, ObserverDispatcher(3, textView))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Both casts assume the host is an AppActivity that is also an AppCompatActivity; any
        // other host throws ClassCastException.
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.hide()
        (activity as AppActivity).hideSecondaryBar()
    }
}
