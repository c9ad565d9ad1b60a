/*
 * Connects one fragment screen to the app bar menu through the MenuProvider callbacks, choosing
 * its behaviour from the integer kind. The host calls onCreateMenu to inflate the menu resource
 * for that kind, onPrepareMenu to adjust items before they are shown, and onMenuItemSelected when
 * an item is tapped. Each selection either writes to the shared AppSettings.DEFAULT and refreshes
 * the fragment, opens an AlertDialog whose OK button hands off to a listener object, navigates
 * with the fragment's NavController, or calls into the fragment or its AppActivity.
 * Repository.instance, AppConfig.instance, FavoriteStore and ActivityTracker are shared singletons
 * read on every call rather than cached here.
 */
package app.album2

import android.annotation.SuppressLint
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import tracking.ActivityTracker
import app.ads.ClickActionListener
import com.mikepenz.iconics.utils.sizeDp
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconValue
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import app.sync2.AppConfig
import app.sync2.AppSettings
import app.sync2.SessionManager2.INSTANCE as FavoriteStore
import app.sync2.Repository
import com.bumptech.glide.colorize
import com.bumptech.glide.concatSpannable
import com.bumptech.glide.showWarning
import com.bumptech.glide.toImageSpan
import com.bumptech.glide.toSpannableText
import com.ixrenia.common.databinding.DialogAlbumNameBinding as InputTextBinding
import com.ixrenia.common.R
import com.ixrenia.common.ui.album.AlbumFragment
import com.ixrenia.common.ui.album.AlbumsFragment
import com.ixrenia.common.ui.login.RepositoryCreateWithPasswordFragment
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.ixrenia.common.ui.settings.RepositorySettingsFragment
import com.ixrenia.common.ui.settings.RepositorySyncS3Fragment
import com.ixrenia.common.ui.timeline.TimelineFragment
import com.fendavo.AppActivity
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The kind value must match the class of fragment: 0 AlbumFragment, 1 AlbumsFragment, 2
 * RepositoryCreateWithPasswordFragment, 4 ReflowFragment, 5 RepositorySettingsFragment, 6
 * RepositorySyncS3Fragment, and any other value except 3 TimelineFragment. A mismatch throws
 * ClassCastException at the first cast, in onMenuItemSelected or onPrepareMenu, not at
 * construction.
 */
