/*
 * Shows the files of the current repository's current album in a RecyclerView. They appear either
 * as a three-column icon grid or as a one-column list with names and sizes, depending on a saved
 * setting. Items come from the activity-scoped AlbumViewModel, whose published lists are copied
 * into AlbumAdapter, and each row reports taps back through two lambdas built in onCreateView. A
 * long press enters selection mode, which puts a custom count and select-all header in the action
 * bar, shows checkboxes and a secondary bottom bar, and calls startAction. exitSelectionMode
 * undoes all of this, and the options menu switches the view type, renames the album and opens
 * archive dialogs.
 */
package com.fendavo.ui.album

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.internal.view.SupportMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import com.fendavo.data.RepositoryFile
import com.fendavo.data.RepositoryFileType
import com.fendavo.data.SettingsOptions

import f6.MediaViewModel
import j6.JniHelper
import k6.AlbumFragmentBinding
import k6.ItemAlbumBinding
import n6.AlbumViewModel
import n6.OpenItemAction
import o6.ItemNode
import r6.CommonMediaViewModel
import u6.AlbumFilterViewModel

import p1.k_2

class AlbumFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below hold only while the
     * view exists.
     */
    private var binding: AlbumFragmentBinding? = null
    /**
     * These view models are scoped to the hosting activity, so they outlive this fragment's view
     * and are shared with anything else in that activity that asks for the same types.
     */
    val actionViewModel: MediaViewModel by activityViewModels()
    private val mediaViewModel: CommonMediaViewModel by activityViewModels()
    val itemsViewModel: AlbumViewModel by activityViewModels()
    private val selectionViewModel: AlbumFilterViewModel by activityViewModels()
    /**
     * True from a long press until exitSelectionMode. onBindViewHolder reads it to decide whether
     * rows show checkboxes, and the click lambdas read it to decide between toggling a node and
     * opening it.
     */
    private var selectionMode = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.album_options_menu, menu)
        // show dividers between menu groups
        if (menu is SupportMenu) {
            menu.setGroupDividerEnabled(true)
        } else {
            // Framework menus offer group dividers only from API 28, while a SupportMenu supports
            // them on every level.
            if (Build.VERSION.SDK_INT >= 28) {
                menu.setGroupDividerEnabled(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)

        val root = AlbumFragmentBinding.inflate(inflater, container, false)
        binding = root

        // In selection mode a tap toggles the node and redraws only its row and the header count.
        // Otherwise an OpenItemAction for the tapped position is built and passed on through the
        // b_2.p(this).n call.
        val onItemClick: (Int, ItemNode<RepositoryFile>) -> Unit = { position, treeItem ->
            if (selectionMode) {
                itemsViewModel.toggleSelection(treeItem)
                binding!!.recyclerView.adapter?.notifyItemChanged(position)
                updateSelectionHeader()
            }
            else
            OpenItemAction(
                position,
                null
            )
                .let {
                    com.google.gson.internal.b_2.p(this).n(it)
                }
        }

        // Inside selection mode a long press only toggles the node. Outside it, the press enters
        // selection mode and then selects the pressed node. Both paths end by refreshing the
        // header, and true is returned so the press counts as handled and no tap follows.
        val onItemLongClick: (Int, ItemNode<RepositoryFile>) -> Boolean = { position, treeItem ->
            if (selectionMode) {
                itemsViewModel.toggleSelection(treeItem)
                binding!!.recyclerView.adapter?.notifyItemChanged(position)
            } else {

                // Set before any rebind, because onBindViewHolder shows checkboxes only while this
                // is true.
                selectionMode = true
                actionViewModel.startAction()

                (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
                // setDisplayOptions below changes only the bits in its mask (custom, title, home).
                // Passing SHOW_CUSTOM as the options turns the custom view on and turns title and
                // home off.
                setMenuVisibility(false)
                (activity as AppCompatActivity?)?.supportActionBar?.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_CUSTOM,
                    ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_HOME
                )

                // The header is inflated with the action bar's themed context so it takes the
                // bar's styling. Its size comes from the MATCH_PARENT LayoutParams given to
                // setCustomView.
                val inf = (activity as AppCompatActivity?)?.supportActionBar
                        ?.themedContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val customActionBarLayout = inf.inflate(R.layout.actionbar_select_photos, null)

                val cancelButton = customActionBarLayout.findViewById<View>(R.id.button_cancel_selection_mode) as ImageView
                cancelButton.setImageDrawable(
                    IconicsDrawable(cancelButton.context, FontAwesome.Icon.faw_times).apply {
                    }
                )
                cancelButton.setOnClickListener {
                    exitSelectionMode()
                }

                val selectAllCheckbox = customActionBarLayout.findViewById<View>(R.id.checkBoxSelectAll)
                // Select-all changes every node at once, so the whole list is redrawn and the
                // header recounts.
                selectAllCheckbox.setOnClickListener {
                    itemsViewModel.toogleSelectAll()
                    binding!!.recyclerView.adapter?.notifyDataSetChanged()
                    updateSelectionHeader()
                }
                (activity as AppCompatActivity?)?.supportActionBar?.setCustomView(
                    customActionBarLayout,
                    ActionBar.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                (activity as MainActivity).showSecondaryBottomBar()

                // The pressed node becomes the first selection. Every row is redrawn so each one
                // gains its checkbox.
                itemsViewModel.toggleSelection(treeItem)
                binding!!.recyclerView.adapter?.notifyDataSetChanged()
            }
            updateSelectionHeader()
            true
        }

        val adapter = AlbumAdapter(onItemClick, onItemLongClick)
        binding!!.recyclerView.adapter = adapter

        // The observer is tied to viewLifecycleOwner, so lists published after the view is
        // destroyed are not submitted to this adapter.
        itemsViewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        itemsViewModel.load()

        // The action bar title becomes the current album's name. With no current repository the
        // title is left as it was.
        Repositories.getInstance().getCurrentRepository()
            ?.let { currentRepository->
                (activity as AppCompatActivity?)?.supportActionBar?.setTitle(
                    currentRepository.currentAlbum.name
                )
            }

        // Sets the column count for the saved view type before the first layout.
        updateSpanCount()

        itemsViewModel.load()
        return root.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive. exitSelectionMode below never
        // touches binding, so it can still run after this.
        binding = null
        // exitSelectionMode calls stopAction only when selection mode was on. When it was off,
        // this startAction is the last call this method makes on actionViewModel.
        actionViewModel.startAction()
        exitSelectionMode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_album_view_large_icons -> {
                // The choice is stored and saved so that onPrepareOptionsMenu and onBindViewHolder
                // read it, and updateSpanCount then applies it to the grid.
                SettingsOptions.getInstance().albumViewType = SettingsOptions.AlbumViewType.LargeIcons
                SettingsOptions.getInstance().save(requireContext())
                updateSpanCount()

            }

            R.id.action_album_view_tile_list -> {
                SettingsOptions.getInstance().albumViewType = SettingsOptions.AlbumViewType.TileList
                SettingsOptions.getInstance().save(requireContext())
                updateSpanCount()
            }

            R.id.action_firefly_archive -> {
                // The title comes from JniHelper.shared.sContext and falls back to an empty title
                // when that context is null.
                AlertDialog.Builder(requireContext())
                    .setTitle(
                        JniHelper.shared.sContext?.getString(R.string.s_archiver) ?: ""
                    )
                    .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                    }
                    .setNegativeButton(getString(android.R.string.cancel), null)
                    .create()
                    .apply {
                        show()
                    }
            }
            R.id.action_firefly_unarchive -> {
                // Unarchiving asks twice. Confirming the first dialog opens a second one whose
                // message formats the current album name into deleteCrypted, using an empty name
                // when there is no current album.
                AlertDialog.Builder(requireContext())
                    .setTitle(
                        JniHelper.shared.sContext?.getString(R.string.s_desarchiver) ?: ""
                    )
                    .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.deleteCrypted, Repositories.getInstance().getCurrentRepository()?.currentAlbum?.name ?: ""))
                            .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                            }

                            .setNegativeButton(getString(android.R.string.cancel), null)
                            .create()
                            .apply {
                                show()
                            }
                    }
                    .setNegativeButton(getString(android.R.string.cancel), null)
                    .create()
                    .apply {
                        show()
                    }
            }
            R.id.action_rename_album -> {
                // The rename dialog opens only when a current album with a name exists; otherwise
                // nothing happens.
                Repositories.getInstance().getCurrentRepository()
                    ?.currentAlbum
                    ?.name
                    ?.let { albumName ->
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(JniHelper.shared.sContext?.getString(R.string.renameAlbum) ?: "")
                        val dialogView = LayoutInflater
                            .from(context)
                            .inflate(
                                R.layout.dialog_set_file_name,
                                view as ViewGroup?,
                                false
                            )
                        val fileNameText = dialogView.findViewById<View>(R.id.fileName) as EditText
                        // The field is prefilled with the album's present name.
                        fileNameText.setText(albumName)
                        builder.setView(dialogView)
                        builder.setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                            val newName = fileNameText.text.toString()
                            // The album is looked up again when OK is pressed, so the rename
                            // applies to whichever album is current at that moment. The title
                            // changes only when renameTo reports success.
                            val currentAlbum = Repositories.getInstance().getCurrentRepository()?.currentAlbum
                            if (currentAlbum != null && currentAlbum.renameTo(newName)) {
                                (activity as AppCompatActivity?)?.supportActionBar?.setTitle(newName)
                            }
                        }
                        builder.setNegativeButton(getString(android.R.string.cancel), null)
                        builder.create()
                            .apply {
                                show()
                            }
                    }
            }
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Checks the item for the saved view type, and any type other than TileList checks the
        // large-icons item.
        if (SettingsOptions.getInstance().albumViewType == SettingsOptions.AlbumViewType.TileList) {
            menu.findItem(R.id.action_album_view_tile_list)?.isChecked = true
        } else {
            menu.findItem(R.id.action_album_view_large_icons)?.isChecked = true
        }
        // Renaming and unarchiving are disabled for the main album. With no current repository or
        // album, isMain falls back to false and both stay enabled.
        val isMain = Repositories.getInstance().getCurrentRepository()
            ?.currentAlbum
            ?.isMain
            ?: false
        if (isMain) {
            menu.findItem(R.id.action_rename_album)?.isEnabled = false
            menu.findItem(R.id.action_firefly_unarchive)?.isEnabled = false
        } else {
            menu.findItem(R.id.action_rename_album)?.isEnabled = true
            menu.findItem(R.id.action_firefly_unarchive)?.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomNav()
        // Drops any selection left over from before the pause. Rows are redrawn only if selection
        // mode was actually on, which hides their checkboxes.
        if (exitSelectionMode())
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actionViewModel.stopAction()
    }

    /**
     * Returns whether selection mode was on, so callers know whether rows need redrawing. It
     * clears the selection and restores home-as-up and the menu. Using the same mask as on entry,
     * it turns home and title back on and the custom view off, then hides the secondary bar.
     */
    fun exitSelectionMode(): Boolean {
        if (selectionMode) {
            selectionMode = false
            actionViewModel.stopAction()
            itemsViewModel.clearSelection()
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setMenuVisibility(true)
            (activity as AppCompatActivity?)?.supportActionBar?.setDisplayOptions(
                ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE,
                ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_HOME
            )
            (activity as MainActivity).hideSecondaryBottomBar()
            return true
        } else
        return false
    }

    inner class AlbumAdapter(
        val onItemClick: (Int, ItemNode<RepositoryFile>) -> Unit,
        val onItemLongClick: (Int, ItemNode<RepositoryFile>) -> Boolean,
    ): ListAdapter<ItemNode<RepositoryFile>, AlbumViewHolder>(ItemNode.DIFF_CALLBACK) {

        /**
         * Each holder carries both the grid and the list layouts, and onBindViewHolder picks one
         * on every bind. A view-type change therefore needs only a rebind, not new holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
            val inflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_album, null, false)
            val binding = ItemAlbumBinding.bind(inflatedView)
            return AlbumViewHolder(binding, onItemClick, onItemLongClick)
        }

        /**
         * ListAdapter ignores a submit of the same list instance it already holds. Copying into a
         * new ArrayList means that resubmitting a list object changed in place is still diffed
         * against the previous copy.
         */
        override fun submitList(albumItems: List<ItemNode<RepositoryFile>>?) {
            super.submitList(if (albumItems == null) {
                null
            } else {
                ArrayList(albumItems)
            })
        }

        override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
            val itemNode = getItem(position)
            val albumItem = itemNode.value
            // The holder's click listeners read the node for this row from this tag.
            holder.itemRoot.tag = itemNode
            // The row's view id is reused to carry its adapter position at bind time. It is
            // rewritten on every bind, so it follows the row through recycling.
            holder.itemRoot.id = position

            // These point at whichever layout is active, so the shared steps below work on either
            // one.
            val videoOverlay: ImageView
            val checkBox: CheckBox
            val icon: ImageView
            if (SettingsOptions.getInstance().albumViewType == SettingsOptions.AlbumViewType.LargeIcons) {
                holder.gridLayout.visibility=View.VISIBLE
                holder.listLayout.visibility=View.GONE
                videoOverlay = holder.gridVideoOverlay
                checkBox = holder.gridCheckBox
                icon = holder.gridIcon

                // The duration label appears only for videos whose metadata has a duration. It is
                // hidden otherwise, because holders are reused between items.
                if (albumItem.meta.type == RepositoryFileType.video && albumItem.meta.duration != null) {
                    holder.gridDurationText.visibility = View.VISIBLE
                    holder.gridDurationText.text = albumItem.formatDuration()
                } else
                    holder.gridDurationText.visibility = View.GONE

            } else {
                holder.gridLayout.visibility=View.GONE
                holder.listLayout.visibility=View.VISIBLE
                videoOverlay = holder.listVideoOverlay
                checkBox = holder.listCheckBox
                icon = holder.listIcon

                holder.listNameText.text = albumItem.fileName
                // Formatter.formatFileSize turns the data file's byte length into a short size
                // string with a unit for the current locale.
                holder.listSizeText.text = Formatter.formatFileSize(requireContext(), albumItem.dataFile.length())
            }

            if (albumItem.meta.type == RepositoryFileType.video) {
                videoOverlay.visibility = View.VISIBLE
            } else
                videoOverlay.visibility = View.GONE

            // While selecting, the checkbox mirrors the node's checked flag. Otherwise it is
            // hidden.
            if (selectionMode) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = itemNode.checked
            } else
                checkBox.visibility = View.GONE

            // Loads the thumbnail URI into the active icon with Glide. Ending in into(icon) also
            // replaces any earlier request for that ImageView when the holder is reused.
            Glide.with(icon)
                .t(albumItem.thumbnailUri)
                .h(R.drawable.ic_image_search)
                .f(k_2.a)
                .R(0.33f)
                .c()
                .into(icon)
        }
    }

    /**
     * Holds the views of both row layouts. Clicks read the node from the root's tag, which is set
     * in onBindViewHolder, and the holder's current adapter position.
     */
    class AlbumViewHolder(
        binding: ItemAlbumBinding,
        onClick: (Int, ItemNode<RepositoryFile>) -> Unit,
        onLongClick: (Int, ItemNode<RepositoryFile>) -> Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {
        // grid and list
        val itemRoot: ConstraintLayout = binding.root
        val gridLayout: ConstraintLayout = binding.gridLayout
        val listLayout: ConstraintLayout = binding.listLayout

        //grid View
        val gridIcon: ImageView = binding.gridItem.imageViewItemAlbumLargeIcon
        val gridVideoOverlay: ImageView = binding.gridItem.imageViewVideoOverlay
        val gridDurationText: TextView = binding.gridItem.textViewVideoDuration
        val gridCheckBox: CheckBox = binding.gridItem.checkBox

        //list View
        val listIcon: ImageView = binding.listItem.imageViewItemAlbumTileList
        val listVideoOverlay: ImageView = binding.listItem.imageViewVideoOverlay
        val listCheckBox: CheckBox = binding.listItem.checkBox
        val listNameText: TextView = binding.listItem.textViewAlbumTileListItemName
        val listSizeText: TextView = binding.listItem.textViewAlbumTileListItemSize

        init {
            // One listener serves the row and both checkboxes, so tapping a checkbox goes through
            // the same toggle as tapping the row. The following rebind then sets the box from the
            // node. The tag and position are read at click time, and clicks made while the
            // position is NO_POSITION, as during removal or relayout, are dropped.
            val click = View.OnClickListener {
                val albumItem = itemRoot.tag as? ItemNode<RepositoryFile>
                val position = adapterPosition
                if (albumItem != null && position != RecyclerView.NO_POSITION)
                    onClick(position, albumItem)
            }
            itemRoot.setOnClickListener(click)
            gridCheckBox.setOnClickListener(click)
            listCheckBox.setOnClickListener(click)

            // With no node or no position the long press returns false and is left unhandled.
            itemRoot.setOnLongClickListener {
                val albumItem = itemRoot.tag as? ItemNode<RepositoryFile>
                val position = adapterPosition
                if (albumItem != null && position != RecyclerView.NO_POSITION)
                    onLongClick(position, albumItem)
                else
                    false
            }
        }
    }

    /**
     * Writes "selected/total" into the custom header; for example, 3 of 12 selected gives "3/12",
     * and the total is 0 when no list has been published yet. It also syncs the select-all box
     * with isAllSelected. Nothing changes when the action bar has no custom view.
     */
    fun updateSelectionHeader() {
        (activity as AppCompatActivity?)
            ?.supportActionBar
            ?.customView
            ?.findViewById<TextView>(R.id.selectedCount)
            ?.let {
                it.text =
                    "${itemsViewModel.selectedCount}/${itemsViewModel.items.value?.size ?: 0}"
            }
        (activity as AppCompatActivity?)
            ?.supportActionBar
            ?.customView
            ?.findViewById<CheckBox>(R.id.checkBoxSelectAll)
            ?.let {
                it.isChecked = itemsViewModel.isAllSelected
            }
    }

    /**
     * Large icons give three columns and every other type gives one. All rows are then rebound,
     * since onBindViewHolder picks the grid or list layout from the same setting. The cast
     * requires the RecyclerView's layout manager to be a GridLayoutManager.
     */
    fun updateSpanCount() {
        val layoutManager = (binding!!.recyclerView.layoutManager as GridLayoutManager)

        val spanCount = if (SettingsOptions.getInstance().albumViewType == SettingsOptions.AlbumViewType.LargeIcons) 3 else 1

        layoutManager.spanCount = spanCount
        binding!!.recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
