/*
 * Shows the current album's files as swipeable full-screen pages in a ViewPager2, one child
 * fragment per file, built by the current repository, and runs an optional timed slideshow over
 * them. The pager's adapter reads the file list from Repositories on every call, so the page count
 * and ids follow the album as it changes. A main-thread Handler posts slideshowRunnable, which
 * moves one page forward every three seconds while the reflow view model's mode is Slideshow. The
 * mode observer, onResume and onPause cancel or re-post that tick. Each options menu action
 * applies to the file at the pager's current index.
 */
package com.fendavo.ui.reflow

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import com.fendavo.data.RepositoryFile

import databinding.FragmentReflowBinding

import kotlinx.coroutines.launch

import pdf.PdfViewModel
import preview.PreviewViewModel
import reflow.ReflowFragmentArgs
import reflow.ReflowViewModel
import settings.SettingsViewModel
import spans.concat
import spans.toSpannableString
import spans.withColor
import spans.withImage
import toolbar.ToolbarViewModel

class ReflowFragment : Fragment() {
    /**
     * The view models are activity-scoped, so their state is shared with other fragments hosted by
     * the same activity.
     */
    private val pdfViewModel by activityViewModels<PdfViewModel>()
    private val reflowViewModel by activityViewModels<ReflowViewModel>()
    private val previewViewModel by activityViewModels<PreviewViewModel>()
    private val settingsViewModel by activityViewModels<SettingsViewModel>()
    private val toolbarViewModel by activityViewModels<ToolbarViewModel>()
    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below, including those
     * in the runnable and in dialog callbacks, relies on running inside that window.
     */
    private var binding: FragmentReflowBinding? = null
    private val args by navArgs<ReflowFragmentArgs>()
    /**
     * Assigned in onCreateView, which runs before onViewCreated and onResume, the first places
     * that post to it.
     */
    private lateinit var _mainHandler: Handler

