package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import app.album.ImportExportViewModel
import app.album2.FragmentMenuProvider
import app.settings2.PeriodicUpdateTask as RecyclerViewSwipeDecorator
import app.settings2.SettingsAdapter3
import app.sync2.Repository
import com.ixrenia.common.databinding.FragmentRepositorySettingsBinding as RepositorySettingsBinding
import com.fendavo.AppActivity

class RepositorySettingsFragment : RecyclerViewSwipeDecorator() {
    /**
     * Holds the view only between onCreateView and onDestroyView; it is null outside that window,
     * so binding!! must not run after the view is destroyed.
     */
    var binding: RepositorySettingsBinding? = null
    lateinit var recyclerViewAdapter: SettingsAdapter3
    lateinit var recyclerViewLayoutManager: androidx.recyclerview.widget.LinearLayoutManager
    lateinit var menuProvider: FragmentMenuProvider
    /**
     * Scoped to the host activity, so this model outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    private val viewModel: ImportExportViewModel by activityViewModels<ImportExportViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RepositorySettingsBinding.inflate(
            inflater, container, false
        ).also { this.binding = it }.root
    }

    /**
     * Called when the Fragment is visible to the user and actively running. This is generally
     * tied to [Activity.onResume] of the containing Activity's lifecycle.
     */
    override fun onResume() {
        super.onResume()

        // Both casts assume the host is an AppActivity, which must also be an AppCompatActivity;
        // any other host throws ClassCastException here.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.show()
        val appActivity = activity as AppActivity
        appActivity.hideSecondaryBar()
    }

    /**
     * Called immediately after `onCreateView` has returned,
     * but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [Fragment.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add menu items without overriding methods in the Activity.
        this.menuProvider = FragmentMenuProvider(5, this)
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        // Setup the RecyclerView.
        this.recyclerViewLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        this.recyclerViewAdapter = SettingsAdapter3(this)

        val recyclerView = binding!!.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = this.recyclerViewLayoutManager
        recyclerView.adapter = this.recyclerViewAdapter

        // Without a repository instance the refresh is skipped silently.
        Repository.instance?.refreshToday()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view tree alive.
        binding = null
    }

}
