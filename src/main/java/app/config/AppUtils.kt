package app.config

import com.fendavo.data.CryptoGeneral

// Hex conversion for the vault's keys and IVs, on CryptoGeneral's codec.
object AppUtils {
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = CryptoGeneral.hexToBytes(hex)

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = CryptoGeneral.toHexString(bytes)
}
