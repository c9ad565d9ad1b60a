package app.sync2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the settings table: an id ("settings", "user"), its content and when it was written.
 */
@Entity(tableName = "settings")
public final class StoredFile {
    @ColumnInfo(name = "content")
    public final byte[] content;
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final String id;
    @ColumnInfo(name = "updated_at")
    public final String updatedAt;

    public StoredFile(byte[] content, String id, String updatedAt) {
        this.content = content;
        this.id = id;
        this.updatedAt = updatedAt;
    }
}
