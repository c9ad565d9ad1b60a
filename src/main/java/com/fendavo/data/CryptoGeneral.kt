/*
 * Converts between hex strings and bytes, and makes random byte arrays.
 */
package com.fendavo.data

import android.os.Build

import java.security.SecureRandom

class CryptoGeneral
{
  companion object
  {
    fun hexToBytes(s: String): ByteArray
    {
      check(s.length % 2 == 0) { "Must have an even length" }
      // Each two-character pair is parsed in base 16, so "0aff" gives [10, -1]; a pair that is not
      // hex throws NumberFormatException.
      return s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    fun toHexString(bytes: ByteArray): String
    {
      val builder = StringBuilder()
      builder.append("")
      var index = 0
      for (b in bytes)
      {
        index++
        if (index > 1) builder.append("")
        // %02x prints a Byte's unsigned value, so -1 becomes "ff" and 10 becomes "0a".
        builder.append(String.format("%02x", b))
      }
      builder.append("")
      return builder.toString()
    }

    fun randomBytes(bytes: Int): ByteArray
    {
      // getInstanceStrong is available from API 26; older versions use a default SecureRandom.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      {
        val secureRandom = SecureRandom.getInstanceStrong()
        return ByteArray(bytes).apply { secureRandom.nextBytes(this) }
      }
      else
      {
        val secureRandom = SecureRandom()
        return ByteArray(bytes).apply { secureRandom.nextBytes(this) }
      }
    }
  }
}
