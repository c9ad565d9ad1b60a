package app.sync2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.BuildConfig;
import app.models.Config;
import app.models.StorageUser;
import app.models.UserProfile;
import app.models.UserVipInfo;
import app.settings.util.AppUtils;
import app.tracking.SyncTracker;
import crypto.PasswordDecryptor;
import kotlin.text.Charsets;

import java.util.UUID;

/**
 * Process-wide session holder: the config state, the current and pending users, the time of the
 * last save, and the sync tracker.
 */
public final class SessionManager2 {
    public static final SessionManager2 INSTANCE;
    public Config state;
    public UserProfile currentUser;
    public UserProfile pendingUser;
    public AppDateTime account;
    public SyncTracker syncTracker;

    static {
        // currentUser and account are left null here. pendingUser always starts as an empty
        // profile, so the checks below can read it without a null test.
        var manager = new SessionManager2();
        manager.state = new Config();
        manager.pendingUser = new UserProfile();
        manager.syncTracker = new SyncTracker();
        INSTANCE = manager;
    }

    /**
     * Stores the state and both users as JSON, encrypted with a fixed password, under the setting
     * id "user" with an ISO timestamp. Only IllegalArgumentException is caught, so any other
     * failure reaches the caller.
     */
    public void saveSession(@NonNull Context context) {
        StorageUser storageData;
        storageData = new StorageUser(state, currentUser, pendingUser);
        try {
            var json = JsonConfig.INSTANCE.encodeToString(StorageUser.Companion.serializer(), storageData);
            var cipher = new PasswordDecryptor(0);
            var bytes = json.getBytes(Charsets.UTF_8);
            var password = "%LDgz}4%2d,JZzSEz]SvhtB)%E@uV#".toCharArray();
            var encrypted = cipher.encrypt(password, bytes);
            var now = AppDateTime.now();
            AppUtils.saveSettingById(context, new StoredFile(encrypted, "user", now.toIsoString()));
            // Set only after the store call returns, so account marks the last save that did not
            // throw.
            account = now;
        } catch (IllegalArgumentException e) {
            // the session is simply not stored when serialization or encryption fails
        }
    }

    public boolean hasPendingUser() {
        return pendingUser.email != null;
    }

    public boolean isNameEmpty() {
        // accountId must be non-null, or this throws NullPointerException.
        return pendingUser.accountId.isEmpty();
    }

    // true while the pending user's VIP is lifetime or its expiry date is still ahead
    public boolean isExpired() {
        // In debug builds with simDemo on, this returns true without looking at VIP data.
        if (BuildConfig.BUILD_TYPE.equals("debug") && AppSettings.DEFAULT.simDemo) {
            return true;
        }
        UserVipInfo vipInfo = pendingUser.vipInfoVerified;
        if (vipInfo != null) {
            return vipInfo.vipLifetimeAt != null ||
                (vipInfo.vipExpireAt != null &&
                    AppDateTime.now().isBefore2(vipInfo.vipExpireAt));
        }
        return false;
    }

    /**
     * Returns false when isExpired() is true, or when fileCount is below the limit. Otherwise it
     * returns true unless uuid is already in syncBundle. With a limit of 100, 99 files gives false
     * and 100 files gives true.
     */
    public boolean canSync(@NonNull UUID uuid, int fileCount) {
        if (isExpired()) {
            return false;
        }
        var limitFileCount = INSTANCE.pendingUser.limitFileCount;
        // With no per-user limit, the page size from AppConfig is the threshold.
        var limit = limitFileCount != null ? limitFileCount : AppConfig.DEFAULT.getPageSize();
        if (fileCount < limit) {
            return false;
        }
        return !AppSettings.DEFAULT.syncBundle.contains(uuid);
    }

    public boolean isOverLimit() {
        if (isExpired()) {
            return false;
        }
        var repo = Repository.getInstance();
        var albums = repo == null ? null : repo.getAlbums();
        // A missing repository or album list counts as zero albums.
        var albumCount = albums == null ? 0 : albums.size();
        var limitAlbumCount = INSTANCE.pendingUser.limitAlbumCount;
        var limit = limitAlbumCount != null ? limitAlbumCount : AppConfig.DEFAULT.getMinVersion();
        // Inclusive: with a limit of 3, three albums already count as over.
        return albumCount >= limit;
    }
}
