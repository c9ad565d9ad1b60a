package com.fendavo.data

import android.util.Base64

import java.nio.charset.StandardCharsets

/**
 * base64 encode with default flags.
 */
fun ByteArray.encodeBase64(): String
{
  // DEFAULT wraps lines at 76 characters and ends with a newline.
  val s = Base64.encode(this, Base64.DEFAULT)
  return String(s, StandardCharsets.UTF_8)
}

/**
 * base64 decode with default flags.
 */
fun String.decodeBase64(): ByteArray
{
  val ret = Base64.decode(this, Base64.DEFAULT)
  return ret
}
