/*
 * Carries the token returned after a login, as a @Serializable value whose equals, hashCode and
 * toString all rest on the token field alone. An instance comes either from the no-argument
 * constructor, with the token set to the empty string, or from the one-argument constructor.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebApiLoginResponse {
    public static final WebApiLoginResponseCompanion Companion = new WebApiLoginResponseCompanion();

    public String token;

    public WebApiLoginResponse() {
        this.token = "";
    }

    @Override
    public final String toString() {
        return new StringBuilder("WebApiLoginResponse(token=").append(this.token).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiLoginResponse)) {
            return false;
        } else {
            WebApiLoginResponse response = (WebApiLoginResponse) other;
            return Intrinsics.areEqual(this.token, response.token);
        }
    }

    @Override
    public final int hashCode() {
        // Responses with equal token strings give equal hashes, which matches equals.
        return this.token.hashCode();
    }

    public WebApiLoginResponse(String token) {
        // Throws before the assignment when token is null, so an instance built here starts with a
        // non-null token.
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }
}
