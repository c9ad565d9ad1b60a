package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

/**
 * Login reply holding a token. The no-argument form starts the token as an empty string.
 */
public final class WebApiLoginResponse {
    private String token;

    public WebApiLoginResponse() {
        this.token = "";
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiLoginResponse(token="), this.token, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiLoginResponse)) {
            return false;
        } else {
            WebApiLoginResponse response = (WebApiLoginResponse) other;
            return Checks.areEqual(this.token, response.token);
        }
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    /**
     * The token goes through Checks.requireParameter before it is stored. hashCode dereferences it
     * without a null test.
     */
    public WebApiLoginResponse(String token) {
        Checks.requireParameter(token, "token");
        this.token = token;
    }
}
