package app.cache;

import android.net.Uri;

import app.sync2.Repository;

import kotlin.Result;

import java.util.UUID;

/** Adds one shared item to an album of the open vault. */
final class ImportItem {
    private ImportItem() {
    }

    /** The error of the import, or null when the item was added. */
    static Throwable importItem(Repository repository, CacheFragment fragment, UUID albumId, Uri uri, String mimeType, String displayName) {
        Object outcome = repository.addUri(fragment.requireContext(), albumId, uri, mimeType, displayName);
        return outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
    }
}
