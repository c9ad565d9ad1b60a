/*
 * Wraps the list of WebApiFile entries returned for a file listing. The no-argument constructor
 * delegates to the three-argument one, which always installs a fresh empty ArrayList; equality and
 * hashing then defer to that list.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import java.util.ArrayList;
import java.util.List;

import formatting.ValueFormatter;

import markers.DefaultConstructorMarker;

import checks.Checks;

public final class WebApiFileListResponse {
    private List<WebApiFile> files;

    @Override
    public final String toString() {
        return ValueFormatter.finishWith(b_2.a("WebApiFileListResponse(files="), this.files, ')');
    }

    public final List<WebApiFile> getFiles() {
        // Returns the stored list directly, so adding to it changes this response and its
        // hashCode.
        return this.files;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebApiFileListResponse)) {
            return false;
        } else {
            WebApiFileListResponse response = (WebApiFileListResponse) other;
            return Checks.areEqual(this.files, response.files);
        }
    }

    @Override
    public final int hashCode() {
        // An empty list hashes to 1, so two new responses hash alike and are equal.
        return this.files.hashCode();
    }

    public WebApiFileListResponse(List list, int mask, DefaultConstructorMarker marker) {
        List<WebApiFile> fileList = (List<WebApiFile>) (new ArrayList());
        this.files = fileList;
    }

    public WebApiFileListResponse() {
        // The callee sets files to a new empty ArrayList, so each response built here starts with
        // zero files.
        this((List) null, 1, (DefaultConstructorMarker) null);
    }
}
