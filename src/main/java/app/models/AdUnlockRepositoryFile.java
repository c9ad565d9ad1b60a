/*
 * Holds when one file's ad unlock began and judges from session state whether the unlock has
 * lapsed; equals, hashCode and toString all work over the same two fields.
 */
package app.models;

import java.util.UUID;

import app.sync2.AppConfig;
import app.sync2.AppDateTime;
import app.sync2.SessionManager2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

/**
 * One file unlocked by a watched ad, from unlockedAt for the config's adRewardUnlockSeconds (a day
 * when the config has none).
 */
@Serializable
public final class AdUnlockRepositoryFile {
    public UUID id;
    public AppDateTime unlockedAt;

    public final boolean isExpired() {
        Integer seconds = SessionManager2.INSTANCE.state.adRewardUnlockSeconds;
        // Example: 3600 unlock seconds with unlockedAt at 10:00 puts the end at 11:00, and the
        // file counts as expired once isBefore2 places 11:00 before now.
        long unlockSeconds = seconds != null ? seconds.longValue() : AppConfig.instance.dayInSeconds;
        return AppDateTime.plusSeconds(this.unlockedAt, unlockSeconds).isBefore2(AppDateTime.now());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdUnlockRepositoryFile)) {
            return false;
        }
        AdUnlockRepositoryFile file = (AdUnlockRepositoryFile) other;
        return Intrinsics.areEqual(this.id, file.id) && Intrinsics.areEqual(this.unlockedAt, file.unlockedAt);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike; both fields must be
        // non-null here.
        return this.id.hashCode() * 31 + this.unlockedAt.hashCode();
    }

    @Override
    public String toString() {
        return "AdUnlockRepositoryFile(id=" + this.id + ", unlockedAt=" + this.unlockedAt + ')';
    }
}
