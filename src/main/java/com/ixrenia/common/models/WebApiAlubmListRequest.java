/*
 * Holds the token sent when asking for the album list; the token is private, read through
 * getToken, and alone decides equality, hashing and the text form.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

public final class WebApiAlubmListRequest {
    private String token;

    public WebApiAlubmListRequest() {
        // The empty-string default keeps token non-null, which hashCode relies on when it calls
        // token.hashCode().
        this.token = "";
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiAlubmListRequest(token="), this.token, ')');
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiAlubmListRequest)) {
            return false;
        } else {
            WebApiAlubmListRequest request = (WebApiAlubmListRequest) other;
            return Checks.areEqual(this.token, request.token);
        }
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }
}
