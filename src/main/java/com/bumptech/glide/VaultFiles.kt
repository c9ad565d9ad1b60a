package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import app.config.AppHelpers
import app.config.AppUtils
import app.encoding.Base64Codec
import app.models.RepositoryKey
import app.models.RepositoryKeyEncrypted
import app.models.SyncOptions
import app.sync2.AppDateTime
import app.sync2.JsonConfig
import app.sync2.Repository
import app.sync2.RepositoryConfig
import app.sync2.StorageUploader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.ArrayList
import java.util.UUID
import org.cryptonode.jncryptor.AES256JNCryptor
import org.cryptonode.jncryptor.CryptorException

// The app's own helpers from e_2.kt: list, create and open the vaults under filesDir/repositories,
// and build spans for texts. The rest of that file is library code.
abstract class e_2 {
   companion object {
      @JvmStatic
      public fun C(context: Context): ArrayList<File> {
         val dirs = ArrayList<File>()

         try {
            val reposDir = File(context.filesDir, "repositories")
            // Creates the repositories directory on first use. A null listing gives an empty
            // result, and plain files are ignored.
            reposDir.mkdir()
            val files: Array<File>? = reposDir.listFiles()
            if (files != null) {
               for (file in files) {
                  if (file.isDirectory) {
                     dirs.add(file)
                  }
               }
            }
         } catch (e: IOException) {
         }

         return dirs
      }

      @JvmStatic
      public fun F(context: Context): Boolean {
         for (repoDir in C(context)) {
            try {
               val keyFile = File(repoDir, "key.json")
               val bytes: ByteArray = FileInputStream(keyFile).use { it.readBytes() }
               val charset: Charset = Charset.forName("UTF-8")
               val text = String(bytes, charset)
               val json = JsonConfig.json
               // True as soon as any repository's key.json has a non-null emailResetEncryptedKey.
               // Unreadable or missing key files are skipped.
               if (json.decodeFromString(RepositoryKey.Companion.serializer(), text).emailResetEncryptedKey != null) {
                  return true
               }
            } catch (e: IllegalArgumentException) {
            } catch (e: FileNotFoundException) {
            } catch (e: CryptorException) {
            }
         }

         return false
      }

      @JvmStatic
      public fun G(context: Context): Boolean {
         ArrayList<Any?>()
         for (repoDir in C(context)) {
            try {
               val keyFile = File(repoDir, "key.json")
               val bytes: ByteArray = FileInputStream(keyFile).use { it.readBytes() }
               val charset: Charset = Charset.forName("UTF-8")
               val text = String(bytes, charset)
               val json = JsonConfig.json
               // True as soon as any repository's key.json has a non-null fingerprintEncryptedKey.
               // Unreadable or missing key files are skipped.
               if (json.decodeFromString(RepositoryKey.Companion.serializer(), text).fingerprintEncryptedKey != null) {
                  return true
               }
            } catch (e: IllegalArgumentException) {
            } catch (e: FileNotFoundException) {
            } catch (e: CryptorException) {
            }
         }

         return false
      }

      @JvmStatic
      public fun M(color: Int, text: CharSequence): SpannableString {
         return u0(text, ForegroundColorSpan(color))
      }

      @JvmStatic
      public fun N(icon: Drawable): SpannableString {
         // The single space is a placeholder for the image to draw over. Alignment 0 is
         // ImageSpan.ALIGN_BOTTOM.
         return u0(" ", ImageSpan(icon, 0))
      }

      // options.json as RepositoryConfig.saveTo writes it; a missing or unreadable file gives the defaults.
      @JvmStatic
      fun loadOptions(file: File): RepositoryConfig {
         return try {
            val text = String(FileInputStream(file).use { it.readBytes() }, Charsets.UTF_8)
            JsonConfig.json.decodeFromString(SyncOptions.Companion.serializer(), text).toOptions()
         } catch (e: FileNotFoundException) {
            RepositoryConfig()
         } catch (e: IllegalArgumentException) {
            RepositoryConfig()
         }
      }

      @JvmStatic
      public fun O(text: String): SpannableString {
         return u0(text, 256)
      }

      @JvmStatic
      public fun U(context: Context, fingerprint: String): ArrayList<Repository> {
         val matches = ArrayList<Repository>()

         for (repoDir in C(context)) {
            try {
               val keyFile = File(repoDir, "key.json")
               val bytes: ByteArray = FileInputStream(keyFile).use { it.readBytes() }
               val charset: Charset = Charset.forName("UTF-8")
               val text = String(bytes, charset)
               val json = JsonConfig.json
               val keyInfo: RepositoryKey = json.decodeFromString(RepositoryKey.Companion.serializer(), text)
               // Directories whose key does not unlock or whose secrets fail to decrypt are left
               // out. Missing files and the three caught exception types skip only that directory,
               // and other exceptions propagate.
               val masterKey: ByteArray? = keyInfo.decryptWithFingerprint(fingerprint)
               if (masterKey != null) {
                  val secrets: RepositoryKeyEncrypted? = keyInfo.decryptPayload(masterKey)
                  if (secrets != null) {
                     val repoOptions: RepositoryConfig = loadOptions(File(repoDir, "options.json"))
                     matches.add(Repository(repoDir, repoOptions, keyInfo, masterKey, secrets))
                  }
               }
            } catch (e: IllegalArgumentException) {
            } catch (e: FileNotFoundException) {
            } catch (e: CryptorException) {
            }
         }

         return matches
      }

      @JvmStatic
      public fun V(context: Context, password: String): ArrayList<Repository> {
         val matches = ArrayList<Repository>()

         for (repoDir in C(context)) {
            try {
               val keyFile = File(repoDir, "key.json")
               val bytes: ByteArray = FileInputStream(keyFile).use { it.readBytes() }
               val charset: Charset = Charset.forName("UTF-8")
               val text = String(bytes, charset)
               val json = JsonConfig.json
               val keyInfo: RepositoryKey = json.decodeFromString(RepositoryKey.Companion.serializer(), text)
               val masterKey: ByteArray? = keyInfo.decryptWithPassword(password)
               if (masterKey != null) {
                  val secrets: RepositoryKeyEncrypted? = keyInfo.decryptPayload(masterKey)
                  if (secrets != null) {
                     val repoOptions: RepositoryConfig = loadOptions(File(repoDir, "options.json"))
                     matches.add(Repository(repoDir, repoOptions, keyInfo, masterKey, secrets))
                  }
               }
            } catch (e: IllegalArgumentException) {
            } catch (e: FileNotFoundException) {
            } catch (e: CryptorException) {
            }
         }

         return matches
      }

      @JvmStatic
      public fun Z(existing: SpannableString, text: CharSequence): SpannableString {
         // TextUtils.concat keeps the spans of both parts.
         return SpannableString(TextUtils.concat(existing, "", text))
      }

      /** The screens call [f] by this name. */
      @JvmStatic
      public fun countRepositories(context: Context): Int = f(context)

      @JvmStatic
      public fun toImageSpan(icon: Drawable): SpannableString = N(icon)

      @JvmStatic
      public fun concatSpannable(existing: SpannableString, text: CharSequence): SpannableString = Z(existing, text)

      @JvmStatic
      public fun f(context: Context): Int {
         return C(context).size
      }

      @JvmStatic
      public fun g(context: Context, password: String): Result<Repository> {
         try {
            val repoUuid: UUID = UUID.randomUUID()
            val reposDir = File(context.filesDir, "repositories")
            reposDir.mkdir()
            val repoDir = File(reposDir, repoUuid.toString())
            repoDir.mkdir()
            val repoOptions = RepositoryConfig()
            repoOptions.name = ""
            repoOptions.settings = AppDateTime.now()
            // options.json is written before key.json, so a directory may hold options without a
            // key if a later step fails.
            repoOptions.saveTo(context, File(repoDir, "options.json"))
            val iv: String = AppUtils.bytesToHex(AppHelpers.generateRandomBytes())
            val masterKey: ByteArray
            // SecureRandom.getInstanceStrong exists only from API 26; older devices use the
            // default SecureRandom. Either way the master key is 32 bytes.
            if (Build.VERSION.SDK_INT >= 26) {
               val strongRandom: SecureRandom = SecureRandom.getInstanceStrong()
               masterKey = ByteArray(32)
               strongRandom.nextBytes(masterKey)
            } else {
               val random = SecureRandom()
               masterKey = ByteArray(32)
               random.nextBytes(masterKey)
            }

            val secrets = RepositoryKeyEncrypted()
            val json = JsonConfig.json
            val secretsJson: String = json.encodeToString(RepositoryKeyEncrypted.Companion.serializer(), secrets)
            val utf8: Charset = Charsets.UTF_8
            val secretsBytes: ByteArray = secretsJson.toByteArray(utf8)
            // Mode 1 encrypts the serialized secrets with the new master key.
            val encryptedSecrets: ByteArray = AppHelpers.aesGcmCrypt(secretsBytes, masterKey, AppUtils.hexToBytes(iv), 1)
            val keyInfo = RepositoryKey()
            keyInfo.id = null
            keyInfo.hideInList = true
            keyInfo.passwordHint = ""
            keyInfo.passwordEncryptedKey = ""
            keyInfo.fingerprintEncryptedKey = null
            keyInfo.emailResetEncryptedKey = null
            keyInfo.keyCryptoAlgorithm = "AES/GCM/NoPadding"
            keyInfo.keyCryptoIv = ""
            keyInfo.keyEncrypted = ""
            keyInfo.id = repoUuid
            keyInfo.keyCryptoAlgorithm = "AES/GCM/NoPadding"
            keyInfo.keyCryptoIv = iv
            keyInfo.keyEncrypted = Base64Codec.encode(encryptedSecrets)
            val passwordCipher = AES256JNCryptor()
            val passwordChars: CharArray = password.toCharArray()
            // Only the password-wrapped master key is written; the fingerprint and wrapped-key
            // fields keep their empty or null defaults.
            keyInfo.passwordEncryptedKey = Base64Codec.encode(passwordCipher.encryptData(masterKey, passwordChars))
            val keyFile = File(repoDir, "key.json")
            val keyBytes: ByteArray = json.encodeToString(RepositoryKey.Companion.serializer(), keyInfo).toByteArray(utf8)
            keyFile.writeBytes(keyBytes)
            StorageUploader.INSTANCE.uploadFile(context, keyFile)
            return Result.success(Repository(repoDir, repoOptions, keyInfo, masterKey, secrets))
         } catch (e: Exception) {
            return Result.failure(e)
         }
      }

      @JvmStatic
      public fun u0(text: CharSequence, span: Any): SpannableString {
         val spannable: SpannableString
         if (text is String) {
            spannable = SpannableString(text)
         } else {
            // A CharSequence that is neither a String nor a SpannableString is copied with its
            // spans.
            spannable = (text as? SpannableString) ?: SpannableString(text)
         }

         // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE: the span covers the whole text and does
         // not grow with text inserted at either edge.
         spannable.setSpan(span, 0, spannable.length, 33)
         return spannable
      }
   }
}
