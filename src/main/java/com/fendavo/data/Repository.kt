/*
 * Keeps an in-memory index of an encrypted on-disk file store and runs every operation that
 * changes it: import, create, export, open, share and delete of files and albums. Each stored file
 * sits in a date-named group directory under repositoryPath, beside a JSON .meta file whose
 * "encrypted" field holds AES-GCM-encrypted metadata, sealed with the key's metaCryptoKey and a
 * per-file IV. loadFiles rebuilds the index from disk and createFile writes a new meta file; both
 * then call indexFile, which keeps repositoryFiles date-sorted and places each file in one album
 * and one timeline group. deleteFile and deleteAlbum undo that placement and remove files from
 * disk. Exports decrypt content into temporary files, handed out as file or FileProvider URIs.
 */
package com.fendavo.data

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.fendavo.R
import crypto.CryptoException
import helpers.ApkInstaller
import helpers.JniHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p1.k_2
import ui.BaseActivity

/**
 * The constructor takes the unlocked key material and the store's location; the getters at the
 * bottom return these same objects, and deleteAlbum edits repositoryKeyEncrypted.albums in place.
 */
class Repository(
    private val cryptoKey: ByteArray,
    private val repositoryPath: File,
    private val repositoryKeyFile: File,
    private val repositoryKey: RepositoryKey,
    private val repositoryKeyEncrypted: RepositoryKeyEncrypted,
) {
    companion object {
        private const val TAG = "Repository"

        /**
         * Runs on the IO dispatcher, creates cache/export if it is missing and deletes everything
         * beneath it, including the per-call directories from createExportTempDir. Any exception
         * is swallowed, so a failure part way leaves the remaining entries in place.
         */
        suspend fun clearExportTempFiles(context: Context) {
            withContext(Dispatchers.IO) {
                try {
                    val dir = File(context.cacheDir, "export")
                    dir.mkdir()
                    val listFiles = dir.listFiles()
                    if (listFiles != null) {
                        for (file in listFiles) {
                            file.deleteRecursively()
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

        /**
         * Each open or share gets its own timestamp-named subdirectory, so exporting two files
         * with the same fileName does not make createNewFile fail. The mkdir results are ignored,
         * so a name that already exists is returned as is.
         */
        fun createExportTempDir(context: Context): File {
            val dir = File(context.cacheDir, "export")
            dir.mkdir()
            val now = JsonDate.now().format("yyyyMMdd_HHmmss_SSSSSS")
            val tempFile = File(dir, now)
            tempFile.mkdir()
            return tempFile
        }
    }

    /**
     * Kept sorted by sortByDate after every insert; findFileById, deleteFile and getFilesByType
     * all search this list.
     */
    private val repositoryFiles = mutableListOf<RepositoryFile>()
    /**
     * The list starts with the main album, which getDefaultAlbum finds through isMain and which
     * indexFile uses as the fallback album.
     */
    private val repositoryAlbums = mutableListOf(RepositoryAlbum(this, RepositoryAlbum.AlbumType.main(), null))
    private val repositoryTimelineGroups = mutableListOf<RepositoryTimelineGroup>()
    /**
     * Not part of repositoryAlbums, so findAlbumById and findAlbumByName never return it; it is
     * only the fallback view of getCurrentAlbumOrDefault.
     */
    private val repositoryTimelineAlbum = RepositoryAlbum(this, RepositoryAlbum.AlbumType.timeline(), null)

    /**
     * Null means no album is selected, and getCurrentAlbumOrDefault then answers with the timeline
     * album.
     */
    private var currentAlbum: RepositoryAlbum? = null

    /**
     * Builds one RepositoryAlbum for each album id stored in the key, skipping ids already
     * present, so duplicate entries in the key give a single album.
     */
    init {
        for (encryptedAlbum in repositoryKeyEncrypted.albums) {
            if (findAlbumById(encryptedAlbum.id) == null) {
                repositoryAlbums.add(RepositoryAlbum.create(this, encryptedAlbum.id))
            }
        }
    }

    fun setCurrentAlbum(album: RepositoryAlbum) {
        currentAlbum = album
    }

    fun clearCurrentAlbum() {
        currentAlbum = null
    }

    fun getCurrentAlbumOrDefault(): RepositoryAlbum {
        return currentAlbum ?: repositoryTimelineAlbum
    }

    /**
     * Appends the file and resorts the whole list on every call, so loading n files sorts n times.
     * The file goes to the album whose id matches its metaEncrypted.albumId only when the key
     * lists that album; a null or unknown id puts it in the main album.
     */
    fun indexFile(file: RepositoryFile) {
        repositoryFiles.add(file)
        repositoryFiles.sortByDate()

        val encryptedAlbum = repositoryKeyEncrypted.albums.find {
            it.id == file.metaEncrypted.albumId
        }
        val album = if (encryptedAlbum != null) findAlbumById(encryptedAlbum.id) ?: getDefaultAlbum() else getDefaultAlbum()
        require(album != null)
        album.addFile(file)

        // An empty dateString sends the file to the single date-unknown group; the group is
        // created on first need and then reused.
        val timelineDay = file.dateString
        val existingGroup = if (timelineDay.isEmpty()) {
            val index = repositoryTimelineGroups.indexOfFirst { it.isDateUnknown }
            if (index == -1) {
                // The new group is appended and also returned, so the existingGroup branch below
                // adds the file to it.
                RepositoryTimelineGroup("", RepositoryTimelineGroup.GroupType.dateUnknown()).also {
                    repositoryTimelineGroups.add(repositoryTimelineGroups.size, it)
                }
            }
            else {
                repositoryTimelineGroups[index]
            }
        }
        else {
            // A non-empty day reuses the group with the same timelineDay; null here makes the else
            // branch below create a new day group that already holds the file.
            val index = repositoryTimelineGroups.indexOfFirst { it.timelineDay == timelineDay }
            if (index != -1) repositoryTimelineGroups[index] else null
        }
        if (existingGroup != null) {
            existingGroup.addFile(file)
        }
        else {
            repositoryTimelineGroups.add(
                RepositoryTimelineGroup(timelineDay, RepositoryTimelineGroup.GroupType.day()).apply {
                    addFile(file)
                }
            )
        }
        // Groups are ordered by descending string comparison of timelineDay; with one group there
        // is nothing to sort.
        if (repositoryTimelineGroups.size > 1) {
            repositoryTimelineGroups.sortByDescending { it.timelineDay }
        }
    }

    /**
     * Returns the first album flagged isMain; require throws IllegalArgumentException when none is
     * in the list.
     */
    fun getDefaultAlbum(): RepositoryAlbum {
        val index = repositoryAlbums.indexOfFirst {
            it.isMain
        }
        require(index != -1)
        return repositoryAlbums[index]
    }

    /**
     * Clears the file list and rescans two levels: each subdirectory of repositoryPath, then each
     * .meta file inside it. The meta file's name without extension is the file's UUID.
     */
    fun loadFiles() {
        repositoryFiles.clear()
        try {
            val groupDirectories = repositoryPath.listFiles()
            if (groupDirectories != null) {
                for (groupDirectory in groupDirectories) {
                    if (!groupDirectory.isDirectory) {
                        continue
                    }
                    // A directory that cannot be listed is skipped, not treated as an error.
                    val fileDirectories = groupDirectory.listFiles() ?: continue
                    for (fileDirectory in fileDirectories) {
                        if (fileDirectory.extension != "meta") {
                            continue
                        }
                        // FileNotFoundException, CryptoException and the listed Gson exception are
                        // swallowed per file, so one unreadable or undecryptable meta file only
                        // drops that file from the index.
                        try {
                            val primaryFileID = UUID.fromString(fileDirectory.nameWithoutExtension) ?: continue
                            FileInputStream(fileDirectory).use {
                                val jsonData = it.readBytes().toString(Charsets.UTF_8)
                                val fileMeta = Gson().fromJson(jsonData, RepositoryFileMeta::class.java)
                                // The outer JSON holds the base64 ciphertext and the hex IV; the
                                // inner metadata is decrypted with the key's metaCryptoKey and
                                // then parsed as a second JSON document.
                                val encryptedMetaBytes = base64Decode(fileMeta.encrypted)

                                val metaCryptoKey = CryptoGeneral.hexToBytes(repositoryKeyEncrypted.metaCryptoKey)
                                val metaCryptoIv = CryptoGeneral.hexToBytes(fileMeta.metaCryptoIv)

                                val jsonMetaData = CryptoAESGCM.decrypt(encryptedMetaBytes, metaCryptoKey, metaCryptoIv).toString(Charsets.UTF_8)
                                val encryptedMeta = Gson().fromJson(jsonMetaData, RepositoryFileMetaEncrypted::class.java)

                                // The group directory becomes parentPath; deleteFile later deletes
                                // it, which only works once the directory is empty.
                                indexFile(RepositoryFile(primaryFileID, groupDirectory, fileMeta, encryptedMeta))
                            }
                        } catch (_: FileNotFoundException) {
                        } catch (_: CryptoException) {
                        } catch (_: com.google.gson.o_2) {
                        }
                    }
                }
            }
        } catch (_: IOException) {
        }
        repositoryFiles.sortByDate()
    }

    /**
     * Writes only the meta file for a new entry; callers write the content afterwards with
     * writeContent or writeContentFromUriAsync. The group directory name comes from the date, so a
     * date of 2024-03-05 goes to repositoryPath/2024-03-05.
     */
    fun createFile(
        originalFileID: UUID?,
        name: String,
        type: String,
        size: Long,
        date: JsonDate,
    ): Result<RepositoryFile> {
        val groupDirectory = File(repositoryPath, date.format("yyyy-MM-dd"))
        // Each call makes a fresh UUID, so calling twice with the same arguments gives two
        // separate entries.
        val fileID = UUID.randomUUID()
        val metaEncrypted = RepositoryFileMetaEncrypted(
            originalFileID = originalFileID,
            name = name,
            size = size,
            type = type,
            date = date.formatIso(),
        )
        // A new random IV for each meta file, because reusing an IV under the same AES-GCM key
        // breaks GCM's guarantees.
        val metaCryptoIv = CryptoGeneral.bytesToHex(CryptoAESGCM.generateIv())
        val meta = RepositoryFileMeta(
            metaCryptoIv = metaCryptoIv,
        )
        try {
            val jsonString = Gson().toJson(metaEncrypted)
            meta.encrypted = base64Encode(
                CryptoAESGCM.encrypt(
                    jsonString.toByteArray(Charsets.UTF_8),
                    CryptoGeneral.hexToBytes(repositoryKeyEncrypted.metaCryptoKey),
                    CryptoGeneral.hexToBytes(metaCryptoIv),
                )
            )
        }
        catch (ex: CryptoException) {
            // An encryption failure returns before anything touches disk or the index.
            return Result.failure(ex)
        }
        val destinationFile = RepositoryFile(
            id = fileID,
            parentPath = groupDirectory,
            meta = meta,
            metaEncrypted = metaEncrypted,
        )
        // Only FileNotFoundException becomes a failure here. The cleanup deletes the meta file and
        // tries to remove the directory, which fails harmlessly if other files still live there.
        try {
            groupDirectory.mkdir()
            val jsonString = Gson().toJson(meta)
            destinationFile.metaFile.writeBytes(jsonString.toByteArray(Charsets.UTF_8))
        }
        catch (ex: FileNotFoundException) {
            destinationFile.metaFile.delete()
            groupDirectory.delete()
            return Result.failure(ex)
        }
        // The file is indexed only after its meta file has been written.
        indexFile(destinationFile)
        return Result.success(destinationFile)
    }

    /**
     * Imports content already held in memory. The name falls back from the reported display name
     * to the localized unnamed_file string and then to an empty string; a size that is not numeric
     * makes toLong throw.
     */
    fun addFile(
        originalFileID: UUID?,
        content: ByteArray,
        contentResolverInfo: Map<String, String>,
    ): Result<String> {
        val name = contentResolverInfo[MediaStore.Images.Media.DISPLAY_NAME]
            ?: JniHelper.shared.sContext?.getString(R.string.unnamed_file, *emptyArray<Any>()) ?: ""
        val size = contentResolverInfo[OpenableColumns.SIZE]?.toLong() ?: 0
        val type = contentResolverInfo[MediaStore.Images.Media.MIME_TYPE] ?: ""
        val date = JsonDate.now()
        var result: Result<String>? = null
        // Every branch below assigns result, which the !! at the end depends on.
        createFile(originalFileID, name, type, size, date).onSuccess { file ->
            file.writeContent(RepositoryFileName.data, content).onSuccess {
                var thumbData: ByteArray? = null
                JniHelper.shared.sContext?.let {
                    try {
                        // Glide decodes the bytes into a bitmap for a 512 by 512 target, and get()
                        // blocks the calling thread until that is done. The thumbnail is stored as
                        // JPEG at quality 80.
                        val thumb = Glide.with(it)
                            .asBitmap()
                            .load(content)
                            .f(k_2.a)
                            .submit(512, 512)
                            .get()

                        val stream = ByteArrayOutputStream()
                        if (thumb.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                            thumbData = stream.toByteArray()
                        }
                    }
                    catch (ex: Exception) {
                        // A thumbnail failure is only logged; the import still reports success.
                        Log.e(TAG, "Failed to getThumb: $ex")
                    }
                }

                if (thumbData != null) {
                    file.writeContent(RepositoryFileName.thumb, thumbData!!)
                        .onSuccess {
                            Log.d(TAG, "Thumb file saved: ${thumbData!!.size}")
                        }
                        .onFailure { throwable ->
                            Log.e(TAG, "Failed to save thumb file: $name $throwable")
                        }
                }

                result = Result.success("file added")
            }.onFailure {
                result = Result.failure(it)
            }
        }.onFailure {
            result = Result.failure(it)
        }
        return result!!
    }

    /**
     * Same flow as addFile, but streams the content from fileUri and runs the thumbnail decode and
     * the video probe on the IO dispatcher. With fingerprintUnlockReady set, a rndDays of -3
     * shifts the date by -259200 seconds, so the file lands in a group directory three days
     * earlier.
     */
    suspend fun addFileFromUriAsync(
        originalFileID: UUID?,
        fileUri: Uri,
        contentResolverInfo: Map<String, String>,
        contentResolver: ContentResolver,
    ): Result<String> {
        val name = contentResolverInfo[MediaStore.Images.Media.DISPLAY_NAME]
            ?: JniHelper.shared.sContext?.getString(R.string.unnamed_file, *emptyArray<Any>()) ?: ""
        val size = contentResolverInfo[OpenableColumns.SIZE]?.toLong() ?: 0
        val type = contentResolverInfo[MediaStore.Images.Media.MIME_TYPE] ?: ""

        var date = JsonDate.now()
        SettingsOptions.getInstance().let {
            if (it.fingerprintUnlockReady) {
                // Shift the stored date back by a random number of days (0 to 10)
                val rndDays = (-10..0).random()
                date = JsonDate.addSeconds(date, rndDays.toLong() * 24 * 3600)
            }
        }

        var result: Result<String>? = null
        // The thumbnail and duration steps below run whether the content copy succeeded or not.
        createFile(originalFileID, name, type, size, date).onSuccess { file ->
            file.writeContentFromUriAsync(RepositoryFileName.data, fileUri, contentResolver).onSuccess {
                Log.d(TAG, "File added to album: $name")
                // A byte count that differs from the reported size removes the file and returns a
                // failure. A missing size reads as 0, so any non-empty content fails.
                if (size != it) {
                    deleteFile(file.id)
                    // Because onSuccess is inline, this return leaves addFileFromUriAsync itself,
                    // and the thumbnail and duration steps are skipped.
                    return Result.failure(IOException("Copied size differs from reported size"))
                }
                result = Result.success("file added")
            }.onFailure {
                Log.e(TAG, "Failed to add file: $name")
                result = Result.failure(it)
            }

            // The decode reads fileUri directly rather than the stored copy, and yields null when
            // the shared object is null or decoding fails.
            val thumbData = withContext(Dispatchers.IO) {
                JniHelper.shared.sContext?.let {
                    var data: ByteArray? = null
                    try {
                        val thumb = Glide.with(it)
                            .asBitmap()
                            .load(fileUri)
                            .f(k_2.a)
                            .submit(512, 512)
                            .get()

                        val stream = ByteArrayOutputStream()
                        if (thumb.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                            data = stream.toByteArray()
                        }
                    }
                    catch (ex: Exception) {
                        Log.e(TAG, "Failed to getThumb: $ex")
                    }
                    data
                }
            }

            if (thumbData != null) {
                file.writeContentAsync(RepositoryFileName.thumb, thumbData)
                    .onSuccess {
                        Log.d(TAG, "Thumb file saved: ${thumbData.size}")
                    }
                    .onFailure { throwable ->
                        Log.e(TAG, "Failed to save thumb file: $name $throwable")
                    }
            }

            // Only types that start with video/ are probed. The extracted duration is in
            // milliseconds; it is written into metaEncrypted and persisted through saveMeta.
            if (type.startsWith("video/")) {
                val duration = withContext(Dispatchers.IO) {
                    JniHelper.shared.sContext?.let {
                        MediaMetadataRetriever().let {
                            try {
                                it.setDataSource(JniHelper.shared.sContext!!, fileUri)
                                it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: null
                            } finally {
                                // The retriever is released in finally, even when setDataSource or
                                // extraction throws.
                                it.release()
                            }
                        }
                    }
                }
                duration?.let {
                    file.metaEncrypted.duration = it
                    file.saveMeta(this)
                }
            }
        }.onFailure {
            result = Result.failure(it)
        }
        return result!!
    }

    /**
     * Exports into a directory the caller names. createNewFile returns false when a file with that
     * name already exists, so an existing file is reported as a failure and never overwritten.
     */
    suspend fun filesExport(
        fileID: UUID,
        directory: String,
    ): Result<Uri> {
        val file = (findFileById(fileID) ?: return Result.failure(java.lang.Exception("file not found")))

        var temporaryFile: File
        try {
            temporaryFile = File(directory, file.fileName)
            if (!temporaryFile.createNewFile()) {
                throw IOException("Unable to create exported file")
            }
            temporaryFile.deleteOnExit()
        }
        catch (ex: IOException) {
            Log.e(TAG, "failed to create temp file: $ex")
            return Result.failure(ex)
        }

        var result: Result<Uri>? = null
        file.exportContentAsync(RepositoryFileName.data, temporaryFile).onSuccess {
            Log.d(TAG, "Export file saved: ${temporaryFile.absolutePath}")
            result = Result.success(Uri.fromFile(temporaryFile))
        }.onFailure { throwable ->
            Log.e(TAG, "Failed to save export file: ${temporaryFile.absolutePath} $throwable")
            result = Result.failure(throwable)
        }
        return result!!
    }

    /**
     * Decrypts the file into a fresh export directory and hands it to another app as a
     * FileProvider URI, either through a send chooser or a view chooser.
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with authority
     * packageName.fileprovider covers the cache export path.
     */
    suspend fun filesOpenOrShare(file: RepositoryFile, share: Boolean, context: Context): Boolean {
        val temporaryFile: File
        try {
            val temporaryPath = createExportTempDir(context)
            temporaryFile = File(temporaryPath, file.fileName)
            if (!temporaryFile.createNewFile()) {
                throw IOException("Unable to create temporary file")
            }
            temporaryFile.deleteOnExit()
        }
        catch (ex: IOException) {
            Log.e(TAG, "failed to create temp file: $ex")
            return false
        }

        var result = false
        // The function returns true as soon as the export succeeds, even when the chooser cannot
        // be started and its exception is swallowed.
        file.exportContentAsync(RepositoryFileName.data, temporaryFile).onSuccess {
            Log.d(TAG, "Export file saved: ${temporaryFile.absolutePath}")
            val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", temporaryFile)
            if (share) {
                // Sharing uses the stored MIME type, while opening asks the content resolver for a
                // type based on the URI.
                val mimeType = file.type
                if (JniHelper.shared.sContext != null) {
                    try {
                        val shareAction = Intent(Intent.ACTION_SEND)
                        shareAction.setType(mimeType)
                        shareAction.putExtra(Intent.EXTRA_STREAM, fileUri)
                        shareAction.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        shareAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        ((JniHelper.shared.sContext) as BaseActivity).startActivityForResult(
                            Intent.createChooser(
                                shareAction,
                                JniHelper.shared.sContext?.getString(R.string.shareLink, *emptyArray<Any>()) ?: ""
                            ), 20002
                        )
                    }
                    catch (_: Exception) {
                    }
                }
            }
            else {
                if (JniHelper.shared.sContext != null) {
                    try {
                        // A URI whose last segment ends in .apk in any letter case goes to
                        // ApkInstaller instead of a view chooser.
                        if (fileUri.lastPathSegment?.let {
                                File(it).extension.lowercase(Locale.ROOT) == "apk"
                            } == true) {
                            ApkInstaller.install(fileUri)
                        }
                        else {
                            val openAction = Intent(Intent.ACTION_VIEW)
                            openAction.setType(JniHelper.shared.sContext!!.contentResolver.getType(fileUri))
                            openAction.setData(fileUri)
                            openAction.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            openAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            (JniHelper.shared.sContext as BaseActivity).startActivityForResult(
                                Intent.createChooser(
                                    openAction,
                                    JniHelper.shared.sContext?.getString(R.string.openLink, *emptyArray<Any>()) ?: ""
                                ),
                                20001
                            )
                        }
                    }
                    catch (_: Exception) {
                    }
                }
            }
            result = true
        }.onFailure { throwable ->
            Log.e(TAG, "Failed to save export file: ${temporaryFile.absolutePath} $throwable")
        }
        return result
    }

    /**
     * Exports each file into its own directory. A file whose temp file or export fails is skipped,
     * so the share sheet only gets what was exported.
     */
    suspend fun filesShareFiles(files: List<RepositoryFile>, context: Context): Boolean {
        if (files.isEmpty()) {
            return false
        }

        val contentUris = mutableListOf<Uri>()

        for (file in files) {
            val temporaryFile: File
            try {
                val temporaryPath = createExportTempDir(context)
                temporaryFile = File(temporaryPath, file.fileName)
                if (!temporaryFile.createNewFile()) {
                    throw IOException("Unable to create temporary file")
                }
                temporaryFile.deleteOnExit()
            }
            catch (ex: IOException) {
                Log.e(TAG, "failed to create temp file: $ex")
                continue
            }

            file.exportContentAsync(RepositoryFileName.data, temporaryFile).onSuccess {
                Log.d(TAG, "Export file saved: ${temporaryFile.absolutePath}")
                contentUris.add(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", temporaryFile))
            }.onFailure { throwable ->
                Log.e(TAG, "Failed to save export file: ${temporaryFile.absolutePath} $throwable")
            }
        }

        // Returns true when at least one file was exported, even if launching the chooser throws.
        if (contentUris.isNotEmpty()) {
            if (JniHelper.shared.sContext != null) {
                try {
                    val shareAction = Intent(Intent.ACTION_SEND_MULTIPLE)
                    shareAction.setType("*/*")
                    shareAction.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(contentUris))
                    shareAction.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    shareAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    (JniHelper.shared.sContext as BaseActivity).startActivityForResult(
                        Intent.createChooser(
                            shareAction,
                            JniHelper.shared.sContext?.getString(R.string.shareLink, *emptyArray<Any>()) ?: ""
                        ), 20002
                    )
                }
                catch (_: Exception) {
                }
            }
            return true
        }

        return false
    }

    /**
     * An empty name never matches; otherwise the first album with an equal name is returned.
     */
    fun findAlbumByName(name: String): RepositoryAlbum? {
        if (name.isEmpty()) {
            return null
        }
        val index = repositoryAlbums.indexOfFirst {
            it.name == name
        }
        if (index == -1) {
            return null
        }
        return repositoryAlbums[index]
    }

    /**
     * A null id returns the main album, so files without an albumId resolve there both in
     * indexFile and in deleteFile.
     */
    fun findAlbumById(albumID: UUID?): RepositoryAlbum? {
        if (albumID == null) {
            return getDefaultAlbum()
        }
        val index = repositoryAlbums.indexOfFirst {
            it.albumID == albumID
        }
        if (index == -1) {
            return null
        }
        return repositoryAlbums[index]
    }

    fun findFileById(id: UUID): RepositoryFile? {
        val index = repositoryFiles.indexOfFirst {
            it.id == id
        }
        if (index != -1) {
            return repositoryFiles[index]
        }
        return null
    }

    // fileUri scheme: repository_file:uuid(?...)
    fun findFileByUri(fileUri: String): RepositoryFile? {
        // The id runs from the first colon to the first question mark, or to the end if there is
        // none. So "repository_file:<id>?x" parses only <id>. A malformed id makes UUID.fromString
        // throw IllegalArgumentException.
        if (!fileUri.startsWith("repository_file:")) {
            return null
        }
        val primaryStart = fileUri.indexOf(':')
        val primaryEnd = fileUri.indexOf('?')
        val primaryFileID = if (primaryEnd == -1) {
            UUID.fromString(fileUri.substring(primaryStart + 1))
        }
        else {
            UUID.fromString(fileUri.substring(primaryStart + 1, primaryEnd))
        }
        return findFileById(primaryFileID)
    }

    /**
     * Returns a new filtered list; the order follows the date-sorted index.
     */
    fun getFilesByType(type: RepositoryFileType): List<RepositoryFile> {
        return repositoryFiles.filter {
            it.metaEncrypted.fileType == type
        }
    }

    /**
     * Returns the live index list itself, so changes made by callers bypass indexFile and
     * deleteFile.
     */
    fun getFiles(): MutableList<RepositoryFile> = repositoryFiles

    fun getAlbums(): MutableList<RepositoryAlbum> = repositoryAlbums

    fun getTimelineGroups(): MutableList<RepositoryTimelineGroup> {
        return repositoryTimelineGroups
    }

    /**
     * Slashes are replaced only for the duplicate check; the stored album keeps albumDisplayName.
     * So "a/b" is checked as "a_b". A match returns null and nothing is saved.
     */
    fun createAlbum(albumDisplayName: String): RepositoryAlbum? {
        val albumName = albumDisplayName.replace("/", "_")
        if (findAlbumByName(albumName) != null) {
            return null
        }
        val encryptedAlbum = RepositoryKeyEncryptedAlbum(
            UUID.randomUUID(),
            albumDisplayName,
        )
        // The new album id is added to the key of the repository that Repositories reports as
        // opened, and the key is saved before the in-memory album exists.
        val openedRepository = Repositories.getInstance().openedRepository
        if (openedRepository != null) {
            openedRepository.repositoryKeyEncrypted.albums.add(encryptedAlbum)
        }
        Repositories.getInstance().save()

        val album = RepositoryAlbum.create(this, encryptedAlbum.id)

        repositoryAlbums.add(album)
        return album
    }

    /**
     * Deletes every file of the album from disk before removing the album and its key entry, then
     * saves the key. A null or unknown id returns false with nothing changed.
     */
    fun deleteAlbum(albumID: UUID?): Boolean {
        if (albumID == null) {
            return false
        }
        val index = repositoryAlbums.indexOfFirst {
            it.albumID == albumID
        }
        if (index == -1) {
            return false
        }
        // The ids are copied first, because deleteFile removes each file from this album's list
        // while the loop runs.
        val fileIDs = repositoryAlbums[index].files.map {
            it.id
        }
        for (fileID in fileIDs) {
            deleteFile(fileID)
        }
        repositoryAlbums.removeAt(index)
        val encryptedAlbum = repositoryKeyEncrypted.albums.indexOfFirst {
            it.id == albumID
        }
        repositoryKeyEncrypted.albums.removeAt(encryptedAlbum)
        Repositories.getInstance().save()

        return true
    }

    /**
     * Reverses indexFile: the file leaves its album and its day group, and a group left empty is
     * dropped. Then the data, thumbnail and meta files are deleted, and the group directory too,
     * which only succeeds when no other file remains in it.
     */
    fun deleteFile(id: UUID): Boolean {
        val index = repositoryFiles.indexOfFirst { it.id == id }
        if (index == -1) {
            return false
        }
        val file = repositoryFiles[index]

        findAlbumById(file.metaEncrypted.albumId)?.removeFile(file)

        val timelineDay = file.dateString
        val groupIndex = repositoryTimelineGroups.indexOfFirst { it.timelineDay == timelineDay }
        if (groupIndex != -1) {
            val group = repositoryTimelineGroups[groupIndex]
            group.removeFile(file)
            if (group.files.isEmpty()) {
                repositoryTimelineGroups.removeAt(groupIndex)
            }
        }

        file.dataFile.delete()
        file.thumbFile.delete()
        file.metaFile.delete()
        file.parentPath.delete()
        repositoryFiles.removeAt(index)
        return true
    }

    /**
     * Returns the key array itself, so a caller that writes to it changes the key this repository
     * holds.
     */
    fun getCryptoKeyBytes(): ByteArray = cryptoKey

    fun getRepositoryKeyValue(): RepositoryKey = repositoryKey

    fun getRepositoryKeyEncryptedValue(): RepositoryKeyEncrypted = repositoryKeyEncrypted

    fun getRepositoryKeyFileValue(): File = repositoryKeyFile
}
