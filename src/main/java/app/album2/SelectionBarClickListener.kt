/*
 * Kind 0 leaves selection mode and redraws the grid only when exitSelectionMode returns true. Kind
 * 1 toggles the selection of every item in the selection view model and then updates the count,
 * the grid and the selection UI.
 */
package app.album2

import android.view.View
import app.ads.ListItemState
import com.ixrenia.common.ui.album.AlbumFragment

/** The selection bar of the album grid: kind 0 closes it, kind 1 selects all files or none. */
class SelectionBarClickListener(private val kind: Int, private val fragment: AlbumFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            if (fragment.exitSelectionMode()) {
                fragment.binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
            return
        }
        val viewModel = fragment.selectionViewModel
        @Suppress("UNCHECKED_CAST")
        val items = viewModel.items.value as List<ListItemState>? ?: emptyList()
        // Selects all unless all are already selected: with 3 of 5 selected, all 5 become
        // selected; with 5 of 5, all are cleared and the count becomes 0.
        val selectAll = viewModel.selectedCount < items.size
        items.forEach { it.selected = selectAll }
        viewModel.selectedCount = if (selectAll) items.size else 0
        fragment.binding?.recyclerView?.adapter?.notifyDataSetChanged()
        // Runs after selectedCount is set, so it sees the new count.
        fragment.updateSelectionUi()
    }
}
