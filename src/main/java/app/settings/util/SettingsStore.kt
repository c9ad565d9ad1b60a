@file:JvmName("AppUtils")

package app.settings.util

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.room.Room
import app.sync2.StoredFile
import com.ixrenia.common.data.SettingsDatabase
import java.io.File

// The app's own functions from AppUtils.kt: the settings database and content-URI metadata.
fun queryFileMetadata(context: Context, uri: Uri): LinkedHashMap<String, String?> {
    val metadata = linkedMapOf<String, String?>()
    val cursor =
        context.contentResolver.query(
            uri,
            arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE
            ),
            null,
            null,
            null
        )
    // use closes the cursor even though the function returns from inside it. With a null cursor or
    // no rows, the map comes back empty.
    cursor.use { cursor ->
        if (cursor?.moveToFirst() == true) {
            try {
                // columns are read in the order of the projection above
                metadata[OpenableColumns.DISPLAY_NAME] = cursor.getString(0)
                metadata[OpenableColumns.SIZE] = cursor.getLong(1).toString()
                metadata[MediaStore.MediaColumns.MIME_TYPE] = cursor.getString(2)
            } catch (exception: Exception) {
                // Entries written before the failing column stay in the returned map.
                Log.e("MainActivity", "Error: $exception")
            }
        }
        return metadata
    }
}

fun logCursorColumns(context: Context, uri: Uri) {
    // Only the first row is logged.
    context.contentResolver.query(uri, null, null, null, null).use { cursor ->
        if (cursor != null && cursor.moveToFirst()) {
            val columnNames = cursor.columnNames
            Log.d("MainActivity", "columnNames: ${columnNames.contentToString()}")
            for (columnName in columnNames) {
                val colIndex = cursor.getColumnIndex(columnName)
                val value: String = when (cursor.getType(colIndex)) {
                    Cursor.FIELD_TYPE_STRING -> "$columnName: ${cursor.getString(colIndex)}"
                    Cursor.FIELD_TYPE_INTEGER -> "$columnName: ${cursor.getInt(colIndex)}"
                    Cursor.FIELD_TYPE_FLOAT -> "$columnName: ${cursor.getFloat(colIndex)}"
                    Cursor.FIELD_TYPE_BLOB -> "$columnName: BLOB"
                    Cursor.FIELD_TYPE_NULL -> "$columnName: NULL"
                    else -> "$columnName: Unknown"
                }
                Log.d("MainActivity", value)
            }
        }
    }
}

fun readSettingById(context: Context, id: String): StoredFile? {
    return try {
        val db = openSettingsDatabase(context)
        val entity = try {
            db.settingsDao().loadByIds(listOf(id))
        } finally {
            db.close()
        }
        if (entity.isEmpty()) {
            Log.d("SettingsStorage", "read ID: $id Not Found")
            null
        } else {
            Log.d("SettingsStorage", "read ID: $id OK")
            // When several rows match, the last one is returned.
            entity.last()
        }
    } catch (e: SQLException) {
        null
    }
}

fun saveSettingById(context: Context, g: StoredFile) {
    try {
        val db = openSettingsDatabase(context)
        try {
            db.settingsDao().insertAll(listOf(g))
        } finally {
            db.close()
        }
        Log.d("SettingsStorage", "write ID: ${g}.id")
    } catch (e: SQLException) {
        // A write that fails with SQLException is dropped without a log entry.
        return
    }
}

public fun openSettingsDatabase(context: Context): SettingsDatabase {
    val noBackupDir =  File(context.getFilesDir(), "settings")
    // The return value is ignored, so an existing directory is fine.
    noBackupDir.mkdir()
    val file =  File(noBackupDir, "settings.v1.sqlite3")
    val databaseBuilder = Room.databaseBuilder(context, SettingsDatabase::class.java, file.toString())
    databaseBuilder.allowMainThreadQueries()
    return databaseBuilder.build()
}

/**
 * Scheme and authority must match exactly, case-sensitively.
 */
fun Uri?.isMediaStoreUri(): Boolean =
    this != null &&
        "content" == this.scheme &&
        "media" == this.authority
