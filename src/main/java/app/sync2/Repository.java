/*
 * Keeps an unlocked, encrypted media repository in memory and on disk. The constructor takes the
 * key header, the raw key and the decrypted index, and builds one album object per index album.
 * load scans the root directory for .meta headers, decrypts each with the index AES key, and
 * rebuilds items, albums and date groups through insertItem. addBytes, addUri and addStream write
 * a new file's encrypted metadata header, its data and a JPEG thumbnail under a per-day directory,
 * uploading each through StorageUploader. The save methods rewrite key.json from keyInfo, and
 * removeItem undoes an insert both in memory and in storage.
 */
package app.sync2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;
import org.cryptonode.jncryptor.AES256JNCryptor;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import app.config.AppHelpers;
import app.config.AppUtils;
import app.models.RepositoryFileMeta;
import app.models.RepositoryFileMetaEncrypted;
import app.models.RepositoryKey;
import app.models.RepositoryKeyEncrypted;
import app.models.RepositoryKeyEncryptedAlbum;
import app.encoding.Base64Codec;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.cryptonode.jncryptor.CryptorException;

public final class Repository {

    /**
     * Shared handle returned by getInstance; the constructor does not assign it, so it is null
     * until code outside this class sets it.
     */
    public static Repository instance;

    public static Repository getInstance() {
        return instance;
    }

    public final File rootDir;
    public final RepositoryConfig config;
    public final RepositoryKey keyInfo;
    /**
     * Raw repository key: saveIndex uses it as the AES-GCM key for the index, and savePassword,
     * saveEmailResetKey and savePasswordHint encrypt these bytes under a caller-supplied string.
     */
    public final byte[] key;

    public final UUID repositoryId;
    /**
     * Every loaded or added file, re-sorted with SortComparator(2) after each insert; removeItem
     * deletes from it by position.
     */
    public final ArrayList items;
    /**
     * The constructor puts the "main" album first, which getMainAlbum and findAlbumById(null) rely
     * on, then one "user" album per index entry.
     */
    public final ArrayList albums;
    /**
     * One RepositoryTimelineGroup per date string from getDateString, plus at most one
     * "date_unknown" group that findDateGroup creates for empty dates.
     */
    public final ArrayList dateGroups;
    /**
     * Not part of albums; getCurrentAlbum falls back to it while no album has been set.
     */
    public final RepositoryAlbum timelineAlbum;

    private RepositoryAlbum currentAlbum;
    /**
     * Reference point for getCacheSecondsLeft; it is set at construction and by refreshToday.
     */
    public AppDateTime today;
    /**
     * Decrypted index: its albums list defines the user albums, and its hex indexAesKey encrypts
     * every file's metadata header.
     */
    public final RepositoryKeyEncrypted index;

    public Repository(File repositoryPath, RepositoryConfig config, RepositoryKey header, byte[] key, RepositoryKeyEncrypted index) {
        Intrinsics.checkNotNullParameter(repositoryPath, "repositoryPath");

        this.items = new ArrayList();
        // Because the main album is already present, the loop below adds no album for an index
        // entry whose id is null, since findAlbumById(null) returns this album.
        this.albums = CollectionsKt.arrayListOf(new RepositoryAlbum(this, "main", null));
        this.dateGroups = new ArrayList();
        this.timelineAlbum = new RepositoryAlbum(this, "timeline", null);
        this.today = AppDateTime.now();

        UUID repositoryId = header.id;
        // A header without an id fails here with NullPointerException before any field is
        // assigned.
        Intrinsics.checkNotNull(repositoryId);
        this.repositoryId = repositoryId;
        this.rootDir = repositoryPath;
        this.config = config;
        this.keyInfo = header;
        this.key = key;
        this.index = index;

        for (RepositoryKeyEncryptedAlbum albumInfo : (List<RepositoryKeyEncryptedAlbum>) index.albums) {
            // Index entries whose id already has an album object are skipped, so duplicate ids in
            // the index yield one album.
            if (findAlbumById(albumInfo.id) == null) {
                UUID uuid = albumInfo.id;
                Intrinsics.checkNotNullParameter(uuid, "albumID");
                albums.add(new RepositoryAlbum(this, "user", uuid));
            }
        }
    }

