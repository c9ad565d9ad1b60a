/*
 * Carries the token for a timeline list request, kept private and read through getToken; the token
 * alone drives equality, hashing and the text form.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

public final class WebApiTimelineListRequest {
    private String token;

    public WebApiTimelineListRequest() {
        // Starts empty rather than null, so the call to token.hashCode() has a non-null receiver
        // on a new instance.
        this.token = "";
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiTimelineListRequest(token="), this.token, ')');
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiTimelineListRequest)) {
            return false;
        } else {
            WebApiTimelineListRequest request = (WebApiTimelineListRequest) other;
            return Checks.areEqual(this.token, request.token);
        }
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }
}
