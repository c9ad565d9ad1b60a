package com.fendavo.data

/**
 * [records] The list of known fingerprints.
 */
data class FingerprintDatabase(
    var records: MutableList<FingerprintRecord> = ArrayList(),
)
