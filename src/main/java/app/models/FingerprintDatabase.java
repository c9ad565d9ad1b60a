/*
 * Wraps one `fingerprintKey` string as a serializable value. Equality, hashing and `toString` are
 * all based on that single field, so two instances with the same key are interchangeable in sets
 * and maps.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class FingerprintDatabase {
    public static final FingerprintDatabaseCompanion Companion = new FingerprintDatabaseCompanion();

    public String fingerprintKey;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FingerprintDatabase)) {
            return false;
        }
        FingerprintDatabase that = (FingerprintDatabase) object;
        // Null-safe comparison: two instances whose keys are both null are equal. However,
        // `hashCode` would throw for such instances, since it calls `fingerprintKey.hashCode()`
        // directly.
        if (!Intrinsics.areEqual(this.fingerprintKey, that.fingerprintKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return fingerprintKey.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("FingerprintDatabase(fingerprintKey=").append(fingerprintKey).append(')').toString();
    }
}
