/*
 * Handles dialog buttons on the album screen by deleting content from the Repository singleton.
 * Mode 0 removes every file of the current album but keeps the album itself. Any other mode
 * removes the files, the album entry and the album's matching entry in the repository index, then
 * saves the index. Both paths then reload the album-list, selection, picker and shared view models
 * so they read the changed repository. Navigation up happens in every case, even when no
 * Repository instance exists.
 */
package app.album2;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.DialogInterface;

import com.ixrenia.common.ui.album.AlbumFragment;

import app.sync2.Repository;
import app.sync2.RepositoryAlbum;
import app.sync2.RepositoryFile;

import app.models.RepositoryKeyEncrypted;
import app.models.RepositoryKeyEncryptedAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import app.timeline.PickerViewModel;

public final class AlbumDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AlbumFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        AlbumFragment fragment = this.fragment;
        switch (mode) {
            // In mode 0 the album is looked up by the current album's id. If no album matches, no
            // files are removed, but the reloads and navigation still run.
            case 0:
                Repository repository = Repository.instance;
                if (repository != null) {
                    Context context = fragment.requireContext();
                    RepositoryAlbum album = repository.findAlbumById(repository.getCurrentAlbum().albumId);
                    if (album != null) {
                        ArrayList files = album.getFiles();
                        // File ids are first copied into their own list, so the removal loop below
                        // walks that list rather than the one returned by getFiles.
                        ArrayList fileIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                        Iterator fileIterator = files.iterator();
                        while (fileIterator.hasNext()) {
                            fileIds.add(((RepositoryFile) fileIterator.next()).fileId);
                        }
                        Iterator idIterator = fileIds.iterator();
                        while (idIterator.hasNext()) {
                            repository.removeItem(context, (UUID) idIterator.next());
                        }
                    }
                    fragment.getAlbumListViewModel().loadAlbums();
                    fragment.getSelectionViewModel().loadItems();
                    fragment.getPickerViewModel().loadItems();
                    fragment.getSharedViewModel().reload();
                }
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
            default:
                Repository repository2 = Repository.instance;
                if (repository2 != null) {
                    Context context2 = fragment.requireContext();
                    // In the other modes, a null current album id skips all removal, but the view
                    // models are still reloaded and navigation still happens.
                    UUID albumId = repository2.getCurrentAlbum().albumId;
                    if (albumId != null) {
                        Iterator albumIterator = repository2.albums.iterator();
                        // A linear search finds the position of the album with this id in
                        // repository2.albums. The position is set to -1 when no album matches,
                        // which skips the deletion. For example, with albums [A, B, C] and the id
                        // of C, albumIndex ends at 2.
                        int albumIndex = 0;
                        while (true) {
                            if (albumIterator.hasNext()) {
                                if (!Objects.equals(((RepositoryAlbum) albumIterator.next()).albumId, albumId)) {
                                    albumIndex++;
                                } else {
                                    break;
                                }
                            } else {
                                albumIndex = -1;
                                break;
                            }
                        }
                        if (albumIndex != -1) {
                            // The files are removed before the album entry, because the file list
                            // is read from the album at albumIndex. That position only points to
                            // this album until remove(albumIndex) runs.
                            ArrayList files2 = ((RepositoryAlbum) repository2.albums.get(albumIndex)).getFiles();
                            ArrayList fileIds2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(files2, 10));
                            Iterator fileIterator2 = files2.iterator();
                            while (fileIterator2.hasNext()) {
                                fileIds2.add(((RepositoryFile) fileIterator2.next()).fileId);
                            }
                            Iterator idIterator2 = fileIds2.iterator();
                            while (idIterator2.hasNext()) {
                                repository2.removeItem(context2, (UUID) idIterator2.next());
                            }
                            repository2.albums.remove(albumIndex);
                            // The index keeps its own list of album entries, which is searched by
                            // the same id. Removing the entry there before saveIndex keeps the
                            // saved index in step with repository2.albums.
                            RepositoryKeyEncrypted keyInfo = repository2.index;
                            Iterator keyIterator = keyInfo.albums.iterator();
                            int keyIndex = -1;
                            int position = 0;
                            while (keyIterator.hasNext()) {
                                if (Objects.equals(((RepositoryKeyEncryptedAlbum) keyIterator.next()).id, albumId)) {
                                    keyIndex = position;
                                    break;
                                }
                                position++;
                            }
                            keyInfo.albums.remove(keyIndex);
                            repository2.saveIndex(context2);
                        }
                    }
                    // The reloads come after all removals, so each view model reads the repository
                    // without the deleted files or album before the screen is left.
                    fragment.getAlbumListViewModel().loadAlbums();
                    fragment.getSelectionViewModel().loadItems();
                    fragment.getPickerViewModel().loadItems();
                    fragment.getSharedViewModel().reload();
                }
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
        }
    }

    public AlbumDialogClickListener(int mode, AlbumFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