class FragmentMenuProvider(@JvmField val kind: Int, @JvmField val fragment: Fragment) : MenuProvider {
    /**
     * The lint suppression is needed because MenuBuilder.setGroupDividerEnabled is a
     * library-restricted API called directly below.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Each kind inflates exactly one menu resource; any value outside 0 to 6, such as 7 or -1,
        // falls through to the timeline menu.
        when (kind) {
            0 -> {
                menuInflater.inflate(R.menu.album_menu, menu)

                // Menus built by AppCompat are MenuBuilder instances and take the divider flag
                // directly; for any other Menu the compat call is used, and below API 28 (P) no
                // dividers are shown.
                if (menu is MenuBuilder) {
                    menu.setGroupDividerEnabled(true)
                } else {
                    if (SDK_INT >= Build.VERSION_CODES.P) {
                        MenuCompat.setGroupDividerEnabled(menu, true)
                    }
                }
            }

            1 -> {
                menuInflater.inflate(R.menu.albums_menu, menu)
            }

            2 -> {
                menuInflater.inflate(R.menu.repository_create_with_password, menu)
            }

            3 -> {
                menuInflater.inflate(R.menu.repository_selection, menu)
            }

            4 -> {
                menuInflater.inflate(R.menu.reflow_menu, menu)

                if (menu is MenuBuilder) {
                    menu.setGroupDividerEnabled(true)
                } else {
                    if (SDK_INT >= Build.VERSION_CODES.P) {
                        MenuCompat.setGroupDividerEnabled(menu, true)
                    }
                }
            }

            5 -> {
                menuInflater.inflate(R.menu.repository_settings, menu)
            }

            6 -> {
                menuInflater.inflate(R.menu.repository_sync_s3, menu)
            }

            else -> {
                // Kind 3 has no cast anywhere in this class, so any fragment type works with it;
                // this else branch and onPrepareMenu's else branch both assume a TimelineFragment.
                menuInflater.inflate(R.menu.timeline, menu)
            }
        }
    }

    /**
     * Every branch returns false, so the host never treats the tap as consumed here and other menu
     * handlers may still see the same item.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                (fragment as AlbumFragment).let {
                    val id = item.itemId
                    // The two view-mode items store their mode in the shared settings, persist it
                    // with the fragment's context, and then rebuild the grid so the change shows
                    // at once; onPrepareMenu later reads the same value to decide which item is
                    // checked.
                    if (id == R.id.list_view_mode) {
                        AppSettings.DEFAULT.viewMode = "large_icons"
                        AppSettings.DEFAULT.saveSettings(it.requireContext())
                        it.updateGridLayout()
                    } else if (id == R.id.tile_view_mode) {
                        AppSettings.DEFAULT.viewMode = "tile_list"
                        AppSettings.DEFAULT.saveSettings(it.requireContext())
                        it.updateGridLayout()
                    } else if (id == R.id.rename) {
                        // Rename does nothing when there is no repository or no current album, so
                        // no dialog opens in that case.
                        val album = Repository.instance?.getCurrentAlbum()
                        if (album != null) {
                            val albumTitle = album.getTitle()
                            val alert = AlertDialog.Builder(fragment.requireContext()).apply {
                                val activity = ActivityTracker.instance.currentActivity
                                // The title string is resolved through the tracked current
                                // activity; if none is tracked, the dialog opens with an empty
                                // title rather than failing.
                                val shortName = if (activity != null) activity.getString(R.string.renameAlbumDialogTitle, *arrayOf<Any>()) else ""
                                this.setTitle(shortName)
                                // The fragment's root view is passed only as the layout parent for
                                // parameters, with attachToRoot false, so the inflated field goes
                                // into the dialog and not into the fragment.
                                val binding = InputTextBinding.inflate(
                                    LayoutInflater.from(fragment.context),
                                    fragment.view as ViewGroup?, false
                                )
                                val albumNameText = binding.editDialogCreateAlbumName
                                // The field is prefilled with the current album title, and the OK
                                // handler receives the field itself, so it reads whatever text is
                                // there when OK is pressed.
                                albumNameText.setText(albumTitle)
                                setView(binding.root)
                                setPositiveButton(fragment.getString(android.R.string.ok),
                                    DialogClickHandler(albumNameText, 0, it))
                                setNegativeButton(fragment.getString(android.R.string.cancel), null)
                            }
                            val dialog: AlertDialog = alert.create()
                            dialog.show()
                        }
                    } else if (id == R.id.append_album) {
                        // Adding to an album and deleting an album use the same listener class,
                        // with codes 0 and 1, and differ only in title string and code; neither
                        // dialog has an input view.
                        val alert = AlertDialog.Builder(fragment.requireContext()).apply {
                            val activity = ActivityTracker.instance.currentActivity
                            val shortName = if (activity != null) activity.getString(R.string.addToAlbumTitle, *arrayOf<Any>()) else ""
                            this.setTitle(shortName)
                            setPositiveButton(fragment.getString(android.R.string.ok),
                                AlbumDialogClickListener(0, it))
                            setNegativeButton(fragment.getString(android.R.string.cancel), null)
                        }
                        val dialog: AlertDialog = alert.create()
                        dialog.show()
                    } else if (id == R.id.delete_album) {
                        val alert = AlertDialog.Builder(fragment.requireContext()).apply {
                            val activity = ActivityTracker.instance.currentActivity
                            val shortName = if (activity != null) activity.getString(R.string.deleteAlbumTitle, *arrayOf<Any>()) else ""
                            this.setTitle(shortName)
                            setPositiveButton(fragment.getString(android.R.string.ok),
                                AlbumDialogClickListener(1, it))
                            setNegativeButton(fragment.getString(android.R.string.cancel), null)
                        }
                        val dialog: AlertDialog = alert.create()
                        dialog.show()
                    }
                }

                return false
            }
            1 -> {
                if (item.itemId == R.id.create_favorite_album) {
                    (fragment as AlbumsFragment).let {
                        // When FavoriteStore.isOverLimit() is true, only a warning is shown and no
                        // dialog is created.
                        if (FavoriteStore.isOverLimit()) {
                            it.requireContext().showWarning()
                        } else {
                            val alert = AlertDialog.Builder(it.requireContext()).apply {
                                val activity = ActivityTracker.instance.currentActivity
                                val shortName = if (activity != null) activity.getString(R.string.serverAlbumDialogTitle, *arrayOf<Any>()) else ""
                                this.setTitle(shortName)
                                val binding = InputTextBinding.inflate(
                                    LayoutInflater.from(it.context),
                                    it.view as ViewGroup?, false
                                )
                                // Unlike rename, the name field starts empty, and the handler gets
                                // code 1 with the AlbumsFragment.
                                val text = binding.editDialogCreateAlbumName
                                setView(binding.root)
                                setPositiveButton(it.getString(android.R.string.ok),
                                    DialogClickHandler(text, 1, it))
                                setNegativeButton(it.getString(android.R.string.cancel), null)
                            }
                            val dialog: AlertDialog = alert.create()
                            dialog.show()
                        }
                    }
                }

                return false
            }
            2 -> {
                (fragment as RepositoryCreateWithPasswordFragment).let {
                    val id = item.itemId
                    // Both login items navigate with the same action and differ only in the "type"
                    // bundle argument, "aws" or "tencent", which the destination receives.
                    if (id == R.id.action_aws_login) {
                        val bundle = bundleOf("type" to "aws")
                        fragment.findNavController().navigate(R.id.actionToAWSLoginin2, bundle)
                    } else if (id == R.id.action_tencent_login) {
                        val bundle = bundleOf("type" to "tencent")
                        fragment.findNavController().navigate(R.id.actionToAWSLoginin2, bundle)
                    } else if (id == R.id.settings) {
                        fragment.findNavController().navigate(R.id.actionToSyncS3Settings)
                    }
                }

                return false
            }

            3 -> {
                val id = item.itemId
                // Kind 3 uses the same login and settings navigation as kind 2 and also offers
                // device settings.
                if (id == R.id.action_device) {
                    fragment.findNavController().navigate(R.id.actionToDeviceSettings)
                } else if (id == R.id.action_aws_login) {
                    val bundle = bundleOf("type" to "aws")
                    fragment.findNavController().navigate(R.id.actionToAWSLoginin2, bundle)
                } else if (id == R.id.action_tencent_login) {
                    val bundle = bundleOf("type" to "tencent")
                    fragment.findNavController().navigate(R.id.actionToAWSLoginin2, bundle)
                } else if (id == R.id.settings) {
                    fragment.findNavController().navigate(R.id.actionToSyncS3Settings)
                }

                return false
            }

            4 -> {
                (fragment as ReflowFragment).let {
                    val id = item.itemId
                    // Only these four actions go through the FavoriteStore.canSync check;
                    // delete_file skips it and goes straight to its confirmation dialog.
                    if (id == R.id.store_internal || id == R.id.save_file || id == R.id.share_link || id == R.id.share_file) {
                        // The callback passes the looked-up file id, or null if none was found, to
                        // ReflowFragment.updateFavorite.
                        val callback = { fileId: UUID? -> it.updateFavorite(fileId) }
                        var fileId: UUID? = null
                        var isLocked = false
                        val repository = Repository.instance
                        if (repository != null) {
                            // The current page of the view pager is used as the file index into
                            // the current album; binding!! throws if the fragment's binding is
                            // null, for example after its view is destroyed.
                            val index: Int = it.binding!!.viewPager.currentItem
                            // Only an upper bound is checked. With 3 files and currentItem 3, the
                            // lookup is skipped, fileId stays null and isLocked stays false, so
                            // the action goes on to the branches below, which repeat the same
                            // bound check and then do nothing.
                            if (index < repository.getCurrentAlbum().getFileCount()) {
                                val currentFileId = repository.getCurrentAlbum().getFiles()[index].fileId
                                fileId = currentFileId
                                // The check receives both the file id and its page index.
                                isLocked = FavoriteStore.canSync(currentFileId, index)
                            }
                        }

                        // A locked file cancels the action; the fragment is notified on the main thread
                        if (isLocked) {
                            Handler(Looper.getMainLooper()).post { callback(fileId) }
                        }
                        if (isLocked) {
                            return false
                        }
                    }

                    // Each action below looks up the repository, index and file again instead of
                    // reusing the values above, so each carries its own null and bound checks.
                    val itemId = item.itemId
                    if (itemId == R.id.store_internal) {
                        val repository = Repository.instance
                        if (repository != null) {
                            val index: Int = it.binding!!.viewPager.currentItem
                            if (index < repository.getCurrentAlbum().getFileCount()) {
                                val file = repository.getCurrentAlbum().getFiles()[index]
                                // The fragment's host activity is cast to AppActivity; any other
                                // host throws ClassCastException here.
                                val activity = it.activity as AppActivity
                                activity.showCountConfirm(listOf(file))
                            }
                        }
                    } else if (itemId == R.id.save_file) {
                        val repository = Repository.instance
                        if (repository != null) {
                            val index: Int = it.binding!!.viewPager.currentItem
                            if (index < repository.getCurrentAlbum().getFileCount()) {
                                val file = repository.getCurrentAlbum().getFiles()[index]
                                val activity = it.activity as AppActivity
                                val files = listOf(file)
                                if (files.isNotEmpty()) {
                                    // The list always holds the single current file, and false is
                                    // passed as the second argument to requestWritePermission.
                                    activity.requestWritePermission(files, false)
                                }
                            }
                        }
                    } else if (itemId == R.id.share_link) {
                        val repository = Repository.instance
                        if (repository != null) {
                            val index: Int = it.binding!!.viewPager.currentItem
                            if (index < repository.getCurrentAlbum().getFileCount()) {
                                val file = repository.getCurrentAlbum().getFiles()[index]
                                // Sharing runs in a coroutine on the fragment's lifecycleScope, so
                                // it is cancelled if the fragment is destroyed before it finishes.
                                it.lifecycleScope.launch { it.shareLink(file) }
                            }
                        }
                    } else if (itemId == R.id.share_file) {
                        val repository = Repository.instance
                        if (repository != null) {
                            val index: Int = it.binding!!.viewPager.currentItem
                            if (index < repository.getCurrentAlbum().getFileCount()) {
                                val file = repository.getCurrentAlbum().getFiles()[index]
                                it.lifecycleScope.launch { it.shareFile(file) }
                            }
                        }
                    } else if (itemId == R.id.delete_file) {
                        // Deletion is confirmed through a dialog; the actual work is left to
                        // ClickActionListener with code 2 and the ReflowFragment.
                        val alert = AlertDialog.Builder(fragment.requireContext()).apply {
                            val activity = ActivityTracker.instance.currentActivity
                            val shortName = if (activity != null) activity.getString(R.string.deleteFileTitle, *arrayOf<Any>()) else ""
                            this.setTitle(shortName)
                            setPositiveButton(fragment.getString(android.R.string.ok), ClickActionListener(2, it))
                            setNegativeButton(fragment.getString(android.R.string.cancel), null)
                        }
                        val dialog: AlertDialog = alert.create()
                        dialog.show()
                    }
                }

                return false
            }
            5 -> {
                // The cast to RepositorySettingsFragment happens only when device settings is
                // tapped; other items never touch the fragment.
                if (item.itemId == R.id.action_device) {
                    (fragment as RepositorySettingsFragment).findNavController().navigate(R.id.actionToDeviceSettings)
                }
                return false
            }
            6 -> {
                (fragment as RepositorySyncS3Fragment).let {
                    val id = item.itemId
                    // The up button (android.R.id.home) reaches this provider as a menu item and
                    // triggers canProceed on the fragment; the settings item opens the endpoint
                    // screen.
                    if (id == android.R.id.home) {
                        fragment.canProceed()
                    } else if (id == R.id.settings) {
                        fragment.openEndpointScreen()
                    }
                }

                return false
            }
            else -> {
                // For the timeline, only the settings item is handled, by navigating to the
                // settings destination.
                if (item.itemId == R.id.settings) {
                    (fragment as TimelineFragment).findNavController().navigate(R.id.action_timeline_to_settings)
                }

                return false
            }
        }
    }

    /**
     * Runs before the menu is shown and again whenever it is invalidated, so checked, enabled and
     * visible states follow the current shared state rather than values captured when the menu was
     * inflated.
     */
    override fun onPrepareMenu(menu: Menu) {
        when (kind) {
            0 -> {
                // Any mode other than "tile_list", including "large_icons" and an unset value,
                // checks the list item.
                if (AppSettings.DEFAULT.viewMode == "tile_list") {
                    menu.findItem(R.id.tile_view_mode)?.isChecked = true
                } else {
                    menu.findItem(R.id.list_view_mode)?.isChecked = true
                }
                val repository = Repository.instance
                // Rename and delete are disabled only for an album whose type is "main"; with no
                // repository, or a null current album, both stay enabled.
                if (repository != null && repository.getCurrentAlbum()?.type == "main") {
                    menu.findItem(R.id.rename)?.isEnabled = false
                    menu.findItem(R.id.delete_album)?.isEnabled = false
                } else {
                    menu.findItem(R.id.rename)?.isEnabled = true
                    menu.findItem(R.id.delete_album)?.isEnabled = true
                }
            }
            // Kinds 1 and 5 need no changes before their menus are shown.
            1 -> {
            }
            2 -> {
                // Visibility follows the shared AppConfig flags each time the menu is prepared:
                // the AWS item shows when loggedIn is true and the Tencent item when autoLogin is
                // true. Items missing from the inflated menu are skipped through the null-safe
                // call.
                menu.findItem(R.id.action_aws_login)?.let { item ->
                    item.isVisible = AppConfig.instance.loggedIn
                }
                menu.findItem(R.id.action_tencent_login)?.let { item ->
                    item.isVisible = AppConfig.instance.autoLogin
                }
            }
            3 -> {
                menu.findItem(R.id.action_aws_login)?.let { item ->
                    item.isVisible = AppConfig.instance.loggedIn
                }
                menu.findItem(R.id.action_tencent_login)?.let { item ->
                    item.isVisible = AppConfig.instance.autoLogin
                }
            }
            4 -> {
                (fragment as ReflowFragment).let {
                    // Each reflow item gets a new 16 dp Font Awesome icon in the highlight colour,
                    // embedded in the title text, because these items appear in the overflow list
                    // where a separate icon may not be drawn.
                    menu.findItem(R.id.store_internal)?.let { item ->
                        // Changes are applied with invalidation paused, then redrawn once
                        val icon = IconDrawable(it.requireContext(), IconValue.faw_file_download)
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        icon.colorInt = ContextCompat.getColor(it.requireContext(), R.color.adtHighlightTextColor)
                        icon.sizeDp = 16
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        val title = it.getString(R.string.store_internal)
                        // The title is built as an image span for the icon, then two spaces, then
                        // the localized text.
                        item.title = concatSpannable(concatSpannable(icon.toImageSpan(), "  "),
                            title.toSpannableText())
                    }
                    menu.findItem(R.id.save_file)?.let { item ->
                        val icon = IconDrawable(it.requireContext(), IconValue.faw_file_export)
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        icon.colorInt = ContextCompat.getColor(it.requireContext(), R.color.adtHighlightTextColor)
                        icon.sizeDp = 16
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        val title = it.getString(R.string.save_file)
                        item.title = concatSpannable(concatSpannable(icon.toImageSpan(), "  "),
                            title.toSpannableText())
                    }
                    menu.findItem(R.id.share_link)?.let { item ->
                        val icon = IconDrawable(it.requireContext(), IconValue.faw_share_square)
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        icon.colorInt = ContextCompat.getColor(it.requireContext(), R.color.adtHighlightTextColor)
                        icon.sizeDp = 16
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        val title = it.getString(R.string.share_link)
                        item.title = concatSpannable(concatSpannable(icon.toImageSpan(), "  "),
                            title.toSpannableText())
                    }
                    menu.findItem(R.id.share_file)?.let { item ->
                        val icon = IconDrawable(it.requireContext(), IconValue.faw_share_alt)
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        icon.colorInt = ContextCompat.getColor(it.requireContext(), R.color.adtHighlightTextColor)
                        icon.sizeDp = 16
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        val title = it.getString(R.string.share_file)
                        item.title = concatSpannable(concatSpannable(icon.toImageSpan(), "  "),
                            title.toSpannableText())
                    }
                    menu.findItem(R.id.delete_file)?.let { item ->
                        val icon = IconDrawable(it.requireContext(), IconValue.faw_trash_alt)
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        // The delete item uses the error colour instead of the highlight colour.
                        icon.colorInt = ContextCompat.getColor(it.requireContext(), R.color.adtErrorColor)
                        icon.sizeDp = 16
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        val title = it.getString(R.string.delete_file)
                        val iconText = concatSpannable(icon.toImageSpan(), "  ")
                        val title2 = title.toSpannableText()
                        // Here the text is coloured as well as the icon, so both parts of the
                        // delete title are drawn in the error colour.
                        item.title = concatSpannable(iconText,
                            colorize(ContextCompat.getColor(it.requireContext(), R.color.adtErrorColor), title2))
                    }
                }
            }
            5 -> {
            }
            6 -> { // Repository sync s3
                // For sync settings, the cog icon is set as the item's own icon, not placed in the
                // title, and uses the themed icon colour.
                menu.findItem(R.id.settings)?.let { item ->
                    (fragment as RepositorySyncS3Fragment).let {
                        val icon = IconDrawable(it.requireContext(), IconValue.faw_cog)
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        icon.colorInt = ContextCompat.getColor(it.requireContext(), R.color.themedWrappedIconColor)
                        icon.sizeDp = 16
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        item.icon = icon
                    }
                }
            }
            else -> {
                // The timeline settings item gets the same cog icon treatment as kind 6, after a
                // cast to TimelineFragment.
                menu.findItem(R.id.settings)?.let { item ->
                    (fragment as TimelineFragment).let {
                        val icon = IconDrawable(it.requireContext(), IconValue.faw_cog)
                        icon.invalidationEnabled = false
                        icon.invalidateSelf()
                        icon.colorInt = ContextCompat.getColor(it.requireContext(), R.color.themedWrappedIconColor)
                        icon.sizeDp = 16
                        icon.invalidationEnabled = true
                        icon.invalidateSelf()
                        icon.invalidateSelf()
                        item.icon = icon
                    }
                }
            }
        }
    }
}