    /**
     * Passes a null album id to addStream, and insertItem falls back to the main album when no
     * index album matches. closeFinally closes the stream whether addStream returns or throws, and
     * attaches any close failure to the original exception.
     */
    public final Object addBytes(Context context, byte[] bytes, String mimeType, long fileSize, String displayName) throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(displayName, "filename");

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        Object result;
        try {
            result = addStream(context, null, inputStream, mimeType, fileSize, displayName);
        } catch (Throwable e) {
            CloseableKt.closeFinally(inputStream, e);
            throw e;
        }
        CloseableKt.closeFinally(inputStream, null);
        return result;
    }

    /**
     * The size comes from a file descriptor that is closed at once, and a separate input stream is
     * then opened for the bytes. A missing size or stream returns a Result failure instead of
     * throwing; any other Throwable escapes unchecked through sneakyThrow.
     */
    public final Object addUri(Context context, UUID album, Uri fileUri, String mimeType, String displayName) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileUri, "uri");
            Long size = null;
            InputStream is = null;
            try {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(fileUri, "r");
                if (parcelFileDescriptor != null) {
                    size = parcelFileDescriptor.getStatSize();
                    parcelFileDescriptor.close();
                }
                is = context.getContentResolver().openInputStream(fileUri);
            } catch (FileNotFoundException ignored) {
            }
            // Either call may throw FileNotFoundException, which is swallowed above, or return
            // null. If the descriptor opened but the stream did not, size is set while is stays
            // null, and the result is still the failure.
            if (size == null || is == null) {
                return ResultKt.createFailure(new Throwable("Open Input File Failed"));
            }
            Object result;
            try {
                result = addStream(context, album, is, mimeType, size, displayName);
            } catch (Throwable e) {
                CloseableKt.closeFinally(is, e);
                throw e;
            }
            CloseableKt.closeFinally(is, null);
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Adds one file in two phases. First the encrypted metadata header is written, uploaded and
     * inserted into the in-memory lists; then the content goes to the data channel, followed by a
     * thumbnail and an optional duration. The return is either the String "file added" or a Kotlin
     * Result.Failure, so callers must test for Result.Failure rather than cast the result to
     * RepositoryFile.
     */
    public final Object addStream(Context context, UUID albumId, InputStream inputStream, String mimeType, long fileSize, String displayName) throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(displayName, "filename");

        AppDateTime now = AppDateTime.now();

        // Shifts the date back by a random number of days, up to ten
        if (AppSettings.DEFAULT.autoLogin) {
            // IntRange(-10, 0) is inclusive, so offsetDays is one of 11 values from -10 to 0.
            IntRange dayRange = new IntRange(-10, 0);
            Random random = Random.Default;
            int offsetDays;
            try {
                offsetDays = RandomKt.nextInt(random, dayRange);
            } catch (IllegalArgumentException e) {
                // nextInt throws IllegalArgumentException only for an empty range, which -10..0
                // never is; the rethrow turns it into NoSuchElementException.
                throw new NoSuchElementException(e.getMessage());
            }
            // Days become seconds; for example, an offset of -3 gives -3*24*3600 = -259200
            // seconds.
            now = AppDateTime.plusSeconds(now, (long) offsetDays * 24 * 3600);
        }

        // The possibly shifted date names the per-day directory, so all files with the same date
        // string share one directory.
        File timeDir = new File(rootDir, AppDateTime.formatWithDefault(now, "yyyy-MM-dd", 2));
        UUID fileId = UUID.randomUUID();
        RepositoryFileMetaEncrypted metaObj = new RepositoryFileMetaEncrypted(albumId, displayName, fileSize, mimeType, now);
        // Each file gets a fresh random IV, stored in clear in the header so that load can decrypt
        // the metadata with the shared index key.
        String ivHex = AppUtils.bytesToHex(AppHelpers.generateRandomBytes());
        RepositoryFileMeta header = new RepositoryFileMeta(ivHex);

        Object result;
        // The labelled block lets each failure skip the remaining header steps with result already
        // set to a failure.
        saved: {
            Json json;
            Charset charset;
            try {
                // Kotlin code below may throw this without declaring it
                if (false) {
                    throw (CryptorException) null;
                }
                json = JsonConfig.json;
                String metaJson = json.encodeToString(RepositoryFileMetaEncrypted.Companion.serializer(), metaObj);
                charset = Charsets.UTF_8;
                // Mode 1 is used here and mode 2 in load, where the same index key and this IV
                // turn the header back into metadata.
                byte[] encryptedMeta = AppHelpers.aesGcmCrypt(metaJson.getBytes(charset), AppUtils.hexToBytes(index.indexAesKey), AppUtils.hexToBytes(ivHex), 1);
                header.encrypted = Base64Codec.encode(encryptedMeta);
            } catch (IllegalArgumentException | CryptorException e) {
                result = ResultKt.createFailure(e);
                break saved;
            }

            // From here result holds the RepositoryFile; the catches below replace it with a
            // failure if writing throws.
            RepositoryFile repoFile = new RepositoryFile(fileId, timeDir, header, metaObj);
            result = repoFile;
            try {
                // Kotlin code below may throw this without declaring it
                if (false) {
                    throw (FileNotFoundException) null;
                }
                File headerFile = repoFile.getMetaFile();
                // A false return from mkdir, which happens when the directory already exists, is
                // not treated as an error.
                timeDir.mkdir();
                byte[] headerBytes = json.encodeToString(RepositoryFileMeta.Companion.serializer(), header).getBytes(charset);
                FilesKt.writeBytes(headerFile, headerBytes);
                // The header is uploaded now; the data and thumb files are uploaded later, only
                // after each one is written.
                StorageUploader.INSTANCE.uploadFile(context, headerFile);
            } catch (IllegalArgumentException e) {
                result = ResultKt.createFailure(e);
                break saved;
            } catch (FileNotFoundException e) {
                // The header file is removed, and so is the day directory if it is now empty,
                // because File.delete on a directory fails while it still holds entries.
                repoFile.getMetaFile().delete();
                timeDir.delete();
                result = ResultKt.createFailure(e);
                break saved;
            }
            // Reached only after the header was written, so the file appears in items, its album
            // and its date group before its data is written.
            insertItem(repoFile);
        }

        // Past the block, result is either the inserted RepositoryFile or a failure.
        if (!(result instanceof Result.Failure)) {
            RepositoryFile repoFile = (RepositoryFile) result;
            FileVariant channel = FileVariant.data;

            // writeStream copies the caller's stream into the data channel. The stream is not
            // closed here; addBytes and addUri close theirs.
            Object writeResult = repoFile.writeStream(channel, inputStream, fileSize);
            if (!(writeResult instanceof Result.Failure)) {
                Log.d("Repository", "File added to album: ".concat(displayName));
                StorageUploader.INSTANCE.uploadFile(context, repoFile.getFile(channel));

                Long mediaDuration = null;
                byte[] thumbBytes = null;
                // The thumbnail source depends on the MIME type of the written data: a video
                // yields a frame through MediaMetadataRetriever, and anything else is loaded by
                // Glide from the file's repository Uri.
                boolean isVideo = StringsKt.startsWith(repoFile.getMimeType(channel), "video/", false);
                DiskCacheStrategy scaleType = DiskCacheStrategy.NONE;
                if (isVideo) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // The data source is pointed at this file and channel, so the retriever reads
                    // back the content that was just written.
                    CachedMediaDataSource source = new CachedMediaDataSource();
                    source.cacheFile = repoFile;
                    source.cacheKey = channel;
                    try {
                        retriever.setDataSource(source);

                        String durationStr = retriever.extractMetadata(9);
                        // A missing value leaves mediaDuration null, so no metadata rewrite
                        // happens below; a non-numeric string throws NumberFormatException out of
                        // this method.
                        mediaDuration = durationStr != null ? Long.valueOf(Long.parseLong(durationStr)) : null;

                        Bitmap frame = retriever.getFrameAtTime();
                        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                                .load(frame)
                                .diskCacheStrategy(scaleType);
                        // get blocks the calling thread until Glide finishes, so this method must
                        // not run on the main thread.
                        FutureTarget<Bitmap> target = request.submit();
                        try {
                            Bitmap bitmap = (Bitmap) target.get();
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            // Compresses to JPEG at quality 80. If compress returns false or get
                            // throws, thumbBytes stays null and the file is kept without a
                            // thumbnail.
                            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                                thumbBytes = out.toByteArray();
                            }
                        } catch (Exception e) { }

                        // Clearing releases what Glide holds for this request. Only Exception is
                        // caught above, so this line also runs when get failed.
                        Glide.with(context).clear(target);
                    } finally {
                        // release runs even when setDataSource or frame extraction throws; that
                        // exception then propagates out of addStream.
                        retriever.release();
                    }
                } else {
                    String uriStr = repoFile.getUri();
                    RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                            .load(uriStr)
                            .diskCacheStrategy(scaleType);
                    FutureTarget<Bitmap> target = request.submit();
                    try {
                        Bitmap bitmap = (Bitmap) target.get();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                            thumbBytes = out.toByteArray();
                        }
                    } catch (Exception e) {}
                    Glide.with(context).clear(target);
                }

                byte[] thumb = thumbBytes;
                if (thumb != null) {
                    FileVariant thumbChannel = FileVariant.thumb;
                    ByteArrayInputStream thumbStream = new ByteArrayInputStream(thumb);
                    Object thumbResult;
                    try {
                        // Uses the same guarded write as the data channel, with the byte count
                        // taken exactly from the array length.
                        thumbResult = repoFile.writeStream(thumbChannel, thumbStream, thumb.length);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(thumbStream, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(thumbStream, null);
                    // A thumbnail failure is only logged; the add still counts as successful.
                    if (!(thumbResult instanceof Result.Failure)) {
                        Log.d("Repository", "Thumb file saved: " + thumb.length);
                        StorageUploader.INSTANCE.uploadFile(context, repoFile.getFile(thumbChannel));
                    }
                    Throwable e = (thumbResult instanceof Result.Failure ? ((Result.Failure) thumbResult).exception : null);
                    if (e != null) {
                        Log.e("Repository", "Failed to save thumb file: " + displayName + " " + e);
                    }
                }

                Long duration = mediaDuration;
                if (duration != null) {
                    // The duration is known only after the data is written, so saveMeta writes the
                    // header a second time.
                    repoFile.metaEncrypted.duration = duration;
                    repoFile.saveMeta(this);
                }

                // Success returns this marker string, not the RepositoryFile.
                return "file added";
            } else {
                // A failed data write returns its own failure.
                Throwable e = (writeResult instanceof Result.Failure ? ((Result.Failure) writeResult).exception : null);
                if (e != null) {
                    Log.e("Repository", "Failed to add file: ".concat(displayName));
                    return ResultKt.createFailure(e);
                }
            }
        }

        // Reached when the header phase failed, or when a failed write carried no exception; an
        // empty Throwable is the last fallback.
        Throwable e = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (e != null) {
            return ResultKt.createFailure(e);
        }
        return ResultKt.createFailure(new Throwable());
    }

    // Newest first, as com.fendavo.data's sortByDate orders a repository's files.
    private static void sortByDate(List files) {
        // Lists of zero or one element are left untouched.
        if (files.size() > 1) {
            CollectionsKt.sortWith(files, new SortComparator(2));
        }
    }

    /**
     * Places a file in all three views: items, the album whose id matches the file's albumID in
     * the index (otherwise the main album), and the group for its date string, creating the group
     * when needed. items and the group's entries are re-sorted with SortComparator(2) and the
     * groups with SortComparator(0), so callers need not sort afterwards.
     */
    public final void insertItem(RepositoryFile repoFile) {
        items.add(repoFile);
        sortByDate(items);

        RepositoryKeyEncryptedAlbum albumInfo = null;
        // Only albums listed in the index count; an albumID the index no longer lists falls back
        // to the main album.
        for (RepositoryKeyEncryptedAlbum album : (List<RepositoryKeyEncryptedAlbum>) index.albums) {
            if (Intrinsics.areEqual(album.id, repoFile.metaEncrypted.albumID)) {
                albumInfo = album;
                break;
            }
        }

        RepositoryAlbum albumObj = null;
        if (albumInfo != null) {
            albumObj = findAlbumById(albumInfo.id);
            if (albumObj == null) {
                albumObj = getMainAlbum();
            }
        } else {
            albumObj = getMainAlbum();
        }
        if (albumObj == null) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        albumObj.addFile(repoFile);

        String dateKey = repoFile.getDateString();
        // For an empty date string, findDateGroup itself creates and appends the "date_unknown"
        // group, so section is never null then and the else branch serves only new dated days.
        RepositoryTimelineGroup section = findDateGroup(dateKey);
        if (section != null) {
            ArrayList items = section.entries;
            items.add(repoFile);
            sortByDate(items);
        } else {
            // A new day gets a "normal" group keyed by its date string.
            RepositoryTimelineGroup newSection = new RepositoryTimelineGroup(dateKey, "normal");
            newSection.entries.add(repoFile);
            sortByDate(newSection.entries);
            dateGroups.add(newSection);
        }

        if (dateGroups.size() > 1) {
            // The groups are re-sorted after each insert so that a new day lands in order.
            CollectionsKt.sortWith(dateGroups, new SortComparator(0));
        }
    }

    /**
     * Each .meta file in a direct subdirectory of rootDir becomes one RepositoryFile through
     * insertItem, so loaded files land in albums and date groups exactly as added ones do.
     */
    public final void load() {
        // Files are taken out of their albums and the date groups are cleared along with items,
        // so insertItem adds each file once.
        for (Object item : items) {
            RepositoryFile repoFile = (RepositoryFile) item;
            RepositoryAlbum albumObj = findAlbumById(repoFile.metaEncrypted.albumID);
            (albumObj != null ? albumObj : getMainAlbum()).removeFile(repoFile);
        }
        dateGroups.clear();
        items.clear();
        // An IOException that is not a FileNotFoundException, for instance from readBytes, is not
        // caught per file. It ends the whole scan here and keeps the files inserted so far.
        try {
            // Kotlin code below may throw this without declaring it
            if (false) {
                throw (IOException) null;
            }
            // listFiles returns null when rootDir is missing or is not a directory, which leaves
            // the repository empty.
            File[] timeDirs = rootDir.listFiles();
            if (timeDirs != null) {
                for (File timeDir : timeDirs) {
                    if (timeDir.isDirectory()) {
                        File[] files = timeDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // Only header files are read; the other files in the day directory
                                // are reached through each header's RepositoryFile.
                                if (!FilesKt.getExtension(file).equals("meta")) {
                                    continue;
                                }
                                // A broken or unreadable entry is skipped
                                try {
                                    // Kotlin code below may throw this without declaring it
                                    if (false) {
                                        throw (GeneralSecurityException) null;
                                    }
                                    UUID uuid = null;
                                    try {
                                        // The file name without extension must parse as a UUID,
                                        // which becomes the file id; for example, "notes.meta" is
                                        // skipped.
                                        uuid = UUID.fromString(FilesKt.getNameWithoutExtension(file));
                                    } catch (IllegalArgumentException ignored) {}
                                    if (uuid == null) {
                                        continue;
                                    }
                                    FileInputStream stream = new FileInputStream(file);
                                    try {
                                        String headerJson = new String(ByteStreamsKt.readBytes(stream), Charset.forName("UTF-8"));
                                        Json json = JsonConfig.json;
                                        RepositoryFileMeta header = (RepositoryFileMeta) json.decodeFromString(RepositoryFileMeta.Companion.serializer(), headerJson);
                                        byte[] encryptedMeta = Base64Codec.decode(header.encrypted);
                                        // The header's IV and the index AES key must be the pair
                                        // used in addStream. A header that does not decrypt is
                                        // skipped only if the error is one of the types the catch
                                        // below lists.
                                        byte[] metaBytes = AppHelpers.aesGcmCrypt(encryptedMeta, AppUtils.hexToBytes(index.indexAesKey), AppUtils.hexToBytes(header.metaCryptoIv), 2);
                                        String metaJson = new String(metaBytes, Charset.forName("UTF-8"));
                                        RepositoryFileMetaEncrypted meta = (RepositoryFileMetaEncrypted) json.decodeFromString(RepositoryFileMetaEncrypted.Companion.serializer(), metaJson);
                                        insertItem(new RepositoryFile(uuid, timeDir, header, meta));
                                    } catch (Throwable e) {
                                        CloseableKt.closeFinally(stream, e);
                                        throw e;
                                    }
                                    CloseableKt.closeFinally(stream, null);
                                } catch (FileNotFoundException | GeneralSecurityException | IllegalArgumentException ignored) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
        sortByDate(items);
    }

    /**
     * Returns -1 when there is no reference time or when cacheSeconds is negative, and 0 once
     * today plus cacheSeconds has passed. Otherwise it returns the seconds left; for example, with
     * today refreshed 100 seconds ago and cacheSeconds 300, limit lies 200 seconds ahead.
     */
    public final long getCacheSecondsLeft() {
        AppDateTime reference = today;
        if (reference == null) {
            return -1;
        }
        long cacheSeconds = config.cacheSeconds;
        if (cacheSeconds < 0) {
            return -1;
        }
        AppDateTime now = AppDateTime.now();
        AppDateTime limit = AppDateTime.plusSeconds(reference, cacheSeconds);
        return limit.isBefore2(now) ? 0 : now.secondsUntil(limit);
    }

    public final File getKeyFile() {
        // key.json in the repository root holds the serialized keyInfo; every save method rewrites
        // the whole file.
        return new File(rootDir, "key.json");
    }

    /**
     * A non-null password stores the raw key encrypted under that password with JNCryptor in
     * passwordEncryptedKey, and null removes that entry. key.json is written locally with no
     * StorageUploader call, and false is returned for the caught error types.
     */
    public final boolean savePassword(String newPassword) {
        RepositoryKey header = keyInfo;
        try {
            // Kotlin code below may throw these without declaring them
            if (false) {
                throw (FileNotFoundException) null;
            }
            if (false) {
                throw (CryptorException) null;
            }

            if (newPassword != null) {
                AES256JNCryptor decryptor = new AES256JNCryptor();
                // salt holds the raw repository key, which is the data encrypted here.
                byte[] salt = key;
                char[] password = newPassword.toCharArray();
                Intrinsics.checkNotNullExpressionValue(password, "toCharArray(...)");
                header.passwordEncryptedKey = Base64Codec.encode(decryptor.encryptData(salt, password));
            } else {
                header.passwordEncryptedKey = null;
            }

            Json json = JsonConfig.json;
            String headerJson = json.encodeToString(RepositoryKey.Companion.serializer(), header);
            File headerFile = getKeyFile();
            byte[] headerBytes = headerJson.getBytes(Charsets.UTF_8);
            FilesKt.writeBytes(headerFile, headerBytes);
            return true;
        } catch (FileNotFoundException | CryptorException | IllegalArgumentException ignored) {
            return false;
        }

    }

    /**
     * Wraps the repository key under the e-mail reset secret (client key followed by server key)
     * into key.json, so that the forgot-password flow can open the vault again.
     */
    public final boolean saveEmailResetKey(String secret) {
        // A null secret throws NullPointerException, and a failed file write is not among the
        // caught types, so both propagate. key.json is not uploaded here.
        try {
            keyInfo.emailResetEncryptedKey = Base64Codec.encode(new AES256JNCryptor().encryptData(key, secret.toCharArray()));
            FilesKt.writeBytes(getKeyFile(), JsonConfig.json.encodeToString(RepositoryKey.Companion.serializer(), keyInfo).getBytes(Charsets.UTF_8));
            return true;
        } catch (CryptorException | IllegalArgumentException ignored) {
            return false;
        }
    }

    /**
     * Stores the raw key encrypted under the given hint string in fingerprintEncryptedKey, or
     * clears that entry for null, then writes and uploads key.json. It returns false only for the
     * caught error types.
     */
    public final boolean savePasswordHint(Context context, String hint) {
        RepositoryKey header = keyInfo;
        try {
            // Kotlin code below may throw these without declaring them
            if (false) {
                throw (FileNotFoundException) null;
            }
            if (false) {
                throw (CryptorException) null;
            }

            if (hint != null) {
                AES256JNCryptor decryptor = new AES256JNCryptor();
                byte[] salt = key;
                char[] passwordHint = hint.toCharArray();
                Intrinsics.checkNotNullExpressionValue(passwordHint, "toCharArray(...)");
                header.fingerprintEncryptedKey = Base64Codec.encode(decryptor.encryptData(salt, passwordHint));
            } else {
                header.fingerprintEncryptedKey = null;
            }

            Json json = JsonConfig.json;
            String headerJson = json.encodeToString(RepositoryKey.Companion.serializer(), header);
            File headerFile = getKeyFile();
            byte[] headerBytes = headerJson.getBytes(Charsets.UTF_8);
            FilesKt.writeBytes(headerFile, headerBytes);

            StorageUploader.INSTANCE.uploadFile(context, getKeyFile());
            return true;
        } catch (FileNotFoundException | CryptorException | IllegalArgumentException e) {
            return false;
        }

    }

    /**
     * Encrypts the index JSON with AES-GCM under the raw key, stores the algorithm name, IV and
     * ciphertext in keyInfo, then writes and uploads key.json. Errors of the caught types are
     * swallowed, so callers such as createAlbum get no signal that the index was not saved.
     */
    public final void saveIndex(Context context) {
        RepositoryKey header = keyInfo;
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Kotlin code below may throw these without declaring them
            if (false) {
                throw (FileNotFoundException) null;
            }
            if (false) {
                throw (CryptorException) null;
            }

            // A new IV is made on every save because GCM must not reuse a nonce under the same
            // key; it is stored beside the ciphertext for decryption.
            String ivHex = AppUtils.bytesToHex(AppHelpers.generateRandomBytes());
            byte[] indexBytes = JsonConfig.json.encodeToString(RepositoryKeyEncrypted.Companion.serializer(), index).getBytes(Charsets.UTF_8);
            byte[] encryptedIndex = AppHelpers.aesGcmCrypt(indexBytes, key, AppUtils.hexToBytes(ivHex), 1);

            header.keyCryptoAlgorithm = "AES/GCM/NoPadding";
            header.keyCryptoIv = ivHex;
            header.keyEncrypted = Base64Codec.encode(encryptedIndex);

            Json json = JsonConfig.json;
            String headerJson = json.encodeToString(RepositoryKey.Companion.serializer(), header);
            File headerFile = getKeyFile();
            byte[] headerBytes = headerJson.getBytes(Charsets.UTF_8);
            FilesKt.writeBytes(headerFile, headerBytes);

            StorageUploader.INSTANCE.uploadFile(context, getKeyFile());
        } catch (FileNotFoundException | CryptorException | IllegalArgumentException ignored) {
        }

    }

    /**
     * Returns null when an album with the slash-free name already exists. The lookup replaces "/"
     * with "_" while the index stores the display name unchanged, so "a/b" is checked as "a_b" but
     * saved as "a/b".
     */
    public final RepositoryAlbum createAlbum(Context context, String albumDisplayName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(albumDisplayName, "albumDisplayName");
        String albumName = albumDisplayName.replace("/", "_");
        if (findAlbumByName(albumName) != null) {
            return null;
        }
        UUID uuid = UUID.randomUUID();
        RepositoryKeyEncryptedAlbum albumInfo = new RepositoryKeyEncryptedAlbum();
        albumInfo.id = uuid;
        albumInfo.name = albumDisplayName;
        index.albums.add(albumInfo);
        // The index is saved before the album object is added, so a later constructor call
        // rebuilds this album from the index.
        saveIndex(context);
        albums.add(new RepositoryAlbum(this, "user", uuid));
        // The lookup by id returns the object just added.
        return findAlbumById(uuid);
    }

    public final void setCurrentAlbum(RepositoryAlbum album) {
        currentAlbum = album;
    }

    public final RepositoryAlbum getCurrentAlbum() {
        RepositoryAlbum album = currentAlbum;
        return album != null ? album : timelineAlbum;
    }

    /**
     * Returns a new list, in the sorted order of items, of the files whose decrypted metadata
     * resolves to mediaType; changing it does not touch items.
     */
    public final ArrayList filterByType(MediaType mediaType) {
        List items = this.items;
        ArrayList filtered = new ArrayList();

        for (Object item : items) {
            if (((RepositoryFile) item).metaEncrypted.resolveMediaType() == mediaType) {
                filtered.add(item);
            }
        }
        return (ArrayList) CollectionsKt.toMutableList(filtered);
    }

    /**
     * Undoes insertItem for one file id and deletes its data, thumb and header files both locally
     * and through StorageUploader. An unknown id does nothing.
     */
    public final void removeItem(Context context, UUID uuid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uuid, "id");

        List items = this.items;
        Iterator iterator = items.iterator();
        // i ends as the file's position in items, or -1 when no file has this id.
        int i = 0;
        boolean isFound = false;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(((RepositoryFile) iterator.next()).fileId, uuid)) {
                isFound = true;
                break;
            }
            i++;
        }
        if (!isFound) {
            i = -1;
        }

        if (i != -1) {
            RepositoryFile repoFile = (RepositoryFile) items.get(i);

            // A null album id resolves to the main album; an id with no album object returns null
            // and skips removal from an album.
            RepositoryAlbum albumObj = findAlbumById(repoFile.metaEncrypted.albumID);
            if (albumObj != null) {
                albumObj.removeFile(repoFile);
            }

            String dateKey = repoFile.getDateString();
            int sectionIdx = -1;
            ArrayList sections = this.dateGroups;
            for (Object sectionObj : sections) {
                if (Intrinsics.areEqual(((RepositoryTimelineGroup) sectionObj).timelineDay, dateKey)) {
                    sectionIdx = sections.indexOf(sectionObj);
                    break;
                }
            }
            if (sectionIdx != -1) {
                RepositoryTimelineGroup section = (RepositoryTimelineGroup) sections.get(sectionIdx);

                ArrayList sectionItems = section.entries;
                int itemIdx = -1;
                for (Object item : sectionItems) {
                    if (Intrinsics.areEqual(((RepositoryFile) item).fileId, repoFile.fileId)) {
                        itemIdx = sectionItems.indexOf(item);
                        break;
                    }
                }
                if (itemIdx != -1) {
                    sectionItems.remove(itemIdx);
                }
                // A day group left empty is dropped, so the timeline keeps no empty days.
                if (sectionItems.isEmpty()) {
                    sections.remove(sectionIdx);
                }
            }

            File dataFile = repoFile.getFile(FileVariant.data);
            File thumbFile = repoFile.getFile(FileVariant.thumb);
            File headerFile = repoFile.getMetaFile();

            dataFile.delete();
            thumbFile.delete();
            headerFile.delete();

            StorageUploader.INSTANCE.deleteFile(context, dataFile);
            StorageUploader.INSTANCE.deleteFile(context, thumbFile);
            StorageUploader.INSTANCE.deleteFile(context, headerFile);

            // File.delete on a directory succeeds only when the directory is empty, so the day
            // directory disappears only with its last file.
            repoFile.parentPath.delete();

            // remove(int) removes by position, and items itself is not changed between the lookup
            // above and this call.
            items.remove(i);
        }
    }

    /**
     * Accepts only "repository_file:" followed by a UUID and an optional query. The id is the text
     * after the first ':' up to the first '?', so "repository_file:<uuid>?x=1" gives <uuid>; text
     * that is not a UUID yields null instead of an exception.
     */
    public final RepositoryFile findItemByUri(String uri) {
        Intrinsics.checkNotNullParameter(uri, "fileUri");
        if (!StringsKt.startsWith(uri, "repository_file:", false)) {
            return null;
        }

        UUID uuid = null;
        int colonIdx = uri.indexOf(':');
        int questionIdx = uri.indexOf('?');

        if (questionIdx != -1) {
            String idStr = uri.substring(colonIdx + 1, questionIdx);
            Intrinsics.checkNotNullExpressionValue(idStr, "substring(...)");
            try {
                uuid = UUID.fromString(idStr);
            } catch (IllegalArgumentException ignored) {}
        } else {
            String idStr = uri.substring(colonIdx + 1);
            Intrinsics.checkNotNullExpressionValue(idStr, "substring(...)");
            try {
                uuid = UUID.fromString(idStr);
            } catch (IllegalArgumentException ignored) {}
        }

        return findItem(uuid);
    }

    /**
     * A linear search over items; a null id gives null.
     */
    public final RepositoryFile findItem(UUID uuid) {
        if (uuid != null) {
            List items = this.items;

            for (Object item : items) {
                if (Intrinsics.areEqual(((RepositoryFile) item).fileId, uuid)) {
                    return (RepositoryFile) item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * A null id means the main album, so files without an album resolve there; an id with no album
     * object gives null.
     */
    public final RepositoryAlbum findAlbumById(UUID uuid) {
        if (uuid == null) {
            return getMainAlbum();
        }
        ArrayList albums = this.albums;
        for (Object album : albums) {
            if (Intrinsics.areEqual(((RepositoryAlbum) album).albumId, uuid)) {
                return (RepositoryAlbum) album;
            }
        }
        return null;
    }

    /**
     * Compares getTitle() exactly, case included; an empty name always gives null.
     */
    public final RepositoryAlbum findAlbumByName(String name) {
        if (name.length() == 0) {
            return null;
        }
        List albums = this.albums;

        for (Object album : albums) {
            if (((RepositoryAlbum) album).getTitle().equals(name)) {
                return (RepositoryAlbum) album;
            }
        }
        return null;
    }

    public final void refreshToday() {
        today = AppDateTime.now();
    }

    /**
     * Throws IllegalArgumentException when no album has type "main"; the constructor puts one into
     * albums.
     */
    public final RepositoryAlbum getMainAlbum() {
        ArrayList albums = this.albums;
        int defaultIdx = -1;
        for (Object album : albums) {
            if (Intrinsics.areEqual(((RepositoryAlbum) album).type, "main")) {
                defaultIdx = albums.indexOf(album);
                break;
            }
        }
        if (defaultIdx == -1) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return (RepositoryAlbum) albums.get(defaultIdx);
    }

    /**
     * An empty key never returns null, because the "date_unknown" group is created and appended to
     * dateGroups if missing. A non-empty key only finds existing groups and returns null for a new
     * day, leaving creation to insertItem.
     */
    public final RepositoryTimelineGroup findDateGroup(String dateKey) {
        if (dateKey.length() == 0) {
            int unknownIdx = -1;
            ArrayList groups = this.dateGroups;
            for (Object group : groups) {
                if (Intrinsics.areEqual(((RepositoryTimelineGroup) group).type, "date_unknown")) {
                    unknownIdx = groups.indexOf(group);
                    break;
                }
            }
            RepositoryTimelineGroup unknownGroup;
            if (unknownIdx == -1) {
                unknownGroup = new RepositoryTimelineGroup(new String(), "date_unknown");
                groups.add(groups.size(), unknownGroup);
            } else {
                unknownGroup = (RepositoryTimelineGroup) groups.get(unknownIdx);
            }
            return unknownGroup;
        } else {
            int groupIdx = -1;
            ArrayList groups = this.dateGroups;
            for (Object group : groups) {
                if (Intrinsics.areEqual(((RepositoryTimelineGroup) group).timelineDay, dateKey)) {
                    groupIdx = groups.indexOf(group);
                    break;
                }
            }
            if (groupIdx != -1) {
                return (RepositoryTimelineGroup) groups.get(groupIdx);
            } else {
                return null;
            }
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
