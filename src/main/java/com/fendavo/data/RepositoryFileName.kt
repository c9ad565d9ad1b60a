package com.fendavo.data

/**
 * These name the two stored contents of a file.
 */
enum class RepositoryFileName {
    /**
     * the original content of the file
     */
    data,

    /**
     * the thumbnail of the file
     */
    thumb,
}
