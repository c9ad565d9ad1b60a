/*
 * Pairs an album's UUID with its name and gives the pair value equality, comparing id first and
 * then name, with a hash built from the same two fields.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import java.util.UUID;

import checks.Checks;

public final class WebApiAlbum {
    private UUID id;
    private String name;

    public WebApiAlbum(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final String toString() {
        return e_2.a(b_2.a("WebApiAlbum(id=").append(this.id).append(", name="), this.name, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiAlbum)) {
            return false;
        } else {
            WebApiAlbum album = (WebApiAlbum) other;
            // The id is compared first, so a differing id returns false without the names being
            // compared.
            if (!Checks.areEqual(this.id, album.id)) {
                return false;
            } else {
                return Checks.areEqual(this.name, album.name);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the factor 31, and a null id counts as 0; for id null
        // and name "a" the result is 0 * 31 + 97 = 97.
        return ((this.id == null ? 0 : this.id.hashCode()) * 31 + this.name.hashCode());
    }
}
