/*
 * Shows the album list as a two-column grid fed by the activity-scoped AlbumListViewModel, and
 * clears the repository's current album each time its view is created. The fragment acquires the
 * shared ImportExportViewModel in onViewCreated and releases it in onDestroyView, so each view
 * makes one matched pair of calls. Its lifecycle callbacks cast the host to AppActivity and throw
 * a ClassCastException if it is hosted anywhere else.
 */
package com.ixrenia.common.ui.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.album.ImportExportViewModel
import app.album2.AlbumListViewModel
import app.album2.FragmentMenuProvider
import app.album2.ImageListAdapter
import app.album2.ObserverDispatcher
import app.dispatch.ThunkFunction
import app.sync2.Repository
import com.ixrenia.common.databinding.FragmentAlbumBinding as AlbumsBinding
import com.fendavo.AppActivity

class AlbumsFragment : Fragment() {
    
    // View binding, cleared in onDestroyView
    var binding: AlbumsBinding? = null

    // ViewModels shared with the host activity
    val sharedViewModel: ImportExportViewModel by activityViewModels()
    val albumListViewModel: AlbumListViewModel by activityViewModels()

    // Menu provider for the options menu
    lateinit var menuProvider: FragmentMenuProvider


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate layout
        return AlbumsBinding.inflate(inflater, parent, false).apply {
            // The binding is stored before the views are configured, and it stays valid until
            // onDestroyView nulls it.
            binding = this

            // Create adapter with a click callback bound to this fragment
            val adapter = ImageListAdapter(ThunkFunction(7, this@AlbumsFragment))
            
            // Set up grid layout
            val gridLayoutManager = GridLayoutManager(context, 2)

            // A span count of 2 gives a fixed two-column grid.
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = adapter

            // Observe the album list
            albumListViewModel.items.observe(viewLifecycleOwner, ObserverDispatcher(0,adapter))
            // Refresh is called after the observer is registered, so the observer receives the
            // reloaded list.
            albumListViewModel.refresh()
            // Ensures no album stays selected while the list is shown.
            Repository.instance?.currentAlbum = null
            bottomBar.visibility = View.GONE
        }.run { root }
    }

    override fun onStart() {
        // The host must be the app's activity
        requireActivity() as AppActivity
        // Both casts only verify the host type, and they throw if it is not an AppActivity.
        requireActivity() as AppActivity
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding after super means the fragment holds no views once its view is gone.
        binding = null
        // Matches the acquire in onViewCreated. Skipping it would leave one acquire unmatched for
        // every recreated view.
        sharedViewModel.release()
    }

    override fun onPause() {
        requireActivity() as AppActivity
        super.onPause()
    }

    /**
     * Invalidating the menu makes the activity rebuild it from the registered menu provider. The
     * host is then notified through onAlbumListShown.
     */
    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.invalidateOptionsMenu()

        (activity as AppActivity).onAlbumListShown()
        
        requireActivity() as AppActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view gets its own menu provider instance, which replaces the lateinit field.
        menuProvider = FragmentMenuProvider(1, fragment = this)
        
        // Attach the menu, bound to the view lifecycle
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        sharedViewModel.acquire()
    }
}
