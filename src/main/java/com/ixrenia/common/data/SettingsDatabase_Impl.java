package com.ixrenia.common.data;

import app.net.RemoteConfigState;

import app.sync2.SettingsChangeAdapter;
import app.sync2.SettingsDao;
import app.sync2.SettingsInsertAdapter;
import app.sync2.SettingsOpenHelperDelegate;

import openhelper.RoomOpenHelper;

import persistence.DatabaseConfiguration;
import persistence.InvalidationTracker;

import sqlite.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SettingsDatabase_Impl extends SettingsDatabase {
    public volatile SettingsDao _settingsDao;

    @Override
    public final InvalidationTracker e() {
        HashMap hashMap = new HashMap(0);
        // Invalidation tracking covers only the "settings" table.
        return new InvalidationTracker(this, hashMap, new HashMap(0), "settings");
    }

    @Override
    public final SupportSQLiteOpenHelper f(DatabaseConfiguration config) {
        return config.c.k(new RemoteConfigState(config.a, config.b, new RoomOpenHelper(config, new SettingsOpenHelperDelegate(this), "ea089ff3b62af38e2412c064899b7f55", "6a9ee2863db2920e41409469bc86fd39"), false));
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are returned, and the given specs are ignored.
        return new ArrayList();
    }

    @Override
    public final Set i() {
        return new HashSet();
    }

    @Override
    public final Map j() {
        HashMap map = new HashMap();
        map.put(SettingsDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final SettingsDao settingsDao() {
        SettingsDao settingsDao;
        // Fast path without locking. The volatile field ensures a DAO read here was fully built
        // before publication.
        if (this._settingsDao != null) {
            return this._settingsDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two racing callers still create only one DAO.
            if (this._settingsDao == null) {
                SettingsDao settingsDao2 = new SettingsDao();
                settingsDao2.database = this;
                settingsDao2.insertAdapter = new SettingsInsertAdapter(this, 0);
                // the change adapters are built but not kept
                new SettingsChangeAdapter(this, 0);
                new SettingsChangeAdapter(this, 1);
                // Published only after its fields are set, so the unlocked read above never sees a
                // half-built DAO.
                this._settingsDao = settingsDao2;
            }
            settingsDao = this._settingsDao;
        }
        return settingsDao;
    }
}
