package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

import markers.DefaultConstructorMarker;

/**
 * Logout reply whose result is "OK" from either constructor. No method in the class assigns any
 * other value.
 */
public final class WebApiLogoutResponse {
    private String result;

    public WebApiLogoutResponse() {
        this.result = "OK";
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiLogoutResponse(result="), this.result, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiLogoutResponse)) {
            return false;
        } else {
            WebApiLogoutResponse response = (WebApiLogoutResponse) other;
            return Checks.areEqual(this.result, response.result);
        }
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    /**
     * The result argument is not stored. The object matches one made by the no-argument
     * constructor, so the two are equal.
     */
    public WebApiLogoutResponse(String result, int mask, DefaultConstructorMarker marker) {
        this.result = "OK";
    }
}
