/*
 * Carries an error code string and a message string as one serializable value. Equality, hashing
 * and the text form depend on both fields. Instances are built through the implicit no-argument
 * constructor and filled by assigning the public fields, as the deserializer does.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebApiErrorResponse {
    public static final WebApiErrorResponseCompanion Companion = new WebApiErrorResponseCompanion();

    /**
     * Both fields start null until assigned. The deserializer always assigns them, using "" for
     * any that were absent.
     */
    public String error;
    public String message;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof WebApiErrorResponse)) {
            return false;
        }
        WebApiErrorResponse that = (WebApiErrorResponse) object;
        // Null-safe comparison, compared field by field in declaration order.
        if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme in the same field order as `equals`. Both fields must be
        // non-null here, or this throws.
        int result = error.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WebApiErrorResponse(");
        stringBuilder.append("error=");
        stringBuilder.append(error);
        stringBuilder.append(", message=");
        return stringBuilder.append(message).append(')').toString();
    }
}
