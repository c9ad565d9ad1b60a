package app.sync2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.android.gms.internal.ads.Sk;

import app.config.AppHelpers;
import app.config.AppUtils;
import app.models.RepositoryFileMeta;
import app.models.RepositoryFileMetaEncrypted;
import app.models.RepositoryKey;
import app.models.RepositoryKeyEncrypted;
import app.models.RepositoryKeyEncryptedAlbum;
import crypto.PasswordDecryptor;
import encoding.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.cryptonode.jncryptor.CryptorException;

public final class Repository {

    public static Repository instance;

    public final File rootDir;
    public final RepositoryConfig config;
    public final RepositoryKey keyInfo;
    public final byte[] key;

    public final UUID repositoryId;
    public final ArrayList items;
    public final ArrayList albums;
    public final ArrayList dateGroups;
    public final RepositoryAlbum timelineAlbum;

    public RepositoryAlbum currentAlbum;
    public AppDateTime today;
    public final RepositoryKeyEncrypted index;

    public Repository(File repositoryPath, RepositoryConfig config, RepositoryKey header, byte[] key, RepositoryKeyEncrypted index) {
        o9.i_2.f(repositoryPath, "repositoryPath");

        this.items = new ArrayList();
        // The list always starts with the single "main" album, which getMainAlbum and every null
        // album id rely on.
        this.albums = b9.l_2.D0(new RepositoryAlbum(this, "main", null));
        this.dateGroups = new ArrayList();
        this.timelineAlbum = new RepositoryAlbum(this, "timeline", null);
        this.today = android.support.v4.media.session.b_2.w();

        UUID repositoryId = header.id;
        o9.i_2.c(repositoryId);
        this.repositoryId = repositoryId;
        this.rootDir = repositoryPath;
        this.config = config;
        this.keyInfo = header;
        this.key = key;
        this.index = index;

        // One "user" album per index entry; repeated ids are added once. A null id resolves to the
        // main album, so it never creates a user album.
        for (RepositoryKeyEncryptedAlbum albumInfo : (List<RepositoryKeyEncryptedAlbum>) index.albums) {
            if (findAlbumById(albumInfo.id) == null) {
                UUID uuid = albumInfo.id;
                o9.i_2.f(uuid, "albumID");
                albums.add(new RepositoryAlbum(this, "user", uuid));
            }
        }
    }

    /**
     * A null album id sends the file to the main album. fileSize is taken as given, not from
     * bytes.length.
     */
    public final Serializable addBytes(Context context, byte[] bytes, String mimeType, long fileSize, String displayName) throws IOException {
        o9.i_2.f(mimeType, "mimeType");
        o9.i_2.f(displayName, "filename");

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        Serializable result;
        try {
            result = addStream(context, null, inputStream, mimeType, fileSize, displayName);
        } catch (Throwable e) {
            K5.a_2.f(inputStream, e);
            throw e;
        }
        K5.a_2.f(inputStream, null);
        return result;
    }

    public final Serializable addUri(Context context, UUID album, Uri fileUri, String mimeType, String displayName) {
        try {
            o9.i_2.f(context, "context");
            o9.i_2.f(fileUri, "uri");
            Long size = null;
            InputStream is = null;
            try {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(fileUri, "r");
                if (parcelFileDescriptor != null) {
                    // getStatSize gives -1 when the size is not known, and that value is then
                    // passed on as the file size. If either the descriptor or the stream cannot be
                    // opened, a failure is returned instead of throwing.
                    size = parcelFileDescriptor.getStatSize();
                    parcelFileDescriptor.close();
                }
                is = context.getContentResolver().openInputStream(fileUri);
            } catch (FileNotFoundException ignored) {
            }
            if (size == null || is == null) {
                return a9.a_2.b(new Throwable("Open Input File Failed"));
            }
            Serializable result;
            try {
                result = addStream(context, album, is, mimeType, size, displayName);
            } catch (Throwable e) {
                K5.a_2.f(is, e);
                throw e;
            }
            K5.a_2.f(is, null);
            return result;
        } catch (Throwable e) {
            // Checked exceptions leave unchanged, even though this method declares none.
            throw sneakyThrow(e);
        }
    }