    // Advances the slideshow by one page and re-posts itself while pages remain
    private val slideshowRunnable = object : Runnable {
        override fun run() {
            // requeue is set only when a page was advanced, so the chain stops at the last page or
            // whenever the mode is not Slideshow. Example: with 5 files at index 3, next is 4 < 5,
            // so it pages and requeues; at index 4, next is 5, which is not < 5, so it shows the
            // end toast and switches to Normal.
            var requeue = false
            val mode = reflowViewModel.currentMode.value
            if (mode == ReflowViewModel.Mode.Slideshow) {
                Repositories.getInstance().keepAlive()
                val currentIndex = binding!!.pager.currentItem
                // A missing adapter counts as 0 pages, so the next index is never in range and the
                // slideshow ends on this tick.
                val itemCount = binding!!.pager.adapter?.itemCount ?: 0
                val nextIndex = currentIndex + 1
                if (nextIndex < itemCount) {
                    binding!!.pager.setCurrentItem(nextIndex, true)
                    requeue = true
                } else {
                    Toast.makeText(activity, sStr(R.string.tip_slideshow_end), Toast.LENGTH_LONG).show()
                    reflowViewModel.switchMode(ReflowViewModel.Mode.Normal)
                }
            }
            if (requeue) {
                // The delay field is read when the tick runs, so it is already initialized even
                // though it is declared after this object.
                _mainHandler.postDelayed(this, slideshowDelayMillis)
            }
        }
    }
    /**
     * Milliseconds, used both for the first tick after a (re)start and between later pages.
     */
    private val slideshowDelayMillis = 3000L

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.reflow_fragment, menu)
        // Both branches enable group dividers; the second only does so on API 28 (P) and above.
        if (menu is b0.a_2) {
            menu.setGroupDividerEnabled(true)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28+ 支持 setGroupDividerEnabled
                menu.setGroupDividerEnabled(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
        binding = FragmentReflowBinding.inflate(inflater, container, false)
        // The adapter is bound to this fragment, so its page fragments are children whose
        // lifecycle follows this fragment.
        val adapter = PageAdapter(this)
        binding!!.pager.adapter = adapter
        _mainHandler = Handler(Looper.getMainLooper())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view is not held. The following lines restore
        // the activity's chrome: they hide the secondary bottom bar and show the status bar again.
        binding = null
        (activity as AppCompatActivity).supportActionBar?.w()
        (activity as MainActivity).hideSecondaryBottomBar()
        (activity as MainActivity).showStatusBar()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideStatusBar()
        // Removing before posting keeps a single tick chain after repeated resumes. The tick is
        // posted even in Normal mode, but there it checks the mode, does nothing and does not
        // requeue.
        _mainHandler.removeCallbacks(slideshowRunnable)
        _mainHandler.postDelayed(slideshowRunnable, slideshowDelayMillis)
    }

    override fun onPause() {
        super.onPause()
        // Stops the chain while paused; onResume starts it again with a full delay.
        _mainHandler.removeCallbacks(slideshowRunnable)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection.
        when (item.itemId) {
            R.id.item_remove_file -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(sStr(R.string.tip_confirm_remove_file))
                // The pager index is read when OK is pressed, not when the dialog opens.
                builder.setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                    pdfViewModel.removeFile(binding!!.pager.currentItem)
                }
                builder.setNegativeButton(getString(android.R.string.cancel), null)
                val dialog = builder.create()
                dialog.show()
            }

            R.id.item_export_file -> {
                // Check WRITE_EXTERNAL_STORAGE permission
                val permissionLiteral = Manifest.permission.WRITE_EXTERNAL_STORAGE
                val permissionCheckRequest = t8.e_2.N(requireActivity(), permissionLiteral)
                val permissionCheckResult1 = permissionCheckRequest.a()
                // The export callback reads the pager index only when it runs, after the
                // permission result has been sent and answered.
                permissionCheckResult1.b {
                    // export once the permission request has been answered
                    pdfViewModel.exportFile(binding!!.pager.currentItem)
                }
                permissionCheckResult1.send()
            }

            R.id.item_open_file -> {
                // With no current repository the item is not acted on, and false is returned.
                val repository = Repositories.getInstance().getCurrentRepository() ?: return false
                val pager = binding!!.pager
                val currIndex = pager.currentItem
                // Nothing is opened if the pager index is at or past the album's file count.
                if (currIndex < repository.getCurrentAlbum().getFileCount()) {
                    val repoFile = repository.getCurrentAlbum().getFileList()[currIndex]
                    // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when
                    // the fragment is destroyed.
                    lifecycleScope.launch {
                        pdfViewModel.openFile(requireActivity(), repository, repoFile)
                    }
                }
            }

            R.id.item_save_to_system_albums -> {
                val repository = Repositories.getInstance().getCurrentRepository() ?: return false
                val pager = binding!!.pager
                val currIndex = pager.currentItem
                // Same bounds guard as for opening: an index at or past the file count does
                // nothing.
                if (currIndex < repository.getCurrentAlbum().getFileCount()) {
                    val repoFile = repository.getCurrentAlbum().getFileList()[currIndex]
                    // The single file is wrapped in a list because showCountConfirm takes a list
                    // of files.
                    val repoFileList: List<RepositoryFile> = listOf(repoFile)
                    (activity as MainActivity).showCountConfirm(repoFileList)
                }
            }

            R.id.item_share_file -> {
                val repository = Repositories.getInstance().getCurrentRepository() ?: return false
                val pager = binding!!.pager
                val currIndex = pager.currentItem
                if (currIndex < repository.getCurrentAlbum().getFileCount()) {
                    val repoFile = repository.getCurrentAlbum().getFileList()[currIndex]
                    lifecycleScope.launch {
                        pdfViewModel.shareFile(requireActivity(), repository, repoFile)
                    }
                }
            }
        }
        // Every branch falls through to false, including those that handled the item.
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Prefix each item title with its icon
        val iconSize = 16

        menu.findItem(R.id.item_save_to_system_albums)?.let { saveItem ->
            val saveIcon = IconicsDrawable(this@ReflowFragment.requireContext(), FontAwesome.Icon.faw_file_download)
            saveIcon.apply {
                a5.d_2.I(this, ContextCompat.getColor(this@ReflowFragment.requireContext(), R.color.icon_tint))
                com.google.gson.internal.n_2.C(this, iconSize)
            }
            val label = getString(R.string.menu_item_save_to_system_albums)
            // The title is one space carrying the icon as an image span, a two-space gap, then the
            // label text.
            val nameLabel = " ".withImage(saveIcon).concat("  ").concat(label.toSpannableString())
            saveItem.title = nameLabel
        }
        menu.findItem(R.id.item_export_file)?.let { exportItem ->
            val exportIcon = IconicsDrawable(this@ReflowFragment.requireContext(), FontAwesome.Icon.faw_file_export)
            exportIcon.apply {
                a5.d_2.I(this, ContextCompat.getColor(this@ReflowFragment.requireContext(), R.color.icon_tint))
                com.google.gson.internal.n_2.C(this, iconSize)
            }
            val label = getString(R.string.menu_item_export_file)
            val nameLabel = " ".withImage(exportIcon).concat("  ").concat(label.toSpannableString())
            exportItem.title = nameLabel
        }
        menu.findItem(R.id.item_open_file)?.let { openItem ->
            val openIcon = IconicsDrawable(this@ReflowFragment.requireContext(), FontAwesome.Icon.faw_share_square)
            openIcon.apply {
                a5.d_2.I(this, ContextCompat.getColor(this@ReflowFragment.requireContext(), R.color.icon_tint))
                com.google.gson.internal.n_2.C(this, iconSize)
            }
            val label = getString(R.string.menu_item_open_file)
            val nameLabel = " ".withImage(openIcon).concat("  ").concat(label.toSpannableString())
            openItem.title = nameLabel
        }
        menu.findItem(R.id.item_share_file)?.let { shareItem ->
            val shareIcon = IconicsDrawable(this@ReflowFragment.requireContext(), FontAwesome.Icon.faw_share_alt)
            shareIcon.apply {
                a5.d_2.I(this, ContextCompat.getColor(this@ReflowFragment.requireContext(), R.color.icon_tint))
                com.google.gson.internal.n_2.C(this, iconSize)
            }
            val label = getString(R.string.menu_item_share_file)
            val nameLabel = " ".withImage(shareIcon).concat("  ").concat(label.toSpannableString())
            shareItem.title = nameLabel
        }
        menu.findItem(R.id.item_remove_file)?.let { removeItem ->
            val removeIcon = IconicsDrawable(this@ReflowFragment.requireContext(), FontAwesome.Icon.faw_trash_alt)
            removeIcon.apply {
                // Unlike the other items, removal tints both the icon and the label with
                // warn_important, to mark it as destructive.
                a5.d_2.I(this, ContextCompat.getColor(this@ReflowFragment.requireContext(), R.color.warn_important))
                com.google.gson.internal.n_2.C(this, iconSize)
            }
            val label = getString(R.string.menu_item_remove_file)
            val nameLabel = " ".withImage(removeIcon).concat("  ")
            val titleColor = label.toSpannableString()
                .withColor(ContextCompat.getColor(requireContext(), R.color.warn_important))
            removeItem.title = nameLabel.concat(titleColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page to show first comes from the navigation arguments.
        val startIndex = args.startIndex
        val pager = binding!!.pager
        // Need to wait for pager to attach before we can set item
        pager.doOnAttach {
            // view is now attached to the window manager
            pager.setCurrentItem(startIndex, false)
        }
        // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView. Entering
        // Slideshow cancels any pending tick and re-posts it, so the first page change comes one
        // full delay after the switch.
        reflowViewModel.currentMode.observe(viewLifecycleOwner) { reflowMode ->
            when (reflowMode) {
                ReflowViewModel.Mode.Normal -> {
                    _mainHandler.removeCallbacks(slideshowRunnable)
                    (activity as? MainActivity)?.showStatusBar()
                }

                ReflowViewModel.Mode.Slideshow -> {
                    _mainHandler.removeCallbacks(slideshowRunnable)
                    _mainHandler.postDelayed(slideshowRunnable, slideshowDelayMillis)
                    (activity as? MainActivity)?.hideStatusBar()
                }

                else -> {}
            }
        }
        val reflowVM = reflowViewModel
        reflowVM.requestedMode.j(ReflowViewModel.Mode.Normal)
    }

    private inner class PageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Zero pages when there is no current repository.
         */
        override fun getItemCount() =
            Repositories.getInstance().getCurrentRepository()?.getCurrentAlbum()?.getFileCount() ?: 0

        /**
         * The id is the file's hashCode, so a page keeps its fragment while the same file stays in
         * the list, even if its position changes. require throws IllegalArgumentException for a
         * position at or past the file count. With no repository the id is 0.
         */
        override fun getItemId(position: Int): Long {
            Repositories.getInstance().getCurrentRepository()?.also { repository ->
                require(position < repository.getCurrentAlbum().getFileCount())
                if (position < repository.getCurrentAlbum().getFileCount()) {
                    val item = repository.getCurrentAlbum().getFileList()[position]
                    return item.hashCode().toLong()
                }
            }
            return 0
        }

        /**
         * Hashes the whole current file list on each call; FragmentStateAdapter uses the answer to
         * decide whether a kept page fragment still belongs to an item.
         */
        override fun containsItemId(itemId: Long): Boolean {
            Repositories.getInstance().getCurrentRepository()?.also { repository ->
                return repository.getCurrentAlbum().getFileList().map { it.hashCode().toLong() }.contains(itemId)
            }
            return false
        }

        override fun createFragment(position: Int): Fragment {
            // Throws if there is no current repository; in that case the item count is 0, so the
            // pager requests no pages.
            val currentRepository = Repositories.getInstance().getCurrentRepository()!!
            return when (currentRepository) {
                is ReflowFragmentPreviewInterface -> {
                    val previewFragment = currentRepository.createReflowPreviewFragment(position)
                    previewFragment
                }

                else -> {
                    throw RuntimeException("Unsupported Preview creation")
                }
            }
        }
    }
}
