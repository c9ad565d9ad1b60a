/*
 * Room row of the settings_records table: a string id as primary key, the settings as raw bytes,
 * and an update time string.
 */
package com.fendavo.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings_records")
data class SettingsRecord(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "content") var content: ByteArray,
    @ColumnInfo(name = "updated_at") val updatedAt: String
)
