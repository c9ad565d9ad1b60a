/*
 * Room database whose only data access object is the settings DAO.
 */
package com.ixrenia.common.data;

import app.sync2.SettingsDao;

import androidx.room.RoomDatabase;

public abstract class SettingsDatabase extends RoomDatabase {

    public abstract SettingsDao settingsDao();
}
