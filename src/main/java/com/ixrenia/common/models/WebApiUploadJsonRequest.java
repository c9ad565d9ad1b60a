/*
 * Bundles a token with the name, type and content of a JSON upload, all four starting as empty
 * strings and read through getters. equals compares the fields in the order token, name, type,
 * content and returns false at the first mismatch. hashCode folds the same fields through
 * HashCombiner, beginning from the token and adding content last.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import checks.Checks;

import hashing.HashCombiner;

public final class WebApiUploadJsonRequest {
    private String content;
    private String name;
    private String token;
    private String type;

    public WebApiUploadJsonRequest() {
        // Every field starts as an empty string, so hashCode can call hashCode() directly on token
        // and content of a new instance.
        this.token = "";
        this.name = "";
        this.type = "";
        this.content = "";
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiUploadJsonRequest(token=").append(this.token).append(", name=").append(this.name)
                .append(", type=").append(this.type).append(", content="), this.content, ')');
    }

    public final String getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiUploadJsonRequest)) {
            return false;
        } else {
            WebApiUploadJsonRequest request = (WebApiUploadJsonRequest) other;
            // The token is checked first, and each later field is compared only when all earlier
            // ones matched.
            if (!Checks.areEqual(this.token, request.token)) {
                return false;
            } else if (!Checks.areEqual(this.name, request.name)) {
                return false;
            } else if (!Checks.areEqual(this.type, request.type)) {
                return false;
            } else {
                return Checks.areEqual(this.content, request.content);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The innermost value is token.hashCode() * 31; HashCombiner.combine then folds in name,
        // and the result is passed with type to a second combine, both times with 31. The hash of
        // content is added outside both calls, so it enters the result without being weighted.
        return this.content.hashCode() + HashCombiner.combine(this.type, HashCombiner.combine(this.name, this.token.hashCode() * 31, 31), 31);
    }
}
