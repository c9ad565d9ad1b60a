package app.sync2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts StoredFile rows into the settings table, replacing a row with the same id.
 */
public final class SettingsInsertAdapter extends EntityInsertionAdapter<StoredFile> {
    public SettingsInsertAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `settings` (`id`,`content`,`updated_at`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, StoredFile row) {
        statement.bindString(1, row.id);
        statement.bindBlob(2, row.content);
        statement.bindString(3, row.updatedAt);
    }
}
