/*
 * Holds a repository's key record and unlocks it in two steps. First, a password decrypts either
 * passwordEncryptedKey or fingerprintEncryptedKey through PasswordCryptor, yielding raw key bytes.
 * Those bytes are then passed to decryptKey, which decrypts keyEncrypted with AES-GCM using
 * keyCryptoIv. The UTF-8 JSON that results is parsed by Gson into a RepositoryKeyEncrypted. Each
 * method turns the exceptions it catches into a null result.
 */
package com.fendavo.data

import com.google.gson.Gson
import cryptor.CryptorException
import cryptor.PasswordCryptor
import java.io.FileNotFoundException
import java.nio.charset.Charset
import javax.crypto.Cipher

/**
 * With the defaults, the record is empty, hidden, and labelled AES/GCM/NoPadding.
 * keyCryptoAlgorithm is stored, but decryptKey does not read it.
 */
class RepositoryKey(
    var hideInList: Boolean = true,
    var passwordHint: String = "",
    var passwordEncryptedKey: String = "",
    var fingerprintEncryptedKey: String? = null,
    var keyCryptoAlgorithm: String = defaultCryptoAlgorithm,
    var keyCryptoIv: String = "",
    var keyEncrypted: String = ""
) {

    companion object {
        const val filename = "key.json"

        private const val CryptoAlgorithmAESGCMNoPadding = "AES/GCM/NoPadding"

        val defaultCryptoAlgorithm: String get() = CryptoAlgorithmAESGCMNoPadding
    }

    fun decryptKey(keyBytes: ByteArray): RepositoryKeyEncrypted? {
        // Only FileNotFoundException and CryptorException become null. Any other exception, such
        // as a Gson JsonSyntaxException on malformed JSON, reaches the caller.
        try {
            val repositoryKeyEncryptedJson = CryptoAESGCM.crypt(decodeBase64(this.keyEncrypted),
                keyBytes,
                CryptoGeneral.hexToBytes(keyCryptoIv),
                Cipher.DECRYPT_MODE)
                .toString(Charset.forName("UTF-8"))

            // Gson fills fields by reflection, so the JSON keys must match the field names of
            // RepositoryKeyEncrypted.
            return Gson().fromJson(repositoryKeyEncryptedJson, RepositoryKeyEncrypted::class.java)
        } catch (e: FileNotFoundException) {
            return null
        } catch (e: CryptorException) {
            return null
        }
    }

    fun decryptFingerprintKey(password: String): ByteArray? {
        // Without a fingerprint copy, null is returned without calling PasswordCryptor.
        if (this.fingerprintEncryptedKey != null) {
            try {
                // CryptorException and IllegalArgumentException both map to null, so a caller
                // cannot tell a failed decryption from bad input.
                return PasswordCryptor().decryptData(decodeBase64(this.fingerprintEncryptedKey!!), password.toCharArray())
            } catch (e: CryptorException) {
                return null
            } catch (e: IllegalArgumentException) {
                return null
            }
        }

        return null
    }

    fun decryptPasswordKey(password: String): ByteArray? {
        try {
            // Uses the same decryption and exception mapping as decryptFingerprintKey, but needs
            // no null check because passwordEncryptedKey is non-null.
            return PasswordCryptor().decryptData(decodeBase64(this.passwordEncryptedKey), password.toCharArray())
        } catch (e: CryptorException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    /**
     * Two records are equal only when all seven stored fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RepositoryKey) return false

        if (this.hideInList != other.hideInList) return false
        if (this.passwordHint != other.passwordHint) return false
        if (this.passwordEncryptedKey != other.passwordEncryptedKey) return false
        if (this.fingerprintEncryptedKey != other.fingerprintEncryptedKey) return false
        if (this.keyCryptoAlgorithm != other.keyCryptoAlgorithm) return false
        if (this.keyCryptoIv != other.keyCryptoIv) return false
        if (this.keyEncrypted != other.keyEncrypted) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same seven fields in the same order as equals, with multiplier 31. A null
        // fingerprint key contributes 0, which is consistent with equals treating two nulls as
        // equal.
        var result = if (this.hideInList) 1 else 0
        result = 31 * result + this.passwordHint.hashCode()
        result = 31 * result + this.passwordEncryptedKey.hashCode()
        result = 31 * result + (this.fingerprintEncryptedKey?.hashCode() ?: 0)
        result = 31 * result + this.keyCryptoAlgorithm.hashCode()
        result = 31 * result + this.keyCryptoIv.hashCode()
        result = 31 * result + this.keyEncrypted.hashCode()

        return result
    }

    /**
     * The hint and the encrypted key strings are printed verbatim.
     */
    override fun toString(): String {
        return "RepositoryKey(" +
                "hideInList=${this.hideInList}, " +
                "passwordHint=${this.passwordHint}, " +
                "passwordEncryptedKey=${this.passwordEncryptedKey}, " +
                "fingerprintEncryptedKey=${this.fingerprintEncryptedKey}, " +
                "keyCryptoAlgorithm=${this.keyCryptoAlgorithm}, " +
                "keyCryptoIv=${this.keyCryptoIv}, " +
                "keyEncrypted=${this.keyEncrypted}" +
                ")"
    }

}
