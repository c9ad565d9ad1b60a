/*
 * Holds an album's identifier and name as a kotlinx-serializable value whose fields are public and
 * mutable, so the serializer and callers can read or write them directly. Equality and hashing
 * combine both fields, so renaming an instance through setName or the field changes its hash while
 * it sits in a hash-based collection.
 */
package app.models;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class RepositoryKeyEncryptedAlbum {
    public UUID id;
    public String name;

    public RepositoryKeyEncryptedAlbum() {
    }

    public RepositoryKeyEncryptedAlbum(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final String toString() {
        return "RepositoryKeyEncryptedAlbum(id=" + id + ", name=" + name + ')';
    }

    public final UUID getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RepositoryKeyEncryptedAlbum)) {
            return false;
        }
        RepositoryKeyEncryptedAlbum album = (RepositoryKeyEncryptedAlbum) o;
        if (!Intrinsics.areEqual(id, album.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, album.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both id and name are dereferenced here, so hashing needs both set; the value is
        // id.hashCode() * 31 + name.hashCode().
        int result = id.hashCode() * 31;
        return name.hashCode() + result;
    }
}
