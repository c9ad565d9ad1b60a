/*
 * Encrypts or decrypts a whole buffer in one call with AES-256 in GCM mode, after checking for a
 * 32-byte key and a 16-byte IV. In decrypt mode, doFinal also verifies the authentication tag and
 * throws if it does not match.
 */
package com.fendavo.data

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoAESGCM
{
  companion object
  {
    const val cipherBlockSize = 16

    fun encrypt(dataBytes: ByteArray, keyBytes: ByteArray, iv: ByteArray): ByteArray = crypt(dataBytes, keyBytes, iv, Cipher.ENCRYPT_MODE)
    fun decrypt(dataBytes: ByteArray, keyBytes: ByteArray, iv: ByteArray): ByteArray = crypt(dataBytes, keyBytes, iv, Cipher.DECRYPT_MODE)

    fun crypt(dataBytes: ByteArray, keyBytes: ByteArray, iv: ByteArray, mode: Int): ByteArray
    {
      if (keyBytes.size != 32) throw RuntimeException("Key length is not 32 chars")
      if (iv.size != cipherBlockSize) throw RuntimeException("IV length is not $cipherBlockSize chars")

      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      val keySpec = SecretKeySpec(keyBytes, "AES")
      val ivSpec = IvParameterSpec(iv)
      cipher.init(mode, keySpec, ivSpec)
      return cipher.doFinal(dataBytes)
    }

    // A new random IV for each encryption, because GCM must not reuse an IV with the same key.
    fun randomIv(): ByteArray = CryptoGeneral.randomBytes(cipherBlockSize)
  }
}
