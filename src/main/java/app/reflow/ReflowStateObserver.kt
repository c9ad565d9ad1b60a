package app.reflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.album.ClickListener
import app.databinding.ActivityBinding
import app.navbar.BottomBarBinding
import app.sync2.Repository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrenia.common.R
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.fendavo.AppActivity
import i.i_2

/**
 * Observer whose handling depends on kind: 0 expects a ReflowMode, 1 and any other value react to
 * the repository and the pager's current item.
 */
internal class ReflowStateObserver(
    private val fragment: ReflowFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Any value that is not a ReflowMode throws ClassCastException here when kind is
                // 0.
                val state = value as ReflowMode
                val activity = fragment.h() as i_2

                when (state) {
                    ReflowMode.PAGE -> {
                        activity.v()?.s0()

                        val view = (activity as AppActivity).binding.content as ActivityBinding
                        val bottomNav = (view.bottomBar as BottomBarBinding).bottomNavView as BottomNavigationView?
                        if (bottomNav != null) {
                            bottomNav.visibility = View.VISIBLE

                            // The custom bottom menu carries the id 1001; anything else gets cleared out.
                            var hasForeignChild = false
                            // One child without id 1001 is enough to clear every child, including
                            // an existing menu, so the menu is rebuilt from scratch.
                            for (child in bottomNav.children) {
                                if (child.id != 1001) {
                                    hasForeignChild = true
                                    break
                                }
                            }

                            if (hasForeignChild) {
                                bottomNav.removeAllViews()
                            }

                            // Inflation happens only when the bar is empty, so returning to PAGE
                            // with the menu already present adds no second copy.
                            if (bottomNav.childCount == 0) {
                                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val myLayout = inflater.inflate(R.layout.my_bottom_menu, null, false)
                                // Each of the five icons is required; a missing one throws, with
                                // the resource name in the message.
                                val import_icon = android.support.v4.media.session.b_2.k(myLayout, R.id.import_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.import_icon))
                                val delete_icon = android.support.v4.media.session.b_2.k(myLayout, R.id.delete_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.delete_icon))
                                val download_icon = android.support.v4.media.session.b_2.k(myLayout, R.id.download_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.download_icon))
                                val share_icon = android.support.v4.media.session.b_2.k(myLayout, R.id.share_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.share_icon))
                                val play_icon = android.support.v4.media.session.b_2.k(myLayout, R.id.play_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.play_icon))
                                val menuRoot = myLayout as LinearLayout
                                // This id must match the one checked in the loop above, or the
                                // menu would be cleared and re-inflated on every PAGE change.
                                menuRoot.id = 1001

                                val view2 = activity.binding.content as ActivityBinding
                                val bottomNav2 = (view2.bottomBar as BottomBarBinding).bottomNavView as BottomNavigationView?
                                if (bottomNav2 != null) {
                                    // -1 is MATCH_PARENT for both width and height.
                                    bottomNav2.addView(menuRoot, ViewGroup.LayoutParams(-1, -1))
                                }

                                // The five icons go through the same steps; only the glyph, the
                                // target view and the ClickListener index (play 0, download 1,
                                // share 2, import 3, delete 4) differ.
                                val playIcon = w8.d_2(play_icon.context, B8.b_2.faw_play)
                                playIcon.n = false
                                playIcon.invalidateSelf()
                                K5.a_2.q(playIcon, H.b_2.a(play_icon.context, R.color.grey_100))
                                G2.b_2.A(playIcon, 18)
                                playIcon.n = true
                                playIcon.invalidateSelf()
                                playIcon.invalidateSelf()
                                play_icon.setImageDrawable(playIcon)
                                play_icon.setOnClickListener(ClickListener(activity, 0))

                                val downloadIcon = w8.d_2(download_icon.context, B8.b_2.faw_file_download)
                                downloadIcon.n = false
                                downloadIcon.invalidateSelf()
                                K5.a_2.q(downloadIcon, H.b_2.a(download_icon.context, R.color.grey_100))
                                G2.b_2.A(downloadIcon, 18)
                                downloadIcon.n = true
                                downloadIcon.invalidateSelf()
                                downloadIcon.invalidateSelf()
                                download_icon.setImageDrawable(downloadIcon)
                                download_icon.setOnClickListener(ClickListener(activity, 1))

                                val shareIcon = w8.d_2(share_icon.context, B8.b_2.faw_share_alt)
                                shareIcon.n = false
                                shareIcon.invalidateSelf()
                                K5.a_2.q(shareIcon, H.b_2.a(share_icon.context, R.color.grey_100))
                                G2.b_2.A(shareIcon, 18)
                                shareIcon.n = true
                                shareIcon.invalidateSelf()
                                shareIcon.invalidateSelf()
                                share_icon.setImageDrawable(shareIcon)
                                share_icon.setOnClickListener(ClickListener(activity, 2))
                                // The share button is built and wired, but starts hidden.
                                share_icon.visibility = View.GONE

                                val importIcon = w8.d_2(import_icon.context, B8.b_2.faw_folder_open)
                                importIcon.n = false
                                importIcon.invalidateSelf()
                                K5.a_2.q(importIcon, H.b_2.a(import_icon.context, R.color.grey_100))
                                G2.b_2.A(importIcon, 18)
                                importIcon.n = true
                                importIcon.invalidateSelf()
                                importIcon.invalidateSelf()
                                import_icon.setImageDrawable(importIcon)
                                import_icon.setOnClickListener(ClickListener(activity, 3))

                                val deleteIcon = w8.d_2(delete_icon.context, B8.b_2.faw_trash_alt)
                                deleteIcon.n = false
                                deleteIcon.invalidateSelf()
                                K5.a_2.q(deleteIcon, H.b_2.a(delete_icon.context, R.color.grey_100))
                                G2.b_2.A(deleteIcon, 18)
                                deleteIcon.n = true
                                deleteIcon.invalidateSelf()
                                deleteIcon.invalidateSelf()
                                delete_icon.setImageDrawable(deleteIcon)
                                delete_icon.setOnClickListener(ClickListener(activity, 4))
                            }
                        }

                        // The status bar is shown even when the activity has no bottom navigation
                        // view.
                        activity.showStatusBar()
                    }
                    ReflowMode.SHUFFLE -> {
                        activity.v()?.H()
                        (activity as AppActivity).hideBottomNav()
                        activity.hideStatusBar()
                    }
                    ReflowMode.SLIDESHOW -> {
                        activity.v()?.H()
                        (activity as AppActivity).hideBottomNav()
                        activity.hideStatusBar()

                        val vm = fragment.reflowViewModel
                        val binding = fragment.binding
                        vm.currentPage = (binding.c as ViewPager2).currentItem
                        vm.pageIndex = (binding.c as ViewPager2).adapter?.a() ?: 0
                        // Clearing empties the old list object before it is replaced, so anything
                        // still holding it also sees it empty.
                        vm.pages.clear()
                        // When loaded, every page is visited in random order; otherwise pages run
                        // in order from the current one. For example, currentPage 3 and pageIndex
                        // 7 gives [3, 4, 5, 6]. If pageIndex is not above currentPage, the list is
                        // empty.
                        if (vm.loaded) {
                            vm.pages = (0 until vm.pageIndex).toMutableList()
                            vm.pages.shuffle()
                        } else {
                            vm.pages = (vm.currentPage until vm.pageIndex).toMutableList()
                        }

                        if (fragment.showNextPage()) {
                            // The delay is pageCount seconds in milliseconds, so 5 gives 5000.
                            // Converting to Long before multiplying keeps large counts from
                            // overflowing Int.
                            fragment._mainHandler.postDelayed(fragment.slideshowRunnable, fragment.reflowViewModel.pageCount.toLong() * 1000)
                        }
                    }
                }
                return
            }
            1 -> {
                // Without a repository instance, this change is ignored.
                val controller = Repository.instance ?: return
                // An empty album returns before the pager adapter is touched.
                if (controller.currentAlbum.files().isEmpty()) {
                    N1.e_2.f(fragment).o()
                    return
                }

                val binding = fragment.binding
                val adapter = (binding.c as ViewPager2).adapter

                if (adapter != null) {
                    val pos = (binding.c as ViewPager2).currentItem
                    adapter.a.f(pos, 1)
                }
                return
            }
            else -> {
                // Covers every kind other than 0 and 1. It requires a repository instance but does
                // not use it.
                Repository.instance ?: return

                val binding = fragment.binding
                val adapter = (binding.c as ViewPager2).adapter

                if (adapter != null) {
                    adapter.e((binding.c as ViewPager2).currentItem)
                }
                return
            }
        }
    }
}
