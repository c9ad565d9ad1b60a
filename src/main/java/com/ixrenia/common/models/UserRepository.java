/*
 * Holds a repository's UUID and a string named serverKey, exposed only through getters, with
 * equality and hashing over both fields.
 */
package com.ixrenia.common.models;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {
    private UUID id;
    private String serverKey;

    @Override
    public final String toString() {
        // Prints serverKey in full alongside the id.
        return "UserRepository(id=" + id + ", serverKey=" + serverKey + ')';
    }

    public final UUID getId() {
        return id;
    }

    public final String getServerKey() {
        return serverKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserRepository)) {
            return false;
        }
        UserRepository repository = (UserRepository) o;
        if (!Intrinsics.areEqual(id, repository.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(serverKey, repository.serverKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashing needs id and serverKey set; the value is
        // id.hashCode() * 31 + serverKey.hashCode().
        int result = id.hashCode() * 31;
        return serverKey.hashCode() + result;
    }
}
