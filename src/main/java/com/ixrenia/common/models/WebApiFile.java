/*
 * Identifies a file by a UUID and a MIME type string. The constructor hands each argument to
 * Checks.requireParameter before storing it; equals compares id and then mimeType, and hashCode
 * combines their hashes in that order with the factor 31.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import java.util.UUID;

import checks.Checks;

public final class WebApiFile {
    private UUID id;
    private String mimeType;

    public WebApiFile(UUID id, String mimeType) {
        Checks.requireParameter(id, "id");
        Checks.requireParameter(mimeType, "mimeType");
        this.id = id;
        this.mimeType = mimeType;
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiFile(id=").append(this.id).append(", mimeType="), this.mimeType, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiFile)) {
            return false;
        } else {
            WebApiFile file = (WebApiFile) other;
            // A mismatch in id returns false before mimeType is looked at.
            if (!Checks.areEqual(this.id, file.id)) {
                return false;
            } else {
                return Checks.areEqual(this.mimeType, file.mimeType);
            }
        }
    }

    @Override
    public final int hashCode() {
        // With mimeType "a", the result is id.hashCode() * 31 + 97.
        return (this.id.hashCode() * 31 + this.mimeType.hashCode());
    }
}
