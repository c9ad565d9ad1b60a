package app.sync2;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixrenia.common.data.SettingsDatabase_Impl;

/**
 * Creates, drops and opens the settings database's one table for SettingsDatabase_Impl.
 */
public final class SettingsOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public SettingsOpenHelperDelegate(SettingsDatabase_Impl database) {
        super(1);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` TEXT NOT NULL, `content` BLOB NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("ea089ff3b62af38e2412c064899b7f55"));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `settings`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Nothing observes the settings table, so its invalidation tracker is not started.
    }
}
