/*
 * Shows pages in a ViewPager2 fed by ReflowPagerAdapter, opening at navArgs.initialPosition, and
 * can step through them as a timed slideshow. The slideshow state (mode, the pages queue, paused,
 * loaded, pageCount) lives in the activity-scoped ReflowViewModel, so it outlives this fragment's
 * view. slideshowRunnable calls showNextPage and reposts itself on _mainHandler only while that
 * returns true; onPause removes the pending post and onResume posts a fresh one. _mainHandler is
 * created in onViewCreated, which the lifecycle runs before onResume or onPause use it.
 */
package com.ixrenia.common.ui.reflow

import app.album.ImportExportViewModel
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBindings
import com.ixrenia.common.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnAttach
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import tracking.ActivityTracker
import com.ixrenia.common.databinding.ReflowFragmentBinding
import com.fendavo.AppActivity
import app.sync2.Repository
import app.album2.AlbumListViewModel
import app.album2.AlbumViewModel
import app.album2.FragmentMenuProvider
import java.util.Collections
import app.reflow.ReflowFragmentArgs
import app.reflow.ReflowMode
import app.reflow.ReflowPagerAdapter
import app.reflow.ReflowStateObserver
import app.reflow.ReflowViewModel
import app.reflow.reflowLoading
import app.reflow.reflowLoadingTrue
import androidx.fragment.app.Fragment
import app.timeline.PickerViewModel
import app.dispatch.ThunkFunction
import app.sync2.RepositoryFile
import java.util.UUID

class ReflowFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments; only initialPosition is used here.
     */
    val navArgs: ReflowFragmentArgs by navArgs<ReflowFragmentArgs>()

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class assumes
     * it runs in that window.
     */
    @JvmField var binding: ReflowFragmentBinding? = null
    lateinit var menuProvider: FragmentMenuProvider
    lateinit var _mainHandler: Handler
    val hostViewModel by activityViewModels<ImportExportViewModel>()
    val reflowViewModel by activityViewModels<ReflowViewModel>()

    val quizViewModel by activityViewModels<AlbumListViewModel>()
    val historyViewModel by activityViewModels<AlbumViewModel>()
    val settingsViewModel by activityViewModels<PickerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewPager lookup below fails fast with the resource name if the layout lacks that
        // ID, before bind is attempted.
        val view = inflater.inflate(R.layout.reflow_fragment, container, false)
        val viewPagerView =
            ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager2?
        if (viewPagerView == null) {
            val resName = view.resources.getResourceName(R.id.viewPager)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val root = view as FrameLayout
        binding = ReflowFragmentBinding.bind(root)
        val adapterpager = ReflowPagerAdapter(this@ReflowFragment)
        (binding!!.viewPager as ViewPager2).adapter = adapterpager
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected; the calls below restore the host's
        // bars and require the host to be both an AppCompatActivity and an AppActivity, or the
        // casts throw.
        binding = null
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.show()
        (activity as AppActivity).hideBottomNav()
        (activity as AppActivity).showStatusBar()
    }

    override fun onPause() {
        super.onPause()
        // Cancels any pending slideshow step; onResume starts the cycle again.
        _mainHandler.removeCallbacks(slideshowRunnable)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppActivity).hideSecondaryBar()
        if (showNextPage()) {
            // A tick that the mode observer posted on start is dropped, so only one loop runs.
            _mainHandler.removeCallbacks(slideshowRunnable)
            // The delay is pageCount seconds, e.g. pageCount 4 gives 4 * 1000 = 4000 ms before the
            // next page.
            _mainHandler.postDelayed(
                slideshowRunnable, reflowViewModel.pageCount.toLong() * 1_000L
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuProvider = FragmentMenuProvider(4, this)
        requireActivity().addMenuProvider(this.menuProvider, viewLifecycleOwner)
        _mainHandler = Handler(Looper.getMainLooper())
        // Captured once; doOnAttach runs the jump at once if the pager is already attached,
        // otherwise on its first attach, and false skips the scroll animation.
        var position = navArgs.initialPosition
        val viewPager = binding!!.viewPager as ViewPager2
        // jump to the initial page once the pager is attached
        viewPager.doOnAttach {
            viewPager.setCurrentItem(position, false)
        }

        // Mode is set to Normal on every view creation, so a recreated view does not carry on a
        // slideshow by itself; the three observers differ only by the integer passed with the
        // fragment.
        reflowViewModel.mode.observe(viewLifecycleOwner, ReflowStateObserver(this, 0))
        reflowViewModel.mutableMode.setValue(ReflowMode.Normal)
        reflowViewModel.loading.observe(viewLifecycleOwner, ReflowStateObserver(this, 1))
        reflowViewModel.error.observe(viewLifecycleOwner, ReflowStateObserver(this, 2))
    }

    // In slideshow mode, moves to the next queued page (refilling the queue when looping);
    // when nothing is left, shows a message and returns to normal mode.
    fun showNextPage(): Boolean {
        // True only when a page was shown, which the runnable and onResume use to decide whether
        // to schedule another step; outside slideshow mode nothing happens and false is returned.
        var shown = false
        if (reflowViewModel.mode.value == ReflowMode.Slideshow) {
            Repository.instance?.refreshToday()
            val viewModel = reflowViewModel
            // Refill happens only when the queue is empty and paused is set: indices 0 until
            // itemCount, so 4 items give [0, 1, 2, 3], shuffled when loaded is true; with no
            // adapter the list stays empty.
            if (viewModel.pages.isEmpty() && viewModel.paused) {
                viewModel.pages = (0 until (binding!!.viewPager.adapter?.itemCount ?: 0)).toMutableList()
                if (viewModel.loaded) {
                    Collections.shuffle(viewModel.pages)
                }
            }
            // Takes from the head, so an unshuffled queue plays in order; an empty queue yields -1
            // and ends the slideshow.
            val nextPage = if (viewModel.pages.isEmpty()) -1 else viewModel.pages.removeAt(0) as Int
            if (nextPage > -1) {
                (binding!!.viewPager as ViewPager2).setCurrentItem(nextPage, false)
                shown = true
            } else {
                val formatArgs = arrayOf<Any>()
                val activity: Activity? = ActivityTracker.instance.currentActivity
                Toast.makeText(
                    activity,
                    if (activity != null) activity.getString(2132017699, *formatArgs) else "",
                    Toast.LENGTH_LONG
                ).show()
                // Leaving slideshow mode here, together with the false return, stops the runnable
                // from reposting.
                reflowViewModel.mutableMode.setValue(ReflowMode.Normal)
            }
        }
        return shown
    }

    /** A locked file is offered to be unlocked with a rewarded ad. */
    fun updateFavorite(fileId: UUID?) {
        // A null id is ignored; otherwise the id goes to a ThunkFunction built with index 9 and
        // this fragment.
        if (fileId != null) ThunkFunction(9, this).invoke(fileId)
    }

    /** Opens the file in another app, from a decrypted copy. */
    suspend fun shareLink(file: RepositoryFile) = reflowLoading(this, file)

    /** Shares the file with another app, from a decrypted copy. */
    suspend fun shareFile(file: RepositoryFile) = reflowLoadingTrue(this, file)

    /**
     * Each run shows one page and reposts itself pageCount seconds later; once showNextPage
     * returns false the chain ends until onResume starts it again.
     */
    val slideshowRunnable: Runnable = object : Runnable {
        override fun run() {
            if (showNextPage()) {
                _mainHandler.postDelayed(this, reflowViewModel.pageCount.toLong() * 1_000L)
            }
        }
    }

}
