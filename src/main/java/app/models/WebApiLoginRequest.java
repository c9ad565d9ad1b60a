/*
 * Holds the single code value sent in a login request, as a @Serializable object whose equality,
 * hash and text form all depend on that one public field.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebApiLoginRequest {
    public static final WebApiLoginRequestCompanion Companion = new WebApiLoginRequestCompanion();

    public String code;

    public WebApiLoginRequest() {
        // Starts as an empty string rather than null, so hashCode can call code.hashCode() on a
        // freshly built instance.
        this.code = "";
    }

    @Override
    public final String toString() {
        return new StringBuilder("WebApiLoginRequest(code=").append(this.code).append(')').toString();
    }

    public final String getCode() {
        return this.code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiLoginRequest)) {
            return false;
        } else {
            WebApiLoginRequest request = (WebApiLoginRequest) other;
            // Intrinsics.areEqual treats two nulls as equal, so the comparison works even when a
            // code is null.
            return Intrinsics.areEqual(this.code, request.code);
        }
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }
}
