/*
 * Describes an error reply with two strings, error and message, both empty when built with no
 * arguments. equals compares error before message, and hashCode mixes the two in the same order.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

public final class WebApiErrorResponse {
    private String error;
    private String message;

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiErrorResponse(error=").append(this.error).append(", message="), this.message, ')');
    }

    public WebApiErrorResponse() {
        this.error = "";
        this.message = "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiErrorResponse)) {
            return false;
        } else {
            WebApiErrorResponse response = (WebApiErrorResponse) other;
            if (!Checks.areEqual(this.error, response.error)) {
                return false;
            } else {
                return Checks.areEqual(this.message, response.message);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Weights error by 31 before adding the hash of message; for error "a" and message "" this
        // is 97 * 31 + 0 = 3007.
        return (this.error.hashCode() * 31 + this.message.hashCode());
    }

    /**
     * Stores both strings exactly as given.
     */
    public WebApiErrorResponse(String error, String message) {
        this.error = error;
        this.message = message;
    }
}