    public final Serializable addStream(Context context, UUID albumId, InputStream inputStream, String mimeType, long fileSize, String displayName) throws IOException {
        o9.i_2.f(context, "context");
        o9.i_2.f(inputStream, "inputStream");
        o9.i_2.f(mimeType, "mimeType");
        o9.i_2.f(displayName, "filename");

        AppDateTime now = android.support.v4.media.session.b_2.w();

        // Shifts the date back by a random number of days, up to ten
        if (AppSettings.DEFAULT.autoLogin) {
            s9.f_2 dayRange = new s9.f_2(-10, 0, 1);
            q9.c_2 random = q9.d_2.a;
            int offsetDays;
            try {
                offsetDays = Ca.i_2.y(random, dayRange);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            // The cast makes the multiply run in long; an offset of -3 days moves the time by -3 *
            // 24 * 3600 = -259200 seconds. The shifted date also picks the yyyy-MM-dd directory
            // below, so the file is stored under that day rather than today.
            now = android.support.v4.media.session.b_2.z(now, (long) offsetDays * 24 * 3600);
        }

        File timeDir = new File(rootDir, AppDateTime.formatWithDefault(now, "yyyy-MM-dd", 2));
        UUID fileId = UUID.randomUUID();
        RepositoryFileMetaEncrypted metaObj = new RepositoryFileMetaEncrypted(albumId, displayName, fileSize, mimeType, now);
        String ivHex = AppUtils.bytesToHex(AppHelpers.generateRandomBytes());
        RepositoryFileMeta header = new RepositoryFileMeta(ivHex);

        Object result;
        saved: {
            M9.c_2 json;
            Charset charset;
            try {
                // Kotlin code below may throw this without declaring it
                if (false) {
                    throw (CryptorException) null;
                }
                json = JsonConfig.json;
                String metaJson = json.b(RepositoryFileMetaEncrypted.Companion.serializer(), metaObj);
                charset = v9.a_2.a;
                // File metadata is sealed with the index AES key and a fresh IV; that key lives
                // inside the index, which saveIndex seals with the repository key, so reading any
                // file's meta needs both. The last argument is 1 here and 2 in load when reading
                // back.
                byte[] encryptedMeta = AppHelpers.aesGcmCrypt(metaJson.getBytes(charset), AppUtils.hexToBytes(index.indexAesKey), AppUtils.hexToBytes(ivHex), 1);
                header.encryptedMeta = Base64Codec.encode(encryptedMeta);
            } catch (IllegalArgumentException | CryptorException e) {
                result = a9.a_2.b(e);
                break saved;
            }

            RepositoryFile repoFile = new RepositoryFile(fileId, timeDir, header, metaObj);
            result = repoFile;
            try {
                // Kotlin code below may throw this without declaring it
                if (false) {
                    throw (FileNotFoundException) null;
                }
                // The meta header is written and uploaded before any data, and the file joins the
                // in-memory lists only after that succeeds, so load can always rebuild an entry
                // from its meta file.
                File headerFile = repoFile.getMetaFile();
                timeDir.mkdir();
                byte[] headerBytes = json.b(RepositoryFileMeta.Companion.serializer(), header).getBytes(charset);
                l9.k_2.z(headerFile, headerBytes);
                StorageUploader.INSTANCE.uploadFile(context, headerFile);
            } catch (IllegalArgumentException e) {
                result = a9.a_2.b(e);
                break saved;
            } catch (FileNotFoundException e) {
                // Only the header of this file is removed; deleting timeDir succeeds only while it
                // is empty, so other files stored under the same day are kept.
                repoFile.getMetaFile().delete();
                timeDir.delete();
                result = a9.a_2.b(e);
                break saved;
            }
            // Runs before the data is written, so the item is already listed while its content is
            // still being stored.
            insertItem(repoFile);
        }

        if (!(result instanceof a9.i_2)) {
            RepositoryFile repoFile = (RepositoryFile) result;
            FileVariant channel = FileVariant.data;

            Object writeResult = repoFile.write(channel, inputStream, fileSize);
            if (!(writeResult instanceof a9.i_2)) {
                Log.d("Repository", "File added to album: ".concat(displayName));
                StorageUploader.INSTANCE.uploadFile(context, repoFile.getFile(channel));

                Sk metadata;
                L3.f_2 transition = L3.g_2.b;
                boolean isVideo = v9.s_2.N(repoFile.getMimeType(channel), "video/", false);
                r3.k_2 scaleType = r3.k_2.b;
                if (isVideo) {
                    metadata = new Sk(14, false);
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    CachedMediaDataSource source = new CachedMediaDataSource();
                    source.file = repoFile;
                    source.variant = channel;
                    retriever.setDataSource(source);

                    // Key 9 is MediaMetadataRetriever's duration key, a string in milliseconds, or
                    // null when the stream has none.
                    String durationStr = retriever.extractMetadata(9);
                    metadata.b = durationStr != null ? Long.valueOf(Long.parseLong(durationStr)) : null;

                    Bitmap frame = retriever.getFrameAtTime();
                    com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) com.bumptech.glide.c_2.b(context)
                            .c(context).m()
                            .K(frame)
                            .f(scaleType);
                    H3.e_2 target = new H3.e_2();
                    request.I(target, target, request, transition);
                    try {
                        Bitmap bitmap = (Bitmap) target.get();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // Thumbnails are JPEG at quality 80, whether from a video frame or an
                        // image.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                            metadata.c = out.toByteArray();
                        }
                    } catch (Exception e) { }

                    com.bumptech.glide.c_2.b(context).c(context).o(target);
                    retriever.release();
                } else {
                    metadata = new Sk(14, false);
                    String uriStr = repoFile.getUri();
                    com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) com.bumptech.glide.c_2.b(context)
                            .c(context).m()
                            .N(uriStr)
                            .f(scaleType);
                    H3.e_2 target = new H3.e_2();
                    request.I(target, target, request, transition);
                    try {
                        Bitmap bitmap = (Bitmap) target.get();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                            metadata.c = out.toByteArray();
                        }
                    } catch (Exception e) {}
                    com.bumptech.glide.c_2.b(context).c(context).o(target);
                }

