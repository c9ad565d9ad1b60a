package app.config

import android.os.Build
import app.ads.HttpRange
import java.security.SecureRandom
import java.util.regex.Pattern

// The vault's own helpers from AppHelpers.kt (AES-GCM, random bytes, HTTP Range); the rest of that file is library code.
abstract class AppHelpers {
    companion object {
        @JvmStatic
        fun aesGcmCrypt(data: ByteArray, key: ByteArray, iv: ByteArray, cipherMode: Int): ByteArray {
            if (key.size != 32) throw RuntimeException("Key length is not 32 chars")
            if (iv.size != 16) throw RuntimeException("IV length is not 16 chars")
            
            // A 32-byte key selects AES-256. GCM requires that an iv never repeats under the same
            // key. In decrypt mode, doFinal throws if the authentication tag does not match.
            val c = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
            val keySpec = javax.crypto.spec.SecretKeySpec(key, "AES")
            val ivSpec = javax.crypto.spec.IvParameterSpec(iv)
            
            c.init(cipherMode, keySpec, ivSpec)
            return c.doFinal(data)
        }

        /** Parses the first range of a "bytes=" range header against the given content length. */
        @JvmStatic
        fun parseRange(contentLength: Long, header: String): HttpRange? {
            if (!Pattern.compile("^bytes=\\d*-\\d*(,\\d*-\\d*)*$").matcher(header).find()) {
                return null
            }
            // Strips the leading "bytes=" and uses only the first of any comma-separated ranges.
            val ranges = header.substring(6).split(Regex(",")).toTypedArray()
            if (ranges.size > 0) {
                val first = ranges[0]
                val startText = first.substring(0, first.indexOf("-"))
                // A digit run beyond Long range makes toLong throw NumberFormatException instead
                // of returning null.
                var start = if (startText.length > 0) startText.toLong() else -1L
                val endText = first.substring(first.indexOf("-") + 1, first.length)
                var end = if (endText.length > 0) endText.toLong() else -1L
                // A suffix range counts from the end: "bytes=-500" with length 1000 gives
                // 500..999. "bytes=100-" gives 100..999, and "bytes=200-5000" is clamped to
                // 200..999.
                if (start == -1L) {
                    start = maxOf(0L, contentLength - end)
                    end = contentLength - 1L
                } else if (end == -1L || end > contentLength - 1L) {
                    end = contentLength - 1L
                }
                // Rejects ranges that begin past the content, such as "bytes=1500-" with length
                // 1000. It also rejects "bytes=-", which becomes 1001..999.
                if (start > end) {
                    return null
                }
                val range = HttpRange()
                range.start = start
                range.end = end
                range.total = contentLength
                return range
            }
            return null
        }

        @JvmStatic
        fun generateRandomBytes(): ByteArray {
            val bytes: ByteArray
            // Both branches return 16 bytes. getInstanceStrong is only available from API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                val strongRandom = SecureRandom.getInstanceStrong()
                bytes = ByteArray(16)
                strongRandom.nextBytes(bytes)
            } else {
                val random = SecureRandom()
                bytes = ByteArray(16)
                random.nextBytes(bytes)
            }
            return bytes
        }
    }
}
