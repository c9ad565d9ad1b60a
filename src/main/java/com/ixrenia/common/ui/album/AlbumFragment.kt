package com.ixrenia.common.ui.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.album.ImportExportViewModel
import app.album2.AlbumItemClickHandler
import app.album2.AlbumListViewModel
import app.album2.AlbumViewModel
import app.album2.FragmentMenuProvider
import app.album2.ItemsObserver
import app.album2.MediaAdapter
import com.ixrenia.common.databinding.FragmentAlbumBinding as AlbumBinding
import app.sync2.AppSettings
import app.sync2.Repository
import app.timeline.PickerViewModel
import com.fendavo.AppActivity

class AlbumFragment : Fragment(){

    // View binding, cleared in onDestroyView
    var binding: AlbumBinding? = null

    // ViewModels shared with the host activity
    val sharedViewModel: ImportExportViewModel by activityViewModels()
    val albumListViewModel: AlbumListViewModel by activityViewModels()
    val selectionViewModel: AlbumViewModel by activityViewModels()
    val pickerViewModel: PickerViewModel by activityViewModels()

    // Menu and selection state
    lateinit var menuProvider: FragmentMenuProvider
    /**
     * exitSelectionMode acts only while this is true.
     */
    var selectionPending = false

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout
        return AlbumBinding.inflate(inflater, parent, false).apply {
            // Assigned before updateGridLayout runs, because that method reads binding!!.
            binding = this

            // Set up the grid adapter
            val listAdapter = MediaAdapter(
                this@AlbumFragment,
                AlbumItemClickHandler(0, fragment = this@AlbumFragment),
                AlbumItemClickHandler(1, fragment = this@AlbumFragment)
            )
            recyclerView.adapter = listAdapter

            // Observe the items in the view model
            selectionViewModel.items.observe(viewLifecycleOwner, ItemsObserver(listAdapter, this@AlbumFragment, 0))
            selectionViewModel.loadItems()

            // Title the action bar with the current album
            Repository.instance?.let { repo ->
                (activity as? AppCompatActivity)?.supportActionBar?.title = repo.getCurrentAlbum().getTitle()
            }

            // Set the grid layout here
            updateGridLayout()

            // Load the items
            selectionViewModel.loadItems()

            // Hide the bottom bar
            bottomBar.visibility = View.GONE
        }.run { root }
    }

    override fun onStart() {
        // The host must be the app's activity
        requireActivity() as AppActivity
        requireActivity() as AppActivity
        super.onStart()
    }

    override fun onDestroyView() {
        // Destroy the binding
        super.onDestroyView()
        binding = null
        // Release resources and exit selection mode
        sharedViewModel.release()
        exitSelectionMode()
    }

    override fun onPause() {
        requireActivity() as AppActivity
        super.onPause()
    }



    override fun onResume() {
        super.onResume()
        (activity as AppActivity).hideSecondaryBar()
        // The grid is redrawn only when selection mode was actually left, so selection marks
        // disappear.
        if (exitSelectionMode()) {
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        }
        requireActivity() as AppActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuProvider = FragmentMenuProvider(0, fragment = this)
        
        // Attach the menu, bound to the view lifecycle
        requireActivity().apply {
            addMenuProvider(menuProvider, viewLifecycleOwner)
        }
        // Balanced by the release in onDestroyView.
        sharedViewModel.acquire()
    }

    /**
     * Exits selection mode and restores normal UI.
     * Returns true if selection mode was active.
     */
    fun exitSelectionMode(): Boolean {
        // Repeat calls return false and change nothing.
        if (!selectionPending) return false

        selectionPending = false
        sharedViewModel.acquire()

        // Clear selections
        selectionViewModel.clearSelection()
        
        // Restore toolbar
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayOptions(
            ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE,
            ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_CUSTOM
        )

        // Hide bottom bar
        (activity as AppActivity).hideBottomNav()
        
        return true
    }
    
    /**
     * Updates the selection UI elements like checkboxes and counters.
     */
    fun updateSelectionUi() {
        // Update selection count text
        (activity as? AppCompatActivity)?.supportActionBar?.customView?.findViewById<TextView>(2131362646)?.let { countText ->
            val total = selectionViewModel.items.value?.size ?: 0
            val selected = selectionViewModel.selectedCount
            // Example: 3 selected out of 12 items shows "3/12". Before items load, the total
            // counts as 0.
            countText.text = "$selected/$total"
        }

        // Update select all checkbox state
        (activity as? AppCompatActivity)?.supportActionBar?.customView?.findViewById<CheckBox>(2131361976)?.let { checkbox ->
            val selected = selectionViewModel.selectedCount
            val total = selectionViewModel.items.value?.size ?: 0
            // With no items loaded, total is 0, so the box shows checked.
            checkbox.isChecked = selected >= total
        }
    }
    
    /**
     * Updates RecyclerView grid layout based on view mode preference.
     */
    fun updateGridLayout() {
        val gridLayoutManager = binding!!.recyclerView.layoutManager as GridLayoutManager
        gridLayoutManager.spanCount = when {
            // "large_icons" gives three columns. Any other view mode gives a single column.
            AppSettings.DEFAULT.viewMode == "large_icons" -> 3
            else -> 1
        }
        // A span change alters every cell's size, so every item is rebound.
        binding!!.recyclerView.adapter?.notifyDataSetChanged()
    }
}
