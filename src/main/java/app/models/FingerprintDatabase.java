package app.models;

import app.dispatch.SerializeWith;
import app.lang.Checks;
import app.strings.StringBuilders;

@SerializeWith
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
        if (!Checks.areEqual(this.fingerprintKey, that.fingerprintKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // fingerprintKey must not be null here, or this throws NullPointerException.
        return fingerprintKey.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("FingerprintDatabase(fingerprintKey="), fingerprintKey, ')');
    }
}
