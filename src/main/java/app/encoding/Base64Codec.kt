package app.encoding

import com.fendavo.data.decodeBase64
import com.fendavo.data.encodeBase64

// Base64 (default flags) for the vault's wrapped keys and encrypted metadata.
object Base64Codec {
    @JvmStatic
    fun encode(bytes: ByteArray): String = bytes.encodeBase64()

    @JvmStatic
    fun decode(text: String): ByteArray = text.decodeBase64()
}
