/*
 * Represents a plain success reply whose only field, result, starts as "OK"; equals, hashCode and
 * toString all depend on that field.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

import markers.DefaultConstructorMarker;

public final class WebApiOkResponse {
    private String result;

    public WebApiOkResponse() {
        // Nothing in the class reassigns result, so any two instances made here are equal.
        this.result = "OK";
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiOkResponse(result="), this.result, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiOkResponse)) {
            return false;
        } else {
            WebApiOkResponse response = (WebApiOkResponse) other;
            return Checks.areEqual(this.result, response.result);
        }
    }

    @Override
    public final int hashCode() {
        // Both constructors set "OK", so every instance shares the same hash.
        return this.result.hashCode();
    }

    public WebApiOkResponse(String result, int mask, DefaultConstructorMarker marker) {
        this.result = "OK";
    }
}