                byte[] thumb = (byte[]) metadata.c;
                if (thumb != null) {
                    FileVariant thumbChannel = FileVariant.thumb;
                    ByteArrayInputStream thumbStream = new ByteArrayInputStream(thumb);
                    Object thumbResult;
                    try {
                        thumbResult = repoFile.write(thumbChannel, thumbStream, thumb.length);
                    } catch (Throwable e) {
                        K5.a_2.f(thumbStream, e);
                        throw e;
                    }
                    K5.a_2.f(thumbStream, null);
                    if (!(thumbResult instanceof a9.i_2)) {
                        Log.d("Repository", "Thumb file saved: " + thumb.length);
                        StorageUploader.INSTANCE.uploadFile(context, repoFile.getFile(thumbChannel));
                    }
                    Throwable e = a9.j.a(thumbResult);
                    if (e != null) {
                        Log.e("Repository", "Failed to save thumb file: " + displayName + " " + e);
                    }
                }

                Long duration = (Long) metadata.b;
                // The meta file is rewritten only when a duration was found.
                if (duration != null) {
                    repoFile.meta.mediaDurationMs = duration;
                    repoFile.saveMeta(this);
                }

                // Success is reported with this plain string; every failure path returns a failure
                // value instead.
                return "file added";
            } else {
                Throwable e = a9.j.a(writeResult);
                if (e != null) {
                    Log.e("Repository", "Failed to add file: ".concat(displayName));
                    return a9.a_2.b(e);
                }
            }
        }

        Throwable e = a9.j.a(result);
        if (e != null) {
            return a9.a_2.b(e);
        }
        return a9.a_2.b(new Throwable());
    }

    public final void insertItem(RepositoryFile repoFile) {
        items.add(repoFile);
        com.bumptech.glide.f_2.D(items);

        RepositoryKeyEncryptedAlbum albumInfo = null;
        for (RepositoryKeyEncryptedAlbum album : (List<RepositoryKeyEncryptedAlbum>) index.albums) {
            if (o9.i_2.a(album.id, repoFile.meta.albumID)) {
                albumInfo = album;
                break;
            }
        }

        // Files whose album id has no entry in the index, or whose album object is missing, fall
        // back to the main album.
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

        // The date key decides the timeline group; a new key starts a "normal" group, and groups
        // are re-sorted after every insert so the timeline order holds.
        String dateKey = repoFile.getDateKey();
        RepositoryTimelineGroup section = findDateGroup(dateKey);
        if (section != null) {
            ArrayList items = section.files;
            items.add(repoFile);
            com.bumptech.glide.f_2.D(items);
        } else {
            RepositoryTimelineGroup newSection = new RepositoryTimelineGroup(dateKey, "normal");
            newSection.files.add(repoFile);
            com.bumptech.glide.f_2.D(newSection.files);
            dateGroups.add(newSection);
        }

        if (dateGroups.size() > 1) {
            b9.p_2.H0(dateGroups, new SortComparator(0));
        }
    }

    public final void load() {
        // Only items is cleared; albums and date groups keep their entries, and insertItem adds to
        // them again.
        items.clear();
        try {
            // Kotlin code below may throw this without declaring it
            if (false) {
                throw (IOException) null;
            }
            File[] timeDirs = rootDir.listFiles();
            if (timeDirs != null) {
                for (File timeDir : timeDirs) {
                    if (timeDir.isDirectory()) {
                        File[] files = timeDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (!l9.k_2.v(file).equals("meta")) {
                                    continue;
                                }
                                // A broken or unreadable entry is skipped
                                try {
                                    // Kotlin code below may throw this without declaring it
                                    if (false) {
                                        throw (CryptorException) null;
                                    }
                                    UUID uuid = null;
                                    try {
                                        uuid = UUID.fromString(l9.k_2.w(file));
                                    } catch (IllegalArgumentException ignored) {}
                                    // Entries whose name is not a UUID are skipped, because that
                                    // UUID becomes the file id.
                                    if (uuid == null) {
                                        continue;
                                    }
                                    FileInputStream stream = new FileInputStream(file);
                                    try {
                                        String headerJson = new String(G2.b_2.v(stream), Charset.forName("UTF-8"));
                                        M9.c_2 json = JsonConfig.json;
                                        RepositoryFileMeta header = (RepositoryFileMeta) json.a(RepositoryFileMeta.Companion.serializer(), headerJson);
                                        byte[] encryptedMeta = Base64Codec.decode(header.encryptedMeta);
                                        byte[] metaBytes = AppHelpers.aesGcmCrypt(encryptedMeta, AppUtils.hexToBytes(index.indexAesKey), AppUtils.hexToBytes(header.iv), 2);
                                        String metaJson = new String(metaBytes, Charset.forName("UTF-8"));
                                        RepositoryFileMetaEncrypted meta = (RepositoryFileMetaEncrypted) json.a(RepositoryFileMetaEncrypted.Companion.serializer(), metaJson);
                                        insertItem(new RepositoryFile(uuid, timeDir, header, meta));
                                    } catch (Throwable e) {
                                        K5.a_2.f(stream, e);
                                        throw e;
                                    }
                                    K5.a_2.f(stream, null);
                                } catch (FileNotFoundException | CryptorException | IllegalArgumentException ignored) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
        com.bumptech.glide.f_2.D(items);
    }

    /**
     * Returns -1 when there is no reference time or caching is disabled by a negative value, 0
     * once expired, otherwise the seconds left; with 300 cache seconds refreshed 120 seconds ago
     * this gives 180.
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
        AppDateTime now = android.support.v4.media.session.b_2.w();
        AppDateTime limit = android.support.v4.media.session.b_2.z(reference, cacheSeconds);
        return limit.isBefore(now) ? 0 : now.secondsUntil(limit);
    }

    public final File getKeyFile() {
        return new File(rootDir, "key.json");
    }

    /**
     * A null password clears the stored password key. The repository key is passed as the salt.
     * key.json is written locally but not uploaded here, unlike the hint.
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
                PasswordDecryptor decryptor = new PasswordDecryptor(0);
                byte[] salt = key;
                char[] password = newPassword.toCharArray();
                o9.i_2.e(password, "toCharArray(...)");
                header.passwordKey = Base64Codec.encode(decryptor.encrypt(password, salt));
            } else {
                header.passwordKey = null;
            }

            M9.c_2 json = JsonConfig.json;
            String headerJson = json.b(RepositoryKey.Companion.serializer(), header);
            File headerFile = getKeyFile();
            byte[] headerBytes = headerJson.getBytes(v9.a_2.a);
            l9.k_2.z(headerFile, headerBytes);
            return true;
        } catch (FileNotFoundException | CryptorException | IllegalArgumentException ignored) {
            return false;
        }

    }

    /**
     * A null hint clears the stored hint. Returns false on any of the caught failures; the key
     * file is uploaded only after a successful local write.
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
                PasswordDecryptor decryptor = new PasswordDecryptor(0);
                byte[] salt = key;
                char[] passwordHint = hint.toCharArray();
                o9.i_2.e(passwordHint, "toCharArray(...)");
                header.passwordHintKey = Base64Codec.encode(decryptor.encrypt(passwordHint, salt));
            } else {
                header.passwordHintKey = null;
            }

            M9.c_2 json = JsonConfig.json;
            String headerJson = json.b(RepositoryKey.Companion.serializer(), header);
            File headerFile = getKeyFile();
            byte[] headerBytes = headerJson.getBytes(v9.a_2.a);
            l9.k_2.z(headerFile, headerBytes);

            StorageUploader.INSTANCE.uploadFile(context, getKeyFile());
            return true;
        } catch (FileNotFoundException | CryptorException | IllegalArgumentException e) {
            return false;
        }

    }

    public final void saveIndex(Context context) {
        RepositoryKey header = keyInfo;
        o9.i_2.f(context, "context");
        try {
            // Kotlin code below may throw these without declaring them
            if (false) {
                throw (FileNotFoundException) null;
            }
            if (false) {
                throw (CryptorException) null;
            }

            // Each save uses a fresh IV, and the index is sealed with the repository key itself,
            // not the index key. The mode string is stored so readers know how to open it.
            String ivHex = AppUtils.bytesToHex(AppHelpers.generateRandomBytes());
            byte[] indexBytes = JsonConfig.json.b(RepositoryKeyEncrypted.Companion.serializer(), index).getBytes(v9.a_2.a);
            byte[] encryptedIndex = AppHelpers.aesGcmCrypt(indexBytes, key, AppUtils.hexToBytes(ivHex), 1);

            header.metaMode = "AES/GCM/NoPadding";
            header.metaIv = ivHex;
            header.metaValue = Base64Codec.encode(encryptedIndex);

            M9.c_2 json = JsonConfig.json;
            String headerJson = json.b(RepositoryKey.Companion.serializer(), header);
            File headerFile = getKeyFile();
            byte[] headerBytes = headerJson.getBytes(v9.a_2.a);
            l9.k_2.z(headerFile, headerBytes);

            StorageUploader.INSTANCE.uploadFile(context, getKeyFile());
        } catch (FileNotFoundException | CryptorException | IllegalArgumentException ignored) {
        }

    }

    /**
     * Slashes are replaced by "_" for the lookup while the index keeps the display name as typed.
     * Returns null when the name is taken. An empty name never matches, so it is created but null
     * is returned.
     */
    public final RepositoryAlbum createAlbum(Context context, String albumDisplayName) {
        o9.i_2.f(context, "context");
        o9.i_2.f(albumDisplayName, "albumDisplayName");
        String albumName = v9.s_2.L(albumDisplayName, "/", "_");
        if (findAlbumByName(albumName) != null) {
            return null;
        }
        UUID uuid = UUID.randomUUID();
        RepositoryKeyEncryptedAlbum albumInfo = new RepositoryKeyEncryptedAlbum();
        albumInfo.id = uuid;
        albumInfo.name = albumDisplayName;
        // The index is saved before the album object is added, so a new album is on disk first.
        index.albums.add(albumInfo);
        saveIndex(context);
        albums.add(new RepositoryAlbum(this, "user", uuid));
        return findAlbumByName(albumName);
    }

    public final RepositoryAlbum getCurrentAlbum() {
        RepositoryAlbum album = currentAlbum;
        return album != null ? album : timelineAlbum;
    }

    public final ArrayList filterByType(MediaType mediaType) {
        List items = this.items;
        ArrayList filtered = new ArrayList();

        for (Object item : items) {
            // Keeps the order of items, which is sorted on every insert.
            if (((RepositoryFile) item).meta.resolveMediaType() == mediaType) {
                filtered.add(item);
            }
        }
        return (ArrayList) b9.k_2.l1(filtered);
    }

    public final void removeItem(Context context, UUID uuid) {
        o9.i_2.f(context, "context");
        o9.i_2.f(uuid, "id");

        List items = this.items;
        Iterator iterator = items.iterator();
        int i = 0;
        boolean isFound = false;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (o9.i_2.a(((RepositoryFile) iterator.next()).id, uuid)) {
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

            RepositoryAlbum albumObj = findAlbumById(repoFile.meta.albumID);
            if (albumObj != null) {
                albumObj.removeFile(repoFile);
            }

            String dateKey = repoFile.getDateKey();
            int sectionIdx = -1;
            ArrayList sections = this.dateGroups;
            for (Object sectionObj : sections) {
                if (o9.i_2.a(((RepositoryTimelineGroup) sectionObj).dateKey, dateKey)) {
                    sectionIdx = sections.indexOf(sectionObj);
                    break;
                }
            }
            if (sectionIdx != -1) {
                RepositoryTimelineGroup section = (RepositoryTimelineGroup) sections.get(sectionIdx);

                ArrayList sectionItems = section.files;
                int itemIdx = -1;
                for (Object item : sectionItems) {
                    if (o9.i_2.a(((RepositoryFile) item).id, repoFile.id)) {
                        itemIdx = sectionItems.indexOf(item);
                        break;
                    }
                }
                if (itemIdx != -1) {
                    sectionItems.remove(itemIdx);
                }
                // An emptied date group is dropped so the timeline shows no blank sections.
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

            // Only succeeds once the directory is empty, so the day's directory stays while other
            // files still use it.
            repoFile.directory.delete();

            // Removal from items comes last so i still points at this file while the other lists
            // and files are cleaned up.
            items.remove(i);
        }
    }

    public final RepositoryFile findItemByUri(String uri) {
        o9.i_2.f(uri, "fileUri");
        // Only ids carrying the "repository_file:" prefix are looked up.
        if (!v9.s_2.N(uri, "repository_file:", false)) {
            return null;
        }

        UUID uuid = null;
        int colonIdx = v9.k_2.X(uri, ':', 0, false, 6);
        int questionIdx = v9.k_2.X(uri, '?', 0, false, 6);

        // The UUID text runs from after colonIdx up to questionIdx, or to the end when there is
        // none (-1); unparsable text leaves uuid null, which findItem turns into null.
        if (questionIdx != -1) {
            String idStr = uri.substring(colonIdx + 1, questionIdx);
            o9.i_2.e(idStr, "substring(...)");
            try {
                uuid = UUID.fromString(idStr);
            } catch (IllegalArgumentException ignored) {}
        } else {
            String idStr = uri.substring(colonIdx + 1);
            o9.i_2.e(idStr, "substring(...)");
            try {
                uuid = UUID.fromString(idStr);
            } catch (IllegalArgumentException ignored) {}
        }

        return findItem(uuid);
    }

    public final RepositoryFile findItem(UUID uuid) {
        if (uuid != null) {
            List items = this.items;

            for (Object item : items) {
                if (o9.i_2.a(((RepositoryFile) item).id, uuid)) {
                    return (RepositoryFile) item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public final RepositoryAlbum findAlbumById(UUID uuid) {
        // A null id stands for the main album, not for "not found".
        if (uuid == null) {
            return getMainAlbum();
        }
        ArrayList albums = this.albums;
        for (Object album : albums) {
            if (o9.i_2.a(((RepositoryAlbum) album).albumId, uuid)) {
                return (RepositoryAlbum) album;
            }
        }
        return null;
    }

    public final RepositoryAlbum findAlbumByName(String name) {
        // An empty name never matches any album.
        if (name.length() == 0) {
            return null;
        }
        List albums = this.albums;

        for (Object album : albums) {
            if (((RepositoryAlbum) album).getName().equals(name)) {
                return (RepositoryAlbum) album;
            }
        }
        return null;
    }

    public final void refreshToday() {
        today = android.support.v4.media.session.b_2.w();
    }

    public final RepositoryAlbum getMainAlbum() {
        ArrayList albums = this.albums;
        int defaultIdx = -1;
        for (Object album : albums) {
            if (o9.i_2.a(((RepositoryAlbum) album).type, "main")) {
                defaultIdx = albums.indexOf(album);
                break;
            }
        }
        // The constructor always adds a "main" album, so this fails only if it has since been
        // removed from the list.
        if (defaultIdx == -1) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return (RepositoryAlbum) albums.get(defaultIdx);
    }

    public final RepositoryTimelineGroup findDateGroup(String dateKey) {
        // An empty key always yields the single "date_unknown" group and appends it on first
        // lookup, so this never returns null for an empty key; a non-empty key that matches no
        // group returns null.
        if (dateKey.length() == 0) {
            int unknownIdx = -1;
            ArrayList groups = this.dateGroups;
            for (Object group : groups) {
                if (o9.i_2.a(((RepositoryTimelineGroup) group).type, "date_unknown")) {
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
                if (o9.i_2.a(((RepositoryTimelineGroup) group).dateKey, dateKey)) {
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
        throw (T) thrown;
    }
}
