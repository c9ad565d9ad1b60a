/*
 * Encrypts or decrypts a slice of a longer byte stream with AES-256 in CTR mode, given the slice's
 * byte offset, so slices can be processed separately and joined. crypt starts the counter at the
 * IV plus the offset's block number. It then handles a partial head block, an aligned body and a
 * partial tail, padding the partial blocks so that each byte meets the keystream byte for its
 * position.
 */
package com.fendavo.data

import android.util.Log

import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoAES256CTR
{
  companion object
  {
    const val cipherBlockSize = 16

    /**
     * Encrypts two strings at consecutive offsets, decrypts the joined result and checks it matches.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun selfTest(data1: String, data2: String)
    {
      val b1 = data1.toByteArray(Charsets.UTF_8)
      val b2 = data2.toByteArray(Charsets.UTF_8)

      val key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)
      val iv = CryptoAES256CTR.randomIv()
      val enc1 = CryptoAES256CTR.encrypt(b1, key, iv, 0)
      // Offset b1.size continues the keystream where enc1 ended, so enc1 + enc2 equals one
      // encryption of b1 + b2 from offset 0.
      val enc2 = CryptoAES256CTR.encrypt(b2, key, iv, b1.size.toLong())

      val enc = enc1 + enc2
      val dec = CryptoAES256CTR.decrypt(enc, key, iv, 0)
      dec.toString()
      if (!dec.contentEquals(b1 + b2))
      {
        Log.d("CryptoAES256CTR", "test failed")
        throw InvalidAlgorithmParameterException()
      }
      else
      {
        Log.d("CryptoAES256CTR", "test passed")
      }
    }


    /**
     * 解决加解密中的block对齐问题.
     */
    fun encrypt(dataBytes: ByteArray, keyBytes: ByteArray, iv: ByteArray, fileOffset: Long): ByteArray = crypt(dataBytes, keyBytes, iv, fileOffset, Cipher.ENCRYPT_MODE)
    fun decrypt(dataBytes: ByteArray, keyBytes: ByteArray, iv: ByteArray, fileOffset: Long): ByteArray = crypt(dataBytes, keyBytes, iv, fileOffset, Cipher.DECRYPT_MODE)


    fun crypt(dataBytes: ByteArray, keyBytes: ByteArray, iv: ByteArray, fileOffset: Long, mode: Int): ByteArray
    {
      if (keyBytes.size != 32) throw RuntimeException("Key length is not 32 chars")
      if (iv.size != cipherBlockSize) throw RuntimeException("IV length is not $cipherBlockSize chars")

      val blockSize = cipherBlockSize.toLong()
      val index = fileOffset / blockSize
      // head is 1 to 16: the bytes up to the next block boundary, or a full 16 when the offset is
      // aligned. For example, offset 5 and size 40 give index 0, head 11, tail 13 and body 16.
      val head = blockSize - fileOffset % blockSize
      val tail = (fileOffset + dataBytes.size) % blockSize
      val body = dataBytes.size - head - tail

      val cipher = Cipher.getInstance("AES/CTR/NoPadding")
      val keySpec = SecretKeySpec(keyBytes, "AES")
      // The counter is the IV read as an unsigned number plus index. toByteArray can give 17 bytes
      // with a sign byte, or fewer than 16, so the last 16 bytes are kept or the value is
      // right-aligned.
      val ivSpecCal = if (iv.size != cipherBlockSize) throw RuntimeException("IV length is not $cipherBlockSize chars") else BigInteger(1, iv)
          .add(
            BigInteger.valueOf(index))
          .toByteArray().let { ret ->
            val v = ByteArray(cipherBlockSize)
            if (ret.size >= cipherBlockSize) ret.copyInto(v, 0, ret.size - cipherBlockSize, ret.size) else ret.copyInto(v, cipherBlockSize - ret.size, 0, ret.size)
            v
          }
      val ivSpec = IvParameterSpec(ivSpecCal)
      cipher.init(mode, keySpec, ivSpec)

      val res = ByteArray(dataBytes.size)

      // body is exactly -16 when the slice starts and ends in one block. For example, offset 5 and
      // size 3 give head 11, tail 8 and body -16; size 0 also lands here and gives an empty
      // result.
      if (body == -blockSize)
      {
        // all data lies within a single block
        val valBytes = ByteArray(cipherBlockSize)
        dataBytes.copyInto(valBytes, cipherBlockSize - head.toInt())
        cipher.doFinal(valBytes).copyInto(res, 0, cipherBlockSize - head.toInt(), cipherBlockSize - head.toInt() + dataBytes.size)
      }
      else
      {
        if (head != 0L)
        {
          val valBytes = ByteArray(cipherBlockSize)
          dataBytes.copyInto(valBytes, cipherBlockSize - head.toInt(), 0, head.toInt())
          // Only the last head bytes of the first block belong to the slice, and update keeps the
          // counter running for the next block.
          cipher.update(valBytes).copyInto(res, 0, cipherBlockSize - head.toInt(), cipherBlockSize)
        }

        if (body != 0L)
        {
          // block-aligned middle part
          cipher.update(dataBytes, head.toInt(), body.toInt(), res, head.toInt())
        }

        if (tail != 0L)
        {
          val valBytes = ByteArray(cipherBlockSize)
          dataBytes.copyInto(valBytes, 0, head.toInt() + body.toInt(), dataBytes.size)
          // The tail begins a new block at position 0, so only the first tail bytes of the output
          // are kept.
          cipher.doFinal(valBytes).copyInto(res, head.toInt() + body.toInt(), 0, tail.toInt())
        }
      }
      return res
    }


    fun randomIv(): ByteArray = CryptoGeneral.randomBytes(cipherBlockSize)
  }
}
