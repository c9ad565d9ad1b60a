package com.fendavo

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File

/**
 * The device's other storage for the tests: the documents that the system picker hands out and the
 * gallery (MediaStore) that exports go to, both kept as files in the cache folder.
 */
class DeviceFiles : ContentProvider() {
    companion object {
        const val PICKED = "com.fendavo.test.picked"
        const val GALLERY = "media"

        fun uriOf(name: String): Uri = Uri.parse("content://$PICKED/$name")
    }

    fun fileOf(uri: Uri) = File(context!!.cacheDir, uri.authority + uri.path)

    override fun onCreate() = true

    override fun getType(uri: Uri) = when (fileOf(uri).extension) {
        "png" -> "image/png"
        "mp4" -> "video/mp4"
        else -> "application/octet-stream"
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(fileOf(uri),
        if (mode.startsWith("r")) ParcelFileDescriptor.MODE_READ_ONLY else ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type")).apply {
            addRow(arrayOf(uri.lastPathSegment, fileOf(uri).length(), getType(uri)))
        }

    /** A new gallery entry: an empty file under the name asked for. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val entry = uri.buildUpon().appendPath(values!!.getAsString(OpenableColumns.DISPLAY_NAME)).build()
        fileOf(entry).apply { parentFile!!.mkdirs() }.createNewFile()
        return entry
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}
