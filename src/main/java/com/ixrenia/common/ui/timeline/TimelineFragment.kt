/*
 * Shows the timeline as a grid of media items fed by an activity-scoped PickerViewModel, alongside
 * an ImportExportViewModel shared with the activity. onCreateView checks four views, attaches a
 * MediaAdapter to the RecyclerView, observes the items and the empty state, and asks the model to
 * reload. The view holds sharedViewModel from acquire in onViewCreated to release in
 * onDestroyView. A refresh flagged by needsRefresh is applied by applyPendingRefresh on resume or
 * on view teardown. updateSelectionState writes the selected count and the select-all state into
 * the action bar's custom view.
 */
package com.ixrenia.common.ui.timeline

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrenia.common.databinding.FragmentTimelineBinding as ActivityBinding
import com.ixrenia.common.R
import com.fendavo.AppActivity
import app.sync2.Repository
import app.sync2.SessionManager2
import app.timeline.PickerViewModel
import app.timeline.TimelineItemCallback
import app.timeline.TimelineSpanSizeLookup
import app.album2.FragmentMenuProvider
import app.album2.ItemsObserver
import app.album2.MediaAdapter
import app.album2.ObserverDispatcher
import app.album.ImportExportViewModel

class TimelineFragment : Fragment() {

    /**
     * Both models come from activityViewModels, so they outlive this fragment's view and are the
     * same instances that other fragments of the activity receive.
     */
    val timelineViewModel: PickerViewModel by activityViewModels()
    val sharedViewModel: ImportExportViewModel by activityViewModels()
    /**
     * Nothing in this class sets it to true; applyPendingRefresh reads it and clears it.
     */
    var needsRefresh = false
    private lateinit var menuProvider: FragmentMenuProvider

    var binding: ActivityBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_timeline, container, false)
        // id is reassigned before each lookup, so the exception names the first view that is
        // missing.
        var id = R.id.bottom_container
        val bottomContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        if (bottomContainer != null) {
            id = R.id.selection_bar
            val selectionBar = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            if (selectionBar != null) {
                id = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.text_timeline
                    val emptyText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (emptyText != null) {
                        val root = view as ConstraintLayout
                        // After binding, the empty-state text starts hidden before emptyState is
                        // observed through an ObserverDispatcher on this fragment.
                        binding = ActivityBinding.bind(root)
                        (binding!!.textTimeline as TextView?)?.visibility = View.GONE
                        timelineViewModel.emptyState.observe(viewLifecycleOwner, ObserverDispatcher(4, this))

                        val listener = TimelineItemCallback(this, 0)
                        val longClick = TimelineItemCallback(this, 1)

                        // 设置适配器和布局管理器
                        val adapter = MediaAdapter(this, listener, longClick)
                        // The grid starts with a span count of one, and TimelineSpanSizeLookup
                        // takes its span sizes from the adapter.
                        val gridLayoutManager = GridLayoutManager(requireContext(), 1).apply {
                            spanSizeLookup = TimelineSpanSizeLookup(adapter)
                        }
                        (binding!!.recyclerView as RecyclerView).apply {
                            layoutManager = gridLayoutManager
                            this.adapter = adapter
                        }

                        // 监听列表数据变化
                        timelineViewModel.items.observe(
                                viewLifecycleOwner,
                                ItemsObserver(adapter, this, 1)
                        )
                        // 初始化加载数据
                        timelineViewModel.reload()
                        (binding!!.selectionBar as LinearLayout).visibility = View.GONE
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        requireActivity() as AppActivity
        requireActivity() as AppActivity
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // release balances the acquire in onViewCreated. applyPendingRefresh then runs without
        // binding, which it never touches, and acquires the shared model again if a refresh was
        // pending.
        sharedViewModel.release()
        applyPendingRefresh()
    }

    override fun onPause() {
        requireActivity() as AppActivity
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.show()
        (activity as AppActivity).showSecondaryBar()
        // With no Repository instance the title stays as it was. A blank config name, such as one
        // made only of spaces, falls back to app_name.
        Repository.instance?.run {
            activity.supportActionBar?.run {
                var title = config.name
                if (title.isBlank()) {
                    title = getString(R.string.app_name)
                }
                setTitle(title)
            }
        }
        // A refresh applied here redraws every row, because the adapter gets no finer change
        // notice.
        if (applyPendingRefresh()) {
            (binding!!.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
        }
        requireActivity() as AppActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuProvider = FragmentMenuProvider(7, this)
        // Because it is tied to viewLifecycleOwner, the menu provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        sharedViewModel.acquire()
        val pendingUser = SessionManager2.INSTANCE.pendingUser
        val pendingName = pendingUser.email
        // The timeline counts as empty when the pending user has no email or a blank one: null or
        // an empty string gives true, and a non-blank address gives false.
        val items = when {
            pendingName == null || pendingName.isBlank() -> true
            else -> false
        }
        timelineViewModel.emptyState.value = items
    }

    fun applyPendingRefresh(): Boolean {
        // The flag is cleared before the work is done, so a second call returns false until the
        // flag is set again.
        if (!needsRefresh) {
            return false
        } else {
            needsRefresh = false
            sharedViewModel.acquire()
            timelineViewModel.refresh()
            setMenuVisibility(true)
            val activity = activity as AppCompatActivity?
            activity?.run {
                // setDisplayOptions changes only the bits named in the second argument, setting
                // those that are also in the first and clearing the rest.
                supportActionBar?.setDisplayOptions(10, 26)
            }
            (activity as AppActivity).showSecondaryBar()
            (activity as AppActivity).hideBottomNav()
            return true
        }
    }

    fun updateSelectionState() {
        // If there is no action bar, no custom view, or no view with this id, the count update is
        // skipped.
        val countView = (activity as AppCompatActivity?)?.supportActionBar?.customView
                ?.findViewById<TextView>(R.id.tvSelectedCount)
        if (countView != null) {
            val selectedCount = timelineViewModel.selectedCount
            val fileCount: Int = Repository.instance?.currentAlbum?.fileCount ?: 0
            // For example, 3 selected of 10 files shows "3/10". On the timeline the current album
            // is the timeline's.
            countView.text = "$selectedCount/$fileCount"
        }

        val checkBox = (activity as AppCompatActivity?)?.supportActionBar?.customView
                ?.findViewById<CheckBox>(R.id.checkbox)
        if (checkBox != null) {
            val selectedCount = timelineViewModel.selectedCount
            // With no repository or current album the file count is 0, so the box is checked even
            // with nothing selected, since 0 >= 0.
            val fileCount: Int = Repository.instance?.currentAlbum?.fileCount ?: 0
            // Checked once the selection reaches the file count.
            checkBox.isChecked = selectedCount >= fileCount
        }
    }
}
