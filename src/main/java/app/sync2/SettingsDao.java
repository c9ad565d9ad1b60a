package app.sync2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings table's DAO, as SettingsDatabase_Impl builds it: reads rows by id and inserts rows,
 * replacing any with the same id.
 */
public final class SettingsDao {
    public RoomDatabase database;
    public SettingsInsertAdapter insertAdapter;

    public final List<StoredFile> loadByIds(List<String> ids) {
        StringBuilder sql = new StringBuilder("SELECT * FROM settings WHERE id IN (");
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(')');
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), ids.size());
        for (int i = 0; i < ids.size(); i++) {
            query.bindString(i + 1, ids.get(i));
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            int id = cursor.getColumnIndexOrThrow("id");
            int content = cursor.getColumnIndexOrThrow("content");
            int updatedAt = cursor.getColumnIndexOrThrow("updated_at");
            List<StoredFile> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new StoredFile(cursor.getBlob(content), cursor.getString(id), cursor.getString(updatedAt)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void insertAll(List<StoredFile> rows) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
