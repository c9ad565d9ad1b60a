/*
 * Describes a stored repository key: a Base64 payload with its hex IV and an algorithm name, plus
 * up to three Base64 copies of key material, each opened with a different secret. decryptPayload
 * decrypts the payload with caller-supplied key bytes through AppHelpers.aesGcmCrypt and parses
 * the UTF-8 JSON result as a RepositoryKeyEncrypted. The password, fingerprint and email-reset
 * methods each hand their text secret, as chars, to AES256JNCryptor. Every decrypt method returns
 * null for the failures it catches instead of throwing. All fields are public and mutable, and the
 * serializer assigns every one of them after construction.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.UUID;

import kotlinx.serialization.json.Json;
import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

import app.config.AppHelpers;
import app.config.AppUtils;
import app.sync2.JsonConfig;
import app.encoding.Base64Codec;
@Serializable
public final class RepositoryKey {

   /**
    * May be null; equals and hashCode both allow for that.
    */
   public UUID id;
   /**
    * Built with new RepositoryKey() outside the serializer, fields hold Java defaults (false and
    * null); the decoding defaults (true, "" and the algorithm name) apply only when input is read.
    */
   public boolean hideInList;
   public String passwordHint;
   public String passwordEncryptedKey;
   public String fingerprintEncryptedKey;
   public String emailResetEncryptedKey;
   public String keyCryptoAlgorithm;
   /**
    * Hex text that is turned into bytes for the payload IV; keyEncrypted beside it is Base64 text.
    */
   public String keyCryptoIv;
   public String keyEncrypted;
   public static final RepositoryKeyCompanion Companion = new RepositoryKeyCompanion();


   /**
    * Returns null when the helpers throw FileNotFoundException or GeneralSecurityException, or
    * when any step throws IllegalArgumentException; other exceptions reach the caller.
    */
   public final RepositoryKeyEncrypted decryptPayload(byte[] key) {
      try {
         // the helpers do not declare these checked exceptions, yet they may throw them
         if(false) {
            throw (FileNotFoundException)null;
         }
         if(false) {
            throw (GeneralSecurityException)null;
         }
         byte[] encrypted = Base64Codec.decode(this.keyEncrypted);
         byte[] iv = AppUtils.hexToBytes(this.keyCryptoIv);
         // Decrypts the payload with the caller's key bytes and the IV taken from keyCryptoIv.
         byte[] decrypted = AppHelpers.aesGcmCrypt(encrypted, key, iv, 2);
         Charset charset = Charset.forName("UTF-8");
         Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
         String json = new String(decrypted, charset);
         Json codec = JsonConfig.json;
         // Calling getClass on a null codec throws NullPointerException, so a missing JSON
         // configuration fails here rather than inside the decode.
         codec.getClass();
         return (RepositoryKeyEncrypted)codec.decodeFromString(RepositoryKeyEncrypted.Companion.serializer(), json);
      } catch (FileNotFoundException notFound) {
         return null;
      } catch (GeneralSecurityException cryptorError) {
         return null;
      } catch (IllegalArgumentException invalid) {
         return null;
      }
   }

   /**
    * Returns null at once when no reset copy is stored, and also when decryption fails.
    */
   public final byte[] decryptEmailResetKey(String email, String serverKey) {
      Intrinsics.checkNotNullParameter(serverKey, "serverKey");
      String encryptedKey = this.emailResetEncryptedKey;
      if(encryptedKey == null) {
         return null;
      } else {
         byte[] decrypted;
         try {
            // The secret is the email followed by serverKey; for example, "user" and "k1" give
            // "userk1". email must not be null, since concat is called on it.
            String secret = email.concat(serverKey);
            AES256JNCryptor decryptor = new AES256JNCryptor();
            byte[] encrypted = Base64Codec.decode(encryptedKey);
            char[] secretChars = secret.toCharArray();
            Intrinsics.checkNotNullExpressionValue(secretChars, "toCharArray(...)");
            decrypted = decryptor.decryptData(encrypted, secretChars);
         } catch (CryptorException cryptorError) {
            return null;
         } catch (IllegalArgumentException invalid) {
            return null;
         }

         return decrypted;
      }
   }

   /**
    * Returns null when no fingerprint copy is stored; otherwise the fingerprint text serves as the
    * password for AES256JNCryptor.
    */
   public final byte[] decryptWithFingerprint(String fingerprint) {
      Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
      String encryptedKey = this.fingerprintEncryptedKey;
      if(encryptedKey == null) {
         return null;
      } else {
         byte[] decrypted;
         try {
            AES256JNCryptor decryptor = new AES256JNCryptor();
            byte[] encrypted = Base64Codec.decode(encryptedKey);
            char[] fingerprintChars = fingerprint.toCharArray();
            Intrinsics.checkNotNullExpressionValue(fingerprintChars, "toCharArray(...)");
            decrypted = decryptor.decryptData(encrypted, fingerprintChars);
         } catch (CryptorException cryptorError) {
            return null;
         } catch (IllegalArgumentException invalid) {
            return null;
         }

         return decrypted;
      }
   }

   /**
    * Decrypts passwordEncryptedKey with the password; a CryptorException or
    * IllegalArgumentException gives null rather than an exception.
    */
   public final byte[] decryptWithPassword(String password) {
      Intrinsics.checkNotNullParameter(password, "password");

      byte[] decrypted;
      try {
         AES256JNCryptor decryptor = new AES256JNCryptor();
         byte[] encrypted = Base64Codec.decode(this.passwordEncryptedKey);
         char[] passwordChars = password.toCharArray();
         Intrinsics.checkNotNullExpressionValue(passwordChars, "toCharArray(...)");
         decrypted = decryptor.decryptData(encrypted, passwordChars);
      } catch (CryptorException cryptorError) {
         return null;
      } catch (IllegalArgumentException invalid) {
         return null;
      }

      return decrypted;
   }

   /**
    * Two keys are equal only when all nine fields match, compared in declaration order.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RepositoryKey)) {
         return false;
      } else {
         RepositoryKey key = (RepositoryKey)other;
         if(!Intrinsics.areEqual(this.id, key.id)) {
            return false;
         } else if(this.hideInList != key.hideInList) {
            return false;
         } else if(!Intrinsics.areEqual(this.passwordHint, key.passwordHint)) {
            return false;
         } else if(!Intrinsics.areEqual(this.passwordEncryptedKey, key.passwordEncryptedKey)) {
            return false;
         } else if(!Intrinsics.areEqual(this.fingerprintEncryptedKey, key.fingerprintEncryptedKey)) {
            return false;
         } else if(!Intrinsics.areEqual(this.emailResetEncryptedKey, key.emailResetEncryptedKey)) {
            return false;
         } else if(!Intrinsics.areEqual(this.keyCryptoAlgorithm, key.keyCryptoAlgorithm)) {
            return false;
         } else if(!Intrinsics.areEqual(this.keyCryptoIv, key.keyCryptoIv)) {
            return false;
         } else if(!Intrinsics.areEqual(this.keyEncrypted, key.keyEncrypted)) {
            return false;
         }

         return true;
      }
   }

   /**
    * Folds the nine fields with multiplier 31 in declaration order; a null id, fingerprint copy or
    * reset copy counts as 0, and the other string fields are dereferenced, so they must be
    * non-null.
    */
   public int hashCode() {
      UUID id = this.id;
      int result = (id == null ? 0 : id.hashCode()) * 31;
      result = ((Boolean.hashCode(this.hideInList) + result) * 31 + this.passwordHint.hashCode()) * 31;
      result = (result + this.passwordEncryptedKey.hashCode()) * 31;
      String fingerprintEncryptedKey = this.fingerprintEncryptedKey;
      result = (result + (fingerprintEncryptedKey == null ? 0 : fingerprintEncryptedKey.hashCode())) * 31;
      String emailResetEncryptedKey = this.emailResetEncryptedKey;
      result = (result + (emailResetEncryptedKey != null ? emailResetEncryptedKey.hashCode() : 0)) * 31;
      result = (result + this.keyCryptoAlgorithm.hashCode()) * 31;
      result = (result + this.keyCryptoIv.hashCode()) * 31;
      return this.keyEncrypted.hashCode() + result;
   }

   /**
    * Includes every field, the encrypted values among them.
    */
   public String toString() {
      return "RepositoryKey(id=" + this.id + ", hideInList=" + this.hideInList + ", passwordHint=" + this.passwordHint + ", passwordEncryptedKey=" + this.passwordEncryptedKey + ", fingerprintEncryptedKey=" + this.fingerprintEncryptedKey + ", emailResetEncryptedKey=" + this.emailResetEncryptedKey + ", keyCryptoAlgorithm=" + this.keyCryptoAlgorithm + ", keyCryptoIv=" + this.keyCryptoIv + ", keyEncrypted=" + this.keyEncrypted + ')';
   }
}
