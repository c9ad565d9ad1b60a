/*
 * Reacts to a dialog button press. The kind field chooses the action, and target and owner are
 * cast to the types that action needs. Kinds 0 and 1 read an EditText to rename the current album
 * or to create a new one through the Repository singleton. Kind 2 switches Repository.instance to
 * the repository checked in a list dialog. Any other kind treats the typed text as an account ID
 * and posts a login request. The casts at the top of each branch are the contract: a target or
 * owner of another type throws ClassCastException.
 */
package app.album2

import app.dispatch.ThunkFunction as AccountCallback
import androidx.appcompat.app.AppCompatActivity
import android.content.DialogInterface
import android.os.Build
import android.widget.EditText
import com.ixrenia.common.R
import com.ixrenia.common.ui.album.AlbumFragment
import com.ixrenia.common.ui.album.AlbumsFragment
import com.ixrenia.common.ui.settings.AccountFragment
import app.sync2.AccountApi
import app.sync2.ApiClient
import app.sync2.ApiResponseHandler
import app.sync2.AppConfig
import app.sync2.Repository
import androidx.appcompat.app.AlertDialog as AlertDialogHost
import org.json.JSONObject
import java.util.UUID

class DialogClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val owner: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, i: Int) {
        when (kind) {
            0 -> {
                val newAlbumNameEditText = target as EditText
                val context = owner as AlbumFragment
                val safeString = newAlbumNameEditText.text.toString()

                // Nothing happens without a repository or a current album.
                val album = Repository.instance?.getCurrentAlbum()
                if (album != null) {
                    val appContext = context.requireContext()
                    Repository.instance!!

                    // Only albums of type "user" can be renamed; other types fall through without
                    // saving or retitling.
                    if (album.type == "user") {
                        // Slashes become underscores, so "Cats/Dogs" is stored as "Cats_Dogs"; a
                        // name that is empty after this aborts the rename before anything is
                        // saved.
                        val safeNewName = safeString.replace("/", "_")
                        if (safeNewName.isEmpty()) {
                            return
                        }

                        // An unchanged name skips the index update and save, but the action bar
                        // title is still set.
                        if (album.getTitle() != safeNewName) {
                            val albumId = album.albumId
                            // require throws IllegalArgumentException if the album has no id.
                            require(albumId != null)

                            // Update index
                            val repository = Repository.instance
                            if (repository != null) {
                                val index = repository.index
                                if (index != null) {
                                    // map edits matching entries in place and returns every item,
                                    // so the list keeps its length and order; a mutable copy of it
                                    // then replaces index.albums.
                                    val list = index
                                        .albums
                                        .map { item ->
                                            if (item.id == albumId) {
                                                // Found it
                                                item.name = safeNewName
                                            }
                                            item
                                        }
                                    index.albums = list.toMutableList()
                                }
                            }

                            // Save index
                            Repository.instance?.saveIndex(appContext)
                        }

                        // Update UI.
                        (context.activity as AppCompatActivity?)?.supportActionBar?.setTitle(album.getTitle())
                    }
                }
            }
            1 -> {
                val newAlbumNameEditText = target as EditText
                val context = owner as AlbumsFragment
                val safeString = newAlbumNameEditText.text.toString()

                val repository = Repository.instance
                if (repository != null) {
                    // Unlike renaming, the text is passed exactly as typed, with no slash
                    // replacement or empty check here; the album list is refreshed only when
                    // createAlbum returns non-null.
                    val probablyVal = repository.createAlbum(
                        context.requireContext(),
                        safeString,
                    )
                    if (probablyVal != null) {
                        context.albumListViewModel.refresh()
                    }
                }
            }
            2 -> {
                // The checked row position indexes straight into repos, so the list must be in the
                // same order as the dialog's rows; the cast to List<Repository> checks only that
                // target is a List.
                val repos = target as List<Repository>
                val producer = owner as () -> Unit
                val dialog = dialog as AlertDialogHost
                val repoChosen = dialog.listView
                    .run {
                        repos[checkedItemPosition]
                    }

                // The chosen repository is loaded before it becomes Repository.instance, and
                // producer runs after the switch so it sees the new instance; the dialog is
                // dismissed last.
                repoChosen.load()
                Repository.instance = repoChosen
                producer()
                dialog.dismiss()
            }
            else -> {
                val newAlbumNameEditText = target as EditText
                val context = owner as AccountFragment
                val safeString = newAlbumNameEditText.text.toString()
                // UUID.fromString throws IllegalArgumentException on malformed text; it is turned
                // into null so an error message is shown instead.
                val accountID = try {
                    UUID.fromString(safeString)
                } catch (e: IllegalArgumentException) {
                    null
                }

                if (accountID == null) {
                    val invalidAccountIdMessage = context
                        .getString(R.string.error_invalid_account_id)
                    context.showMessage(invalidAccountIdMessage)
                } else {
                    // Reset
                    context.showMessage("")
                    // Any earlier message is cleared and progress is switched on before the
                    // request is sent, and refreshAccountState is called so the fragment reflects
                    // that state.
                    context.showProgress = true
                    context.refreshAccountState()

                    // Log in with the specified Account ID
                    val accountApi = AccountApi.instance
                    val appContext = context.requireContext()
                    val handleResponse = AccountCallback(10, context)
                    // The body carries the parsed UUID, the install channel with "android" as the
                    // fallback when AppConfig returns null, and the device manufacturer and model
                    // from Build.
                    val parameters = JSONObject()
                        .put("accountID", accountID)
                        .put("channel", AppConfig.getInstallChannel(appContext) ?: "android")
                        .put("deviceName", Build.MANUFACTURER)
                        .put("deviceModel", Build.MODEL)
                    val apiClient = ApiClient.instance
                    // The reply is handled by ApiResponseHandler, which is given the
                    // AccountCallback bound to this fragment together with the account API and app
                    // context.
                    apiClient.post(
                        "account/login/account_id",
                        parameters,
                        false,
                        ApiResponseHandler(apiClient, handleResponse, accountApi, appContext, 0),
                    )
                }
            }
        }
    }
}
