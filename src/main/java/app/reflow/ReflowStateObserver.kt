/*
 * Reacts to observed changes for a ReflowFragment, with the constructor's kind choosing how each
 * change is handled. Kind 0 reads a ReflowMode and adjusts the host activity's chrome. In that
 * case Normal shows the action bar and status bar and builds the custom bottom menu if needed,
 * while Fullscreen and Slideshow hide them. Slideshow also builds a page order in the fragment's
 * reflowViewModel and schedules slideshowRunnable. Kind 1 handles a file removal, either
 * navigating up when the current album is empty or telling the pager adapter that the current item
 * went away. Any other kind just rebinds the current page.
 */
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
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import app.sync2.Repository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrenia.common.R
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.fendavo.AppActivity
import androidx.appcompat.app.AppCompatActivity

internal class ReflowStateObserver(
    private val fragment: ReflowFragment,
    private val kind: Int,
) : Observer<Any?> {
    /**
     * The value is only read when kind is 0. For other kinds the arrival of any value is what
     * triggers the adapter update.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A kind-0 observer receiving anything other than a ReflowMode, including null,
                // fails here with a ClassCastException.
                val state = value as ReflowMode
                // fragment.activity is null once the fragment is detached, and this non-null cast
                // then throws.
                val activity = fragment.activity as AppCompatActivity

                when (state) {
                    ReflowMode.Normal -> {
                        activity.supportActionBar?.show()

                        // This cast also smart-casts activity to AppActivity for the rest of the
                        // branch, which is what lets showStatusBar be called further down.
                        val bottomNav = (activity as AppActivity).binding.appBarMain.contentMain.bottomNavView as BottomNavigationView?
                        if (bottomNav != null) {
                            bottomNav.visibility = View.VISIBLE

                            // The custom bottom menu carries the id 1001; anything else gets cleared out.
                            var hasForeignChild = false
                            // The scan stops at the first child whose id is not 1001. A nav still
                            // holding its stock menu view gets flagged, while one holding only the
                            // previously inflated menu is left alone.
                            for (child in bottomNav.children) {
                                if (child.id != 1001) {
                                    hasForeignChild = true
                                    break
                                }
                            }

                            if (hasForeignChild) {
                                bottomNav.removeAllViews()
                            }

                            // Inflation happens only when the nav is empty, either just cleared
                            // above or never filled. Repeated Normal values therefore keep the
                            // existing menu and its listeners instead of stacking a second copy.
                            if (bottomNav.childCount == 0) {
                                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val myLayout = inflater.inflate(R.layout.my_bottom_menu, null, false)
                                // Each lookup throws a NullPointerException naming the missing
                                // resource. This happens before anything is attached to the nav,
                                // so a broken layout never leaves a half-built menu in the bar.
                                val import_icon = ViewBindings.findChildViewById<View>(myLayout, R.id.import_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.import_icon))
                                val delete_icon = ViewBindings.findChildViewById<View>(myLayout, R.id.delete_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.delete_icon))
                                val download_icon = ViewBindings.findChildViewById<View>(myLayout, R.id.download_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.download_icon))
                                val share_icon = ViewBindings.findChildViewById<View>(myLayout, R.id.share_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.share_icon))
                                val play_icon = ViewBindings.findChildViewById<View>(myLayout, R.id.play_icon) as ImageView?
                                    ?: throw NullPointerException("Missing required view with ID: " + myLayout.resources.getResourceName(R.id.play_icon))
                                val menuRoot = myLayout as LinearLayout
                                // Giving the root id 1001 is what lets the scan above recognise
                                // this menu on the next Normal change.
                                menuRoot.id = 1001

                                // The -1, -1 layout params are MATCH_PARENT in both directions, so
                                // the inflated row fills the bottom bar.
                                val bottomNav2 = activity.binding.appBarMain.contentMain.bottomNavView as BottomNavigationView?
                                if (bottomNav2 != null) {
                                    bottomNav2.addView(menuRoot, ViewGroup.LayoutParams(-1, -1))
                                }

                                // Each icon pauses invalidation while its 18dp size and grey_100
                                // colour are set, then re-enables invalidation and invalidates the
                                // drawable before it is handed to the ImageView.
                                val playIcon = IconicsDrawable(play_icon.context, FontAwesome.Icon.faw_play)
                                playIcon.invalidationEnabled = false
                                playIcon.invalidateSelf()
                                playIcon.colorInt = ContextCompat.getColor(play_icon.context, R.color.grey_100)
                                playIcon.sizeDp = 18
                                playIcon.invalidationEnabled = true
                                playIcon.invalidateSelf()
                                playIcon.invalidateSelf()
                                play_icon.setImageDrawable(playIcon)
                                // ClickListener gets the activity plus an index. Following the
                                // wiring below, 0 is play, 1 download, 2 share, 3 import and 4
                                // delete.
                                play_icon.setOnClickListener(ClickListener(activity, 0))

                                val downloadIcon = IconicsDrawable(download_icon.context, FontAwesome.Icon.faw_file_download)
                                downloadIcon.invalidationEnabled = false
                                downloadIcon.invalidateSelf()
                                downloadIcon.colorInt = ContextCompat.getColor(download_icon.context, R.color.grey_100)
                                downloadIcon.sizeDp = 18
                                downloadIcon.invalidationEnabled = true
                                downloadIcon.invalidateSelf()
                                downloadIcon.invalidateSelf()
                                download_icon.setImageDrawable(downloadIcon)
                                download_icon.setOnClickListener(ClickListener(activity, 1))

                                val shareIcon = IconicsDrawable(share_icon.context, FontAwesome.Icon.faw_share_alt)
                                shareIcon.invalidationEnabled = false
                                shareIcon.invalidateSelf()
                                shareIcon.colorInt = ContextCompat.getColor(share_icon.context, R.color.grey_100)
                                shareIcon.sizeDp = 18
                                shareIcon.invalidationEnabled = true
                                shareIcon.invalidateSelf()
                                shareIcon.invalidateSelf()
                                share_icon.setImageDrawable(shareIcon)
                                share_icon.setOnClickListener(ClickListener(activity, 2))
                                // Share is wired up like the others but set to GONE, so it takes
                                // no space in the menu row.
                                share_icon.visibility = View.GONE

                                val importIcon = IconicsDrawable(import_icon.context, FontAwesome.Icon.faw_folder_open)
                                importIcon.invalidationEnabled = false
                                importIcon.invalidateSelf()
                                importIcon.colorInt = ContextCompat.getColor(import_icon.context, R.color.grey_100)
                                importIcon.sizeDp = 18
                                importIcon.invalidationEnabled = true
                                importIcon.invalidateSelf()
                                importIcon.invalidateSelf()
                                import_icon.setImageDrawable(importIcon)
                                import_icon.setOnClickListener(ClickListener(activity, 3))

                                val deleteIcon = IconicsDrawable(delete_icon.context, FontAwesome.Icon.faw_trash_alt)
                                deleteIcon.invalidationEnabled = false
                                deleteIcon.invalidateSelf()
                                deleteIcon.colorInt = ContextCompat.getColor(delete_icon.context, R.color.grey_100)
                                deleteIcon.sizeDp = 18
                                deleteIcon.invalidationEnabled = true
                                deleteIcon.invalidateSelf()
                                deleteIcon.invalidateSelf()
                                delete_icon.setImageDrawable(deleteIcon)
                                delete_icon.setOnClickListener(ClickListener(activity, 4))
                            }
                        }

                        // showStatusBar resolves through the AppActivity smart cast made above.
                        // The same applies to hideStatusBar in the branches below.
                        activity.showStatusBar()
                    }
                    ReflowMode.Fullscreen -> {
                        activity.supportActionBar?.hide()
                        (activity as AppActivity).hideBottomNav()
                        activity.hideStatusBar()
                    }
                    ReflowMode.Slideshow -> {
                        activity.supportActionBar?.hide()
                        (activity as AppActivity).hideBottomNav()
                        activity.hideStatusBar()

                        val vm = fragment.reflowViewModel
                        val binding = fragment.binding!!
                        // currentPage records the pager position and pageIndex holds the page
                        // count, which is 0 when no adapter is set.
                        vm.currentPage = (binding.viewPager as ViewPager2).currentItem
                        vm.pageIndex = (binding.viewPager as ViewPager2).adapter?.itemCount ?: 0
                        vm.pages.clear()
                        // When loaded is true, every page index is queued and shuffled. Otherwise
                        // only pages from the current one to the end are queued, in order. For
                        // example, 5 pages at item 2 gives [2, 3, 4].
                        if (vm.loaded) {
                            vm.pages = (0 until vm.pageIndex).toMutableList<Any?>()
                            vm.pages.shuffle()
                        } else {
                            vm.pages = (vm.currentPage until vm.pageIndex).toMutableList<Any?>()
                        }

                        // The first delay is pageCount seconds, so a pageCount of 3 posts
                        // slideshowRunnable 3000 ms later. Nothing is scheduled when showNextPage
                        // returns false.
                        if (fragment.showNextPage()) {
                            fragment._mainHandler.postDelayed(fragment.slideshowRunnable, fragment.reflowViewModel.pageCount.toLong() * 1000)
                        }
                    }
                    // Empty leaves the action bar, bottom nav and status bar as they are.
                    ReflowMode.Empty -> Unit
                }
                return
            }
            1 -> {
                // With no Repository instance the change is ignored entirely.
                val controller = Repository.instance ?: return
                // An album emptied by the removal has nothing left to page through, so the
                // fragment pops back instead of touching the adapter.
                if (controller.currentAlbum.files.isEmpty()) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                    return
                }

                // binding!! throws a NullPointerException if the fragment's binding is null at the
                // time of the change.
                val binding = fragment.binding!!
                val adapter = (binding.viewPager as ViewPager2).adapter

                if (adapter != null) {
                    val pos = (binding.viewPager as ViewPager2).currentItem
                    // Exactly one item, at the pager's current position, is reported as removed,
                    // and the adapter shifts any later pages down by one.
                    adapter.notifyItemRangeRemoved(pos, 1)
                }
                return
            }
            else -> {
                // The repository is only checked for presence, and a null instance skips the
                // refresh.
                Repository.instance ?: return

                val binding = fragment.binding!!
                val adapter = (binding.viewPager as ViewPager2).adapter

                if (adapter != null) {
                    // Only the visible page is rebound, so its content reloads without rebuilding
                    // the other pages.
                    adapter.notifyItemChanged((binding.viewPager as ViewPager2).currentItem)
                }
                return
            }
        }
    }
}
