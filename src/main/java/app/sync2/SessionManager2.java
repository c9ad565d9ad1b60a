/*
 * Process-wide session holder, created once in the static initializer and reached through
 * INSTANCE. It keeps the config, the current and pending users, the time of the last save or load,
 * and a sync tracker. saveSession and loadSession move these values to and from one encrypted
 * setting stored under id "user". The remaining methods answer VIP and quota questions from
 * pendingUser and app settings.
 */
package app.sync2;

import org.cryptonode.jncryptor.AES256JNCryptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fendavo.BuildConfig;
import app.models.Config;
import app.models.StorageUser;
import app.models.UserProfile;
import app.models.UserVipInfo;
import app.settings.util.AppUtils;
import app.tracking.SyncTracker;
import kotlin.text.Charsets;
import org.cryptonode.jncryptor.CryptorException;

import java.util.UUID;

public final class SessionManager2 {
    public static final SessionManager2 INSTANCE;
    public Config state;
    public UserProfile currentUser;
    public UserProfile pendingUser;
    public AppDateTime account;
    public SyncTracker syncTracker;

    static {
        // Only state, pendingUser and syncTracker are created here. currentUser and account stay
        // null until a load or save, or until ResponseDispatcher kind 5 sets currentUser.
        var manager = new SessionManager2();
        manager.state = new Config();
        manager.pendingUser = new UserProfile();
        manager.syncTracker = new SyncTracker();
        INSTANCE = manager;
    }

    public void saveSession(@NonNull Context context) {
        StorageUser storageData;
        // Argument order matters: loadSession reads config, guest and profile back into state,
        // currentUser and pendingUser respectively.
        storageData = new StorageUser(state, currentUser, pendingUser);
        try {
            var json = JsonConfig.json.encodeToString(StorageUser.Companion.serializer(), storageData);
            var cipher = new AES256JNCryptor();
            var bytes = json.getBytes(Charsets.UTF_8);
            // loadSession must use exactly the same password characters, otherwise decryption
            // throws and the stored session is ignored.
            var password = "%LDgz}4%2d,JZzSEz]SvhtB)%E@uV#".toCharArray();
            var encrypted = cipher.encryptData(bytes, password);
            var now = AppDateTime.now();
            AppUtils.saveSettingById(context, new StoredFile(encrypted, "user", now.toIsoString()));
            // account is updated only after the setting is written, so a failed save leaves the
            // previous timestamp.
            account = now;
        } catch (IllegalArgumentException | CryptorException e) {
            // the session is simply not stored when serialization or encryption fails
        }
    }

    /**
     * Reads back what saveSession stored: the config and both users. Without a stored session, or
     * with one that does not decrypt or decode, the current values stay.
     */
    public void loadSession(@NonNull Context context) {
        StoredFile stored = AppUtils.readSettingById(context, "user");
        if (stored == null) {
            return;
        }
        try {
            var password = "%LDgz}4%2d,JZzSEz]SvhtB)%E@uV#".toCharArray();
            var json = new String(new AES256JNCryptor().decryptData(stored.content, password), Charsets.UTF_8);
            StorageUser storageData = JsonConfig.json.decodeFromString(StorageUser.Companion.serializer(), json);
            // Decrypting and decoding both finish before any field is assigned, so a failure in
            // either leaves the in-memory session untouched.
            state = storageData.config;
            currentUser = storageData.guest;
            pendingUser = storageData.profile;
            account = AppDateTime.parse(stored.updatedAt);
        } catch (IllegalArgumentException | CryptorException e) {
            // an unreadable session is treated as none
        }
    }

    public boolean hasPendingUser() {
        return pendingUser.email != null;
    }

    public boolean isNameEmpty() {
        return pendingUser.accountId.isEmpty();
    }

    // true while the pending user's VIP is lifetime or its expiry date is still ahead
    public boolean isExpired() {
        // In a debug build with the darkMode setting on, the check reports true without looking at
        // the VIP data.
        if (BuildConfig.BUILD_TYPE.equals("debug") && AppSettings.DEFAULT.darkMode) {
            return true;
        }
        UserVipInfo vipInfo = pendingUser.vipInfoVerified;
        if (vipInfo != null) {
            // A set lifetime date alone is enough. Otherwise the expiry date must be set and pass
            // the isBefore2 check against now.
            return vipInfo.vipLifetimeAt != null ||
                (vipInfo.vipExpireAt != null &&
                    AppDateTime.now().isBefore2(vipInfo.vipExpireAt));
        }
        return false;
    }

    /**
     * Returns true only when isExpired is false, fileCount has reached the limit and the uuid is
     * not unlocked in the sync bundle. For example, with limitFileCount null and pageSize 20, 19
     * files give false and 20 give true unless unlocked.
     */
    public boolean canSync(@NonNull UUID uuid, int fileCount) {
        if (isExpired()) {
            return false;
        }
        var limitFileCount = INSTANCE.pendingUser.limitFileCount;
        var limit = limitFileCount != null ? limitFileCount : AppConfig.instance.pageSize;
        if (fileCount < limit) {
            return false;
        }
        return !AppSettings.DEFAULT.syncBundle.isUnlocked(uuid);
    }

    /**
     * Counts repository albums, taking 0 when there is no repository or album list, and compares
     * the count with limitAlbumCount, or with AppConfig minVersion when that is null. For example,
     * with a limit of 3, 3 albums give true and 2 give false. When isExpired is true the result is
     * false.
     */
    public boolean isOverLimit() {
        if (isExpired()) {
            return false;
        }
        var repo = Repository.instance;
        var albums = repo == null ? null : repo.albums;
        var albumCount = albums == null ? 0 : albums.size();
        var limitAlbumCount = INSTANCE.pendingUser.limitAlbumCount;
        var limit = limitAlbumCount != null ? limitAlbumCount : AppConfig.instance.minVersion;
        return albumCount >= limit;
    }
}
