package ui.fingerprint

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixrenia.common.R
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Asks for a fingerprint through androidx.biometric and hands on a cipher that the recognised
 * fingerprint unlocks: one that encrypts with a new IV, or one that decrypts with [iv]. The key
 * stays in Android's key store and can only be used after a recognised fingerprint.
 */
class FingerprintController private constructor(private val iv: ByteArray?) {
    private var prompt: BiometricPrompt? = null

    /** Tells [callback] why no fingerprint can be asked for, and answers whether one can. */
    fun checkAvailability(activity: FragmentActivity, callback: FingerprintCallback): Boolean {
        when (BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> return true
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> callback.onNoEnrollment()
            else -> callback.onNoHardware()
        }
        return false
    }

    fun authenticate(activity: FragmentActivity, options: DialogOptions, callback: FingerprintCallback) {
        val cipher = try {
            createCipher()
        } catch (e: Exception) {
            // A key that the enrolled fingerprints no longer open, or none at all.
            callback.onReset()
            return
        }
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(if (options.titleRes != 0) options.titleRes else R.string.fingerprint_title))
            .setDescription(if (options.descriptionRes != 0) activity.getString(options.descriptionRes) else null)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .setConfirmationRequired(false)
            .build()
        prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The prompt hands back the cipher it was given, now unlocked.
                callback.onCryptoSuccess(result.cryptoObject?.cipher ?: cipher)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON ||
                    errorCode == BiometricPrompt.ERROR_CANCELED) {
                    callback.onCancel()
                } else {
                    callback.onError(errString.toString())
                }
            }
        }).also { shown ->
            // Shown once the current fragment transaction is over: a prompt asked for from a
            // fragment's onResume cannot add its own fragment before then. One cancelled by then
            // is not shown.
            ContextCompat.getMainExecutor(activity).execute {
                if (prompt === shown) shown.authenticate(info, BiometricPrompt.CryptoObject(cipher))
            }
        }
    }

    fun cancel() {
        prompt?.cancelAuthentication()
        prompt = null
    }

    private fun createCipher(): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        if (iv == null) {
            cipher.init(Cipher.ENCRYPT_MODE, newKey())
        } else {
            cipher.init(Cipher.DECRYPT_MODE, existingKey(), GCMParameterSpec(128, iv))
        }
        return cipher
    }

    private fun existingKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
        return keyStore.getKey(KEY_NAME, null) as SecretKey
    }

    private fun newKey(): SecretKey {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build()
        )
        return generator.generateKey()
    }

    companion object {
        private const val KEY_STORE = "AndroidKeyStore"
        private const val KEY_NAME = "fingerprint"

        /** A prompt whose cipher decrypts with [iv], or encrypts with a new key when [iv] is null. */
        @JvmStatic
        fun getInstance(iv: ByteArray?, unused: Boolean): FingerprintController = FingerprintController(iv)
    }
}
