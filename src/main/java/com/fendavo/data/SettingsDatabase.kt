/*
 * Room database at schema version 1 that holds only the settings_records table, reached through
 * settingsDao.
 */
package com.fendavo.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SettingsRecord::class], version = 1)
abstract class SettingsDatabase : RoomDatabase() {

    abstract fun settingsDao(): SettingsDao
}
