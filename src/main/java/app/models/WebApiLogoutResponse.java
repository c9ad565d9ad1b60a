/*
 * Represents the reply to a logout as a @Serializable object with one result string that starts as
 * "OK". Equality, hashing and the text form, such as WebApiLogoutResponse(result=OK), are all
 * derived from that field.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebApiLogoutResponse {
    public static final WebApiLogoutResponseCompanion Companion = new WebApiLogoutResponseCompanion();

    public String result;

    public WebApiLogoutResponse() {
        // The default is "OK", so a response created with no arguments already holds that text.
        this.result = "OK";
    }

    @Override
    public final String toString() {
        return new StringBuilder("WebApiLogoutResponse(result=").append(this.result).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiLogoutResponse)) {
            return false;
        } else {
            WebApiLogoutResponse response = (WebApiLogoutResponse) other;
            return Intrinsics.areEqual(this.result, response.result);
        }
    }

    @Override
    public final int hashCode() {
        // Two default instances hash alike because both hold "OK".
        return this.result.hashCode();
    }

    public WebApiLogoutResponse(String result, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.result = "OK";
    }
}
