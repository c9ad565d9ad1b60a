/*
 * Holds the record produced by RepositoryKey.decryptKey: a name, a creation string, the album
 * list, and a meta key generated as random hex of CryptoAESGCM.keySize bytes.
 */
package com.fendavo.data

import java.util.UUID

class RepositoryKeyEncrypted(var name: String, internal val createdAt: String) {
    var albums: List<RepositoryKeyEncryptedAlbum> = mutableListOf()
    private val metaCryptoAlgorithm: String = CryptoAlgorithmAESGCMNoPadding

    val metaCryptoKey: String = CryptoGeneral.toHexString(CryptoGeneral.randomBytes(CryptoAESGCM.keySize))

    companion object {
        private const val CryptoAlgorithmAESGCMNoPadding = "AES/GCM/NoPadding"
    }

    /**
     * Renames every album whose ID matches in place, keeping the same objects in a new list. An
     * unknown ID changes nothing.
     */
    fun updateAlbumName(albumID: UUID, newName: String) {
        this.albums = this.albums.map {
            if (it.id == albumID) {
                it.name = newName
            }

            return@map it
        }.toList()
    }
}
