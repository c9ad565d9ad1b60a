/*
 * Pairs an album ID with a mutable display name. Equality and hashing cover both fields, so
 * renaming an album changes its hash code while it sits in any hashed collection.
 */
package com.fendavo.data

import java.util.UUID

class RepositoryKeyEncryptedAlbum(
    val id: UUID,
    var name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RepositoryKeyEncryptedAlbum) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.name.hashCode()
        return result
    }

    override fun toString(): String {
        return "RepositoryKeyEncryptedAlbum(" +
                "id=$id, " +
                "name=${this.name}" +
                ")"
    }
}
