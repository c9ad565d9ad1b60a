package app.config

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fendavo.data.CryptoGeneral

// Hex conversion for the vault's keys and IVs, on CryptoGeneral's codec, and the keyboard helper
// that the screens call when they go.
object AppUtils {
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = CryptoGeneral.hexToBytes(hex)

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = CryptoGeneral.toHexString(bytes)

    /** Hides the soft keyboard of [activity], if it shows. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The password screens call the keyboard helper under this name. */
    @JvmStatic
    fun configure(activity: Activity?) = hideKeyboard(activity)
}

fun Activity.hideKeyboard() = AppUtils.hideKeyboard(this)
