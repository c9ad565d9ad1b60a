/*
 * Reads and writes single settings records in a Room database file under the app's files
 * directory. Each read and write opens its own database and closes it in a finally block, so no
 * connection is held between calls. SQL failures become a null read or a logged and dropped write.
 */
package com.fendavo.data

import android.content.Context
import android.database.SQLException
import android.util.Log
import androidx.room.Room
import java.io.File

class SettingsStorage {

    /**
     * Creates the settings directory first so the database path exists. Main-thread queries are
     * allowed, so callers may use this from the UI thread.
     */
    fun openDatabase(context: Context): SettingsDatabase {
        val dir = File(context.filesDir, "settings")
        dir.mkdir()
        return Room.databaseBuilder(
            context,
            SettingsDatabase::class.java,
            File(dir, "settings.v1.sqlite3").toString()
        )
        .allowMainThreadQueries()
        .build()
    }

    /**
     * Returns the first match for id, or null when none is found or an SQLException occurs.
     */
    fun read(context: Context, id: String): SettingsRecord? {
        try {
            val db = openDatabase(context)
            val list = try {
                db.settingsDao().findByIds(listOf(id))
            } finally {
                db.close()
            }
            return if (list.isNotEmpty()) {
                Log.d("SettingsStorage", "read ID: $id OK")
                list.first()
            } else {
                Log.d("SettingsStorage", "read ID: $id Not Found")
                null
            }
        } catch (e: SQLException) {
            return null
        }
    }

    fun write(context: Context, record: SettingsRecord) {
        try {
            val db = openDatabase(context)
            val records: List<SettingsRecord> = listOf(record)
            try {
                db.settingsDao().insert(records)
            } finally {
                db.close()
            }
            Log.d("SettingsStorage", "write ID: ${record.id}")
        } catch (e: SQLException) {
            Log.e("SettingsStorage", "write ID: ${record.id} failed", e)
        }
    }

    companion object {
        var shared = SettingsStorage()
            private set
        const val databaseVersion = "1"
    }
}
