/*
 * Describes one stored file: album, name, size, MIME type and creation string, plus an optional
 * duration and separate, freshly generated crypto settings for the data and the thumbnail.
 */
package com.fendavo.data

import java.util.UUID

class RepositoryFileMetaEncrypted(
    var albumID: UUID?,
    var name: String,
    var size: Long,
    var mimeType: String,
    val createdAt: String) {

    var duration: Long? = null

    val dataCrypto = RepositoryFileMetaEncryptedCrypto()
    val thumbCrypto = RepositoryFileMetaEncryptedCrypto()

    val createdDate: JsonDate get() = JsonDate.parse(this.createdAt)

    /**
     * "image/png" gives photo, and "application/pdf" falls through to document.
     */
    val fileType: RepositoryFileType get() {
        return when {
            this.mimeType.startsWith("image/") -> RepositoryFileType.photo
            this.mimeType.startsWith("video/") -> RepositoryFileType.video
            else -> RepositoryFileType.document
        }
    }
}
