/*
 * Pairs a meta crypto IV with encrypted text, empty by default.
 */
package com.fendavo.data

class RepositoryFileMeta(val metaCryptoIv: String,
                         var encrypted: String = "") {

    companion object {
        const val extension = "meta"
    }
}
