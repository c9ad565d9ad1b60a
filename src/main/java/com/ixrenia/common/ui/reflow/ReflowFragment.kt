package com.ixrenia.common.ui.reflow

import Y7.ImportExportViewModel
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.b_2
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
import c8.ActivityTracker
import com.google.android.gms.internal.ads.If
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
import s0.Fragment
import app.timeline.PickerViewModel

/**
 * Pager screen that opens at navArgs.initialPosition and, in slideshow mode, moves through pages
 * on a main-thread timer.
 */
class ReflowFragment : Fragment() {
    val navArgs: ReflowFragmentArgs by navArgs<ReflowFragmentArgs>()

    var binding: If? = null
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
        val view = inflater.inflate(R.layout.reflow_fragment, container, false)
        val viewPagerView =
            b_2.k(view, R.id.viewPager) as ViewPager2?
        if (viewPagerView == null) {
            // Fails at inflation with the missing ID's resource name rather than later with an
            // unexplained null.
            val resName = view.resources.getResourceName(R.id.viewPager)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val root = view as FrameLayout
        // binding is cleared in C(), so every binding!! in this class must run only while the view
        // exists.
        binding = If(root, 22, viewPagerView)
        val adapterpager = ReflowPagerAdapter(this@ReflowFragment)
        (binding!!.c as ViewPager2).adapter = adapterpager
        return root
    }

    override fun C() {
        super.C()
        binding = null
        val toolbar = (h() as AppCompatActivity).v()
        toolbar?.s0()
        (h() as AppActivity).hideBottomNav()
        (h() as AppActivity).showStatusBar()
    }

    override fun G() {
        super.G()
        // Cancels any pending slideshow step; H() starts the cycle again.
        _mainHandler.removeCallbacks(slideshowRunnable)
    }

    override fun H() {
        super.H()
        (h() as AppActivity).hideSecondaryBar()
        // Shows one page at once and schedules the next only if a page was shown. The delay is
        // pageCount seconds, e.g. pageCount 4 gives 4000 ms.
        if (showNextPage()) {
            _mainHandler.postDelayed(
                slideshowRunnable, reflowViewModel.pageCount.toLong() * 1_000L
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuProvider = FragmentMenuProvider(4, this)
        O().p(this.menuProvider)
        O().c.l(this.menuProvider, p())
        // Main-looper handler, so the slideshow runnable moves the pager on the UI thread.
        _mainHandler = Handler(Looper.getMainLooper())
        var position = navArgs.initialPosition
        val viewPager = binding!!.c as ViewPager2
        // jump to the initial page once the pager is attached
        viewPager.doOnAttach {
            viewPager.b(position, false)
        }

        reflowViewModel.mode.e(p(), ReflowStateObserver(this, 0))
        // The observer is registered before the reset, so each new view starts in Normal mode
        // whatever mode was left in the shared view model.
        reflowViewModel._mode.f(ReflowMode.Normal)
        reflowViewModel.loading.e(p(), ReflowStateObserver(this, 1))
        reflowViewModel.error.e(p(), ReflowStateObserver(this, 2))
    }

    // In slideshow mode, moves to the next queued page (refilling the queue when looping);
    // when nothing is left, shows a message and returns to normal mode.
    fun showNextPage(): Boolean {
        var shown = false
        if (reflowViewModel.mode.d() == ReflowMode.Slideshow) {
            Repository.instance?.onSlideshowAdvance()
            val viewModel = reflowViewModel
            // Refill happens only when the queue is empty and looping is on. It lists every index
            // 0 until itemCount, e.g. itemCount 3 gives [0, 1, 2], shuffled in place if requested.
            // With itemCount 0 the queue stays empty and the slideshow ends.
            if (viewModel.pendingPages.isEmpty() && viewModel.loopSlideshow) {
                viewModel.pendingPages = (0 until viewModel.itemCount).toMutableList()
                if (viewModel.shuffleSlideshow) {
                    Collections.shuffle(viewModel.pendingPages)
                }
            }
            // -1 marks an empty queue. Pages are taken from the front, so each index is shown once
            // per pass.
            val nextPage = if (viewModel.pendingPages.isEmpty()) -1 else viewModel.pendingPages.removeAt(0)
            if (nextPage > -1) {
                (binding!!.c as ViewPager2).b(nextPage, false)
                shown = true
            } else {
                val formatArgs = arrayOf<Any>()
                val activity: Activity? = ActivityTracker.instance.currentActivity
                Toast.makeText(
                    h(),
                    if (activity != null) activity.getString(2132017699, *formatArgs) else "",
                    Toast.LENGTH_LONG
                ).show()
                // With nothing left and no looping, the mode returns to Normal and false is
                // returned, so no further step is posted.
                reflowViewModel._mode.f(ReflowMode.Normal)
            }
        }
        return shown
    }

    /**
     * Reposts itself after each shown page and stops as soon as showNextPage returns false.
     */
    private val slideshowRunnable: Runnable = object : Runnable {
        override fun run() {
            if (showNextPage()) {
                _mainHandler.postDelayed(this, reflowViewModel.pageCount.toLong() * 1_000L)
            }
        }
    }

}
