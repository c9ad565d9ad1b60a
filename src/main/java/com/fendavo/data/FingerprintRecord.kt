package com.fendavo.data

/**
 * A fingerprint recorded for a repository.
 *
 * [repositoryID] The ID of the repository
 * [fingerprint] The recorded fingerprint
 */
data class FingerprintRecord(
    private var repositoryID: String,
    var fingerprint: String,
)
