/*
 * Each instance generates a new random key and IV at construction, stores both as hex strings, and
 * labels them with the AES256CTR algorithm name.
 */
package com.fendavo.data

class RepositoryFileMetaEncryptedCrypto {
    val cryptoAlgorithm: String = defaultCryptoAlgorithm
    val cryptoKey = CryptoGeneral.toHexString(CryptoGeneral.randomBytes(CryptoAES256CTR.keySize))
    val cryptoIv = CryptoGeneral.toHexString(CryptoAES256CTR.randomIv())

    companion object {
        private const val CryptoAlgorithmAES256CTR = "AES256CTR"

        val defaultCryptoAlgorithm: String get() = CryptoAlgorithmAES256CTR
    }
}
