/*
 * Routes a tap or long press on an album item, given its position and item state, to one of three
 * actions: toggling the item's selection, opening the viewer, or entering selection mode. The
 * handler reads and writes state on the AlbumFragment it holds. selectionPending decides which
 * path runs, selectionViewModel holds the toggled items, and the fragment's RecyclerView adapter
 * is told to rebind after each toggle. Entering selection mode replaces the action bar content
 * with an inflated selection bar. That bar's close image and checkbox get
 * SelectionBarClickListener instances bound to the same fragment. The return value is Unit for
 * kind 0 and true for every other kind.
 */
package app.album2

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconResources
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrenia.common.ui.album.AlbumFragment
import com.fendavo.AppActivity
import app.ads.ListItemState
import com.ixrenia.common.databinding.ActionbarSelectPhotosBinding as ViewBinding
import com.mikepenz.iconics.IconicsDrawable as IconDrawable

// Handles clicks (kind 0) and long clicks (kind 1) on album items
class AlbumItemClickHandler(
    @JvmField val kind: Int,
    @JvmField val fragment: AlbumFragment,
) : (Int, ListItemState) -> Any {
    /**
     * Any kind other than 0 takes the long-press branch, and every path except opening the viewer
     * toggles itemNode in selectionViewModel.
     */
    override fun invoke(position: Int, itemNode: ListItemState): Any {
        when (kind) {
            0 -> {
                if (fragment.selectionPending) {
                    // Selection mode is pending
                    fragment.selectionViewModel.toggleItem(itemNode)
                    // The binding is force-unwrapped, so this must run while the fragment's view
                    // binding exists; only the tapped row is rebound here.
                    val adapter = (fragment.binding!!.recyclerView as RecyclerView).adapter
                    adapter?.notifyItemChanged(position)
                    fragment.updateSelectionUi()
                } else {
                    // Outside selection mode a tap opens the viewer at this position and leaves
                    // the selection state untouched.
                    OpenViewerAction(position, fragment).invoke()
                }
                return Unit
            }
            else -> {
                // The flag is captured before the branch because entering selection mode sets
                // selectionPending to true further down.
                val selecting = fragment.selectionPending
                if (selecting) {
                    fragment.selectionViewModel.toggleItem(itemNode)
                    val adapter = (fragment.binding!!.recyclerView as RecyclerView).adapter
                    adapter?.notifyItemChanged(position)
                } else {
                    if (!selecting) {
                        // Enter selection mode and show the selection bar in the action bar
                        fragment.selectionPending = true
                        // Selection mode is flagged first, then the shared view model is released
                        // and the up button and options menu are turned off before the custom bar
                        // replaces the normal action bar content.
                        fragment.sharedViewModel.release()
                        (fragment.activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        fragment.setHasOptionsMenu(false)
                        (fragment.activity as AppCompatActivity).supportActionBar?.setDisplayOptions(16, 26)
                        // The inflater comes from the action bar's themed context, so the
                        // selection bar's views take the action bar's styling; with no support
                        // action bar the cast to LayoutInflater throws.
                        val systemService = (fragment.activity as AppCompatActivity).supportActionBar?.themedContext
                            ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        val selectionBar = ViewBinding.inflate(systemService as LayoutInflater)
                        val closeImage = selectionBar.closeImage as ImageView
                        val context = closeImage.context
                        val icon = IconDrawable(context, IconResources.faw_times)
                        // Invalidation is turned off while the color and size are set, then turned
                        // back on and the drawable is redrawn so both changes show together.
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        icon.colorInt = ContextCompat.getColor(closeImage.context, 2131100483)
                        icon.sizeDp = 18
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        closeImage.setImageDrawable(icon)
                        // The close image gets kind 0 and the checkbox gets kind 1 of
                        // SelectionBarClickListener, both tied to this fragment.
                        closeImage.setOnClickListener(SelectionBarClickListener(0, fragment))
                        val selectAllListener = SelectionBarClickListener(1, fragment)
                        (selectionBar.checkbox as CheckBox).setOnClickListener(selectAllListener)
                        (fragment.activity as AppCompatActivity).supportActionBar?.setCustomView(
                            selectionBar.root as LinearLayout,
                            ActionBar.LayoutParams(-1, -1),
                        )
                        (fragment.activity as AppActivity).onSelectionModeStarted()
                    }
                    // The pressed item becomes the first selected item, and the whole list is
                    // rebound rather than only the pressed row.
                    fragment.selectionViewModel.toggleItem(itemNode)
                    val adapter = (fragment.binding!!.recyclerView as RecyclerView).adapter
                    adapter?.notifyDataSetChanged()
                }
                // Both long-press paths refresh the selection UI and return true.
                fragment.updateSelectionUi()
                return true
            }
        }
    }
}
