/*
 * Holds what is needed to ask for the files of one album: a token and an album UUID, both read
 * through getters. equals checks token before albumID, and hashCode weights the token hash by 31.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import java.util.UUID;

import checks.Checks;

public final class WebApiFileListRequest {
    private String token;
    private UUID albumID;

    @Override
    public final String toString() {
        return b_2.a("WebApiFileListRequest(token=").append(this.token).append(", albumID=").append(this.albumID).append(')')
                .toString();
    }

    public final UUID getAlbumID() {
        return this.albumID;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiFileListRequest)) {
            return false;
        } else {
            WebApiFileListRequest request = (WebApiFileListRequest) other;
            if (!Checks.areEqual(this.token, request.token)) {
                return false;
            } else {
                // The albumID values are compared only once the tokens match, so a token mismatch
                // ends the comparison early.
                return Checks.areEqual(this.albumID, request.albumID);
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null albumID adds 0, so token "a" with no album hashes to 97 * 31 + 0 = 3007.
        return (this.token.hashCode() * 31 + (this.albumID == null ? 0 : this.albumID.hashCode()));
    }
}
