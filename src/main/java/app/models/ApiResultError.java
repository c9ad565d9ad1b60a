/*
 * Carries an error message and an optional Long number from an API response. The message
 * constructor rejects a null message and leaves number null, while the no-argument form leaves
 * both unset so the serializer can fill them.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class ApiResultError {

    public String message;
    /**
     * May be null; hashCode counts a null here as 0, and equals compares it null-aware.
     */
    public Long number;

    public static final ApiResultErrorCompanion Companion = new ApiResultErrorCompanion();

    public ApiResultError(String message) {
        Intrinsics.checkNotNullParameter(message,"message");
        this.message = message;
        this.number = null;
    }

    /**
     * Leaves both fields null; the serializer calls this and then sets the fields directly.
     */
    public ApiResultError() {
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if ((!(o instanceof ApiResultError))) return false;
        if (!Intrinsics.areEqual(this.message, ((ApiResultError) o).message)) return false;
        if (!Intrinsics.areEqual(this.number, ((ApiResultError) o).number)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.message.hashCode();
        result = result * 31 + (this.number == null ? 0 : this.number.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("ApiResultError(");
        result.append("message=" + this.message + ", number=" + this.number + ")");
        return result.toString();
    }
}
