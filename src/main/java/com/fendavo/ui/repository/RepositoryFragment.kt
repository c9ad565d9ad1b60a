/*
 * Shows repository albums in a three-column grid and lets the user open an album or create a new
 * one. onCreateView builds a RepositoryAlbumAdapter whose click callback stores the chosen album
 * as the current album of Repositories.instance.repository, then navigates on. The adapter is fed
 * from repositoryViewModel.albums, a reload is requested, and any album chosen earlier is then
 * cleared. Both view models are activity-scoped, so their state outlives this fragment;
 * albumViewModel is loaded in onViewCreated and released in onDestroyView. The options menu opens
 * a name dialog whose OK button passes the text to createAlbum.
 */
package com.fendavo.ui.repository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import com.fendavo.data.RepositoryAlbum

import databinding.FragmentRepositorySettingsBinding
import databinding.ItemRepositoryBinding

import jni.JniHelper

import media.MediaViewModel

import p1.k_2

import repository.RepositoryViewModel

class RepositoryFragment : Fragment() {
    companion object {
        const val initialState = 0
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView, and every !! below relies on
     * that window.
     */
    private var binding: FragmentRepositorySettingsBinding? = null

    private val albumViewModel: MediaViewModel by activityViewModels()
    private val repositoryViewModel: RepositoryViewModel by activityViewModels()

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_repository_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = FragmentRepositorySettingsBinding.inflate(inflater, container, false)

        // Storing the album and navigating both happen only when a repository exists; with a null
        // repository the tap does nothing.
        val adapter = RepositoryAlbumAdapter { album ->
            val repository = Repositories.instance.repository
            if (repository != null) {
                repository.currentAlbum = album
                val action = RepositoryFragmentDirections.actionMain2FragmentTodest()
                findNavController().navigate(action)
            }
        }

        binding!!.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding!!.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops list updates once this view is destroyed, even
        // though the view model lives on with the activity.
        repositoryViewModel.albums.observe(viewLifecycleOwner) { adapter.submitList(it) }
        repositoryViewModel.reload()

        val repository = Repositories.instance.repository
        // This runs each time the view is created, so no album from an earlier visit stays
        // selected.
        repository?.clearCurrentAlbum()

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        albumViewModel.load()
    }

    override fun onResume() {
        super.onResume()
        val ab = (activity as AppCompatActivity).supportActionBar
        ab?.w()
        (activity as MainActivity).showBottomNav()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Pairs with albumViewModel.load() in onViewCreated, so each created view loads once and
        // releases once.
        albumViewModel.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only this item opens the dialog, and every path returns false, which lets normal menu
        // processing go on.
        if (item.itemId == R.id._add_repository) {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            val appContext = JniHelper.shared.sContext
            // The title string is formatted with an empty argument list
            dialogBuilder.setTitle(if (appContext != null) appContext.getString(2131886423, *arrayOf<Any>()) else "")
            // The fragment's root view is passed only for layout parameters; with attachToRoot
            // false, the dialog alone holds the inflated view.
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_name, view as ViewGroup?, false)
            val editText = dialogView.findViewById<View>(R.id.editTextDialogEditName) as EditText
            dialogBuilder.setView(dialogView)
            dialogBuilder.setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                val name = editText.text.toString()
                // The text is passed on as typed, including an empty name.
                repositoryViewModel.createAlbum(name)
            }
            dialogBuilder.setNegativeButton(getString(android.R.string.cancel), null)
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        }
        return false
    }

    class RepositoryAlbumAdapter(
        val onItemClick: (RepositoryAlbum) -> Unit
    ) : ListAdapter<RepositoryAlbum, AlbumViewHolder>(RepositoryAlbum.diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
            // With a null parent, the item root gets no layout parameters from the RecyclerView.
            val binding = ItemRepositoryBinding.inflate(LayoutInflater.from(parent.context), null, false)
            return AlbumViewHolder(binding, onItemClick)
        }

        override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
            val item = getItem(position)
            // Writing the album into the root tag lets the click listener, set once when the
            // holder is created, find whichever album is bound at the moment.
            holder.rootLayout.tag = item
            holder.titleView.text = item.name
            Glide.with(holder.imageView)
                .load(item.firstFileName)
                .h(R.drawable.red)
                .f(k_2.a)
                .R(0.33f)
                .c()
                .into(holder.imageView)
        }

        override fun submitList(list: List<RepositoryAlbum>?) {
            // Copying into a new list hands ListAdapter a fresh instance each time, so a caller
            // resubmitting the same list object still triggers a diff.
            super.submitList(list?.toMutableList())
        }
    }

    class AlbumViewHolder(
        binding: ItemRepositoryBinding,
        onClick: (RepositoryAlbum) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        val rootLayout: ConstraintLayout
        init {
            rootLayout = binding.root
        }

        val imageView: ImageView = binding.imageViewItemRepository
        val titleView: TextView = binding.textViewItemRepository

        init {
            // Only the image reacts to taps, and the album comes from the tag written in
            // onBindViewHolder, so a recycled holder reports its current item.
            imageView.setOnClickListener {
                onClick(rootLayout.tag as RepositoryAlbum)
            }
        }
    }
}
