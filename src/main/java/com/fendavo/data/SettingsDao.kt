/*
 * Room data access for settings records: looks up rows by a list of ids and inserts rows,
 * replacing any row with the same id.
 */
package com.fendavo.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SettingsDao {

    @Query("SELECT * FROM settings_records WHERE id IN (:ids)")
    fun findByIds(ids: List<String>): List<SettingsRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(records: List<SettingsRecord>)
}
