package com.fendavo.data

/**
 * Photo and video come from the image/ and video/ MIME prefixes.
 */
enum class RepositoryFileType {
    photo,
    video,
    /**
     * Any file type
     */
    document,
}
