/*
 * Wraps the list of WebApiAlbum entries returned for an album listing. Each constructor starts
 * with a new empty ArrayList, and equality and hashing defer to the list, so two responses match
 * when their lists hold equal albums in the same order.
 */
package com.ixrenia.common.models;

import formatting.ValueFormatter;

import android.support.v4.media.b_2;

import java.util.ArrayList;
import java.util.List;

import checks.Checks;

import markers.DefaultConstructorMarker;

public final class WebApiAlubmListResponse {
    private List<WebApiAlbum> albums;

    @Override
    public final String toString() {
        return ValueFormatter.finishWith(b_2.a("WebApiAlubmListResponse(albums="), this.albums, ')');
    }

    public final List<WebApiAlbum> getAlbums() {
        // Returns the stored list itself rather than a copy, so changes made through it alter this
        // response, including its hash.
        return this.albums;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiAlubmListResponse)) {
            return false;
        } else {
            WebApiAlubmListResponse response = (WebApiAlubmListResponse) other;
            return Checks.areEqual(this.albums, response.albums);
        }
    }

    @Override
    public final int hashCode() {
        // List.hashCode folds the element hashes in order, so a response with an empty list gives
        // 1.
        return this.albums.hashCode();
    }

    public WebApiAlubmListResponse() {
        List<WebApiAlbum> list = (List<WebApiAlbum>) (new ArrayList());
        this.albums = list;
    }

    public WebApiAlubmListResponse(List list, int mask, DefaultConstructorMarker marker) {
        List<WebApiAlbum> albumList = new ArrayList<>();
        this.albums = albumList;
    }
}
