/*
 * Converts between RepositoryOptions and a compact model in which values equal to their defaults
 * are stored as null, and toOptions puts those defaults back. An empty name and an interval of 300
 * seconds both become null, and the creation time travels as the text from DateTime.format and is
 * read back with DateTime.Companion.parse.
 */
package com.ixrenia.common.models;

import core.DateTime;
import core.RepositoryOptions;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryOptionsModel {
    private String name;
    private String createdAt;
    private Long autoLockIntervalSeconds;

    public RepositoryOptionsModel(RepositoryOptions options) {
        name = Intrinsics.areEqual(options.name, "") ? null : options.name;
        DateTime optionsCreatedAt = options.createdAt;
        createdAt = optionsCreatedAt != null ? optionsCreatedAt.format() : null;
        long interval = options.autoLockIntervalSeconds;
        // Example: 300 maps to null and back to 300, while 600 is boxed here and returned
        // unchanged by toOptions.
        autoLockIntervalSeconds = interval != 300L ? Long.valueOf(interval) : null;
    }

    public final RepositoryOptions toOptions() {
        RepositoryOptions options = new RepositoryOptions();
        String name = this.name;
        options.setName(name == null ? "" : name);
        String createdAt = this.createdAt;
        options.createdAt = createdAt != null ? DateTime.Companion.parse(createdAt) : null;
        Long autoLockIntervalSeconds = this.autoLockIntervalSeconds;
        options.autoLockIntervalSeconds = autoLockIntervalSeconds != null ? autoLockIntervalSeconds.longValue() : 300L;
        return options;
    }
}
