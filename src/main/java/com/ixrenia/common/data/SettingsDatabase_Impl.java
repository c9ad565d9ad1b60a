/*
 * Implements the Room hooks for a database with one table, settings: change tracking over that
 * table, an open helper built from the configured factory and a delegate, no auto-migrations, no
 * type converters for the DAO, clearing of the table, and a DAO built lazily once and then shared
 * by every caller.
 */
package com.ixrenia.common.data;

import app.sync2.SettingsDao;
import app.sync2.SettingsInsertAdapter;
import app.sync2.SettingsOpenHelperDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SettingsDatabase_Impl extends SettingsDatabase {
    /**
     * Volatile so a DAO published inside the lock is seen fully built by threads that read it
     * without locking in settingsDao.
     */
    public volatile SettingsDao _settingsDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        // The two empty maps mean no shadow tables and no views, so only the settings table is
        // observed for changes.
        return new InvalidationTracker(this, hashMap, new HashMap(0), "settings");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The factory comes from the configuration, so the SQLite implementation is chosen there;
        // the delegate supplies this database's own create and open steps.
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(config.context, config.name, new RoomOpenHelper(config, new SettingsOpenHelperDelegate(this), "ea089ff3b62af38e2412c064899b7f55", "6a9ee2863db2920e41409469bc86fd39"), false, false));
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(SettingsDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Removes every row but keeps the table and its schema; it runs on the writable database.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `settings`");
    }

    @Override
    public final SettingsDao settingsDao() {
        SettingsDao settingsDao;
        // Fast path: once built, the DAO is returned without taking the lock.
        if (this._settingsDao != null) {
            return this._settingsDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads racing past the first check still build
            // only one DAO.
            if (this._settingsDao == null) {
                SettingsDao settingsDao2 = new SettingsDao();
                settingsDao2.database = this;
                settingsDao2.insertAdapter = new SettingsInsertAdapter(this, 0);
                // Assigned only after the DAO's fields are set, so the volatile write publishes a
                // complete object.
                this._settingsDao = settingsDao2;
            }
            settingsDao = this._settingsDao;
        }
        return settingsDao;
    }
}
