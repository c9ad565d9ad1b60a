/*
 * Holds a repository's sync settings. saveTo wraps them in SyncOptions, writes them as UTF-8 JSON
 * to the given file, then passes that file to StorageUploader. It returns false when the file
 * cannot be opened or an IllegalArgumentException is thrown, and true once the upload call
 * returns.
 */
package app.sync2;

import android.content.Context;

import app.models.SyncOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;

public final class RepositoryConfig {
    public String name = "";
    /**
     * Default cache lifetime: 300 seconds, which is five minutes.
     */
    public long cacheSeconds = 300;
    public AppDateTime settings;

    public final boolean saveTo(Context context, File syncFile) {
        try {
            // writeBytes throws FileNotFoundException without declaring it
            if (false) {
                throw (FileNotFoundException) null;
            }
            SyncOptions syncOptions = new SyncOptions(this);
            Json json = JsonConfig.json;
            json.getClass();
            String string = json.encodeToString(SyncOptions.Companion.serializer(), syncOptions);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = string.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // Any exception thrown here skips the upload call, so nothing is uploaded unless the
            // local write finished.
            FilesKt.writeBytes(syncFile, bytes);
            StorageUploader storageUploader = StorageUploader.INSTANCE;
            storageUploader.uploadFile(context, syncFile);
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IllegalArgumentException e2) {
            return false;
        }
    }
}
