package app.timeline

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ads.ItemKind
import app.ads.ListEntry
import app.sync2.Repository
import com.fendavo.AppActivity
import com.ixrenia.common.R
import com.ixrenia.common.databinding.ActionbarSelectPhotosBinding
import com.ixrenia.common.ui.timeline.TimelineFragment

/**
 * Taps (kind 0) and long presses (kind 1) on the timeline's file rows. A tap opens the viewer at
 * the file, or in selection mode toggles it; a long press starts selection mode with the file.
 */
class TimelineItemCallback(private val fragment: TimelineFragment, private val kind: Int) : (Int, ListEntry) -> Any {
    override fun invoke(position: Int, entry: ListEntry): Any {
        if (entry.kind != ItemKind.FILE) return false
        if (kind == 0 && !fragment.needsRefresh) {
            val index = Repository.instance?.currentAlbum?.indexOfFile(entry.item!!.fileId) ?: return Unit
            NavHostFragment.findNavController(fragment).navigate(R.id.nav_viewer, bundleOf("initial_position" to index))
            return Unit
        }
        if (!fragment.needsRefresh) {
            startSelection()
        }
        val viewModel = fragment.timelineViewModel
        entry.selected = !entry.selected
        viewModel.selectedCount += if (entry.selected) 1 else -1
        fragment.binding?.recyclerView?.adapter?.notifyItemChanged(position)
        fragment.updateSelectionState()
        return if (kind == 0) Unit else true
    }

    private fun startSelection() {
        fragment.needsRefresh = true
        // Gives up the view's hold while selecting; applyPendingRefresh takes it back.
        fragment.sharedViewModel.release()
        val activity = fragment.requireActivity() as AppCompatActivity
        val actionBar = activity.supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(false)
        fragment.setMenuVisibility(false)
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_HOME)
        val inflater = actionBar.themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bar = ActionbarSelectPhotosBinding.inflate(inflater)
        bar.closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        bar.closeImage.setOnClickListener {
            fragment.timelineViewModel.items.value.orEmpty().forEach { it.selected = false }
            fragment.timelineViewModel.selectedCount = 0
            if (fragment.applyPendingRefresh()) fragment.binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }
        bar.checkbox.setOnClickListener {
            val files = fragment.timelineViewModel.items.value.orEmpty().filter { it.kind == ItemKind.FILE }
            val selectAll = fragment.timelineViewModel.selectedCount < files.size
            files.forEach { it.selected = selectAll }
            fragment.timelineViewModel.selectedCount = if (selectAll) files.size else 0
            fragment.binding?.recyclerView?.adapter?.notifyDataSetChanged()
            fragment.updateSelectionState()
        }
        actionBar.setCustomView(bar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        (activity as AppActivity).onSelectionModeStarted()
    }
}
