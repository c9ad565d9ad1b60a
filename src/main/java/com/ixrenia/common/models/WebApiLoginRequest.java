package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

/**
 * Login request carrying one code string, which starts empty rather than null.
 */
public final class WebApiLoginRequest {
    private String code;

    public WebApiLoginRequest() {
        this.code = "";
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiLoginRequest(code="), this.code, ')');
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
            return Checks.areEqual(this.code, request.code);
        }
    }

    @Override
    public final int hashCode() {
        // Needs code to be non-null. The constructor assigns it and the class has no setter.
        return this.code.hashCode();
    }
}
