/*
 * Immutable record of one rollout assignment: rollout id, variant id, parameter key and value, and
 * template version. Equality, hashing and toString all cover these five fields, so two instances
 * built from the same values compare equal and hash alike.
 */
package app.rollout;

import app.util.Utils;

public final class RolloutAssignment extends RolloutKey {
    public final String rolloutId;

    public final String variantId;

    public final String parameterKey;

    public final String parameterValue;

    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RolloutKey)) {
            return false;
        }
        RolloutAssignment rolloutAssignment = (RolloutAssignment) ((RolloutKey) obj);
        // All four strings are dereferenced here, so they must be non-null on both objects.
        if (!this.rolloutId.equals(rolloutAssignment.rolloutId) || !this.variantId.equals(rolloutAssignment.variantId) || !this.parameterKey.equals(rolloutAssignment.parameterKey) || !this.parameterValue.equals(rolloutAssignment.parameterValue) || this.templateVersion != rolloutAssignment.templateVersion) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long version = this.templateVersion;
        // Each step XORs in the next field's hash and multiplies by 1000003, wrapping on int
        // overflow. The long version is folded as Long.hashCode does, so a version of 5
        // contributes 5 and 1L<<32 contributes 1.
        return (((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003) ^ ((int) (version ^ (version >>> 32))));
    }

    @Override
    public final String toString() {
        String rolloutId = this.rolloutId;
        String variantId = this.variantId;
        String parameterKey = this.parameterKey;
        String parameterValue = this.parameterValue;
        long version = this.templateVersion;
        StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutId=").append(rolloutId).append(", variantId=").append(variantId)
                .append(", parameterKey=").append(parameterKey).append(", parameterValue=").append(parameterValue).append(", templateVersion=");
        // The builder, the closing text and the version are passed to Utils.appendLong to finish
        // the string.
        return Utils.appendLong(builder, "}", version);
    }
}
