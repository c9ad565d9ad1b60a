/*
 * Holds the settings for encrypting one repository file: an algorithm name, a hex key and a hex
 * IV. The no-argument constructor sets the algorithm to "AES256CTR" and fills the key and IV from
 * 32 and 16 fresh random bytes. The bit-mask constructor is the decoding path: it keeps each
 * decoded value whose bit is set and fills every absent one the same way as the no-argument
 * constructor. Equality, hashing and toString cover all three fields, and Companion hands out the
 * serializer.
 */
package app.models;

import app.config.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

@Serializable
public final class RepositoryFileMetaEncryptedCrypto {

   /**
    * Either a decoded value or "AES256CTR"; no other value is ever chosen here.
    */
   public final String cryptoAlgorithm;
   /**
    * Hex text made by AppUtils.bytesToHex from 32 random bytes, unless a decoded key was supplied.
    */
   public final String cryptoKey;
   /**
    * Hex text of 16 random bytes, unless a decoded IV was supplied.
    */
   public final String cryptoIv;
   public static final RepositoryFileMetaEncryptedCryptoCompanion Companion = new RepositoryFileMetaEncryptedCryptoCompanion();


   // Used by the serializer: a clear bit in seen means the field was absent and gets its default.
   public RepositoryFileMetaEncryptedCrypto(String cryptoAlgorithm, int seen, String cryptoKey, String cryptoIv) {
      // getInstanceStrong declares NoSuchAlgorithmException, but this constructor declares no
      // checked exception, so the catch hands any failure to rethrow$, which passes it on
      // unchanged.
      try {
         // Bit 1 stands for the algorithm; for example, seen = 6 (key and IV decoded) ignores the
         // argument and sets "AES256CTR".
         this.cryptoAlgorithm = (seen & 1) == 0 ? "AES256CTR" : cryptoAlgorithm;
         if((seen & 2) == 0) {
            byte[] keyBytes;
            // Android offers SecureRandom.getInstanceStrong only from API level 26, so older
            // devices fall back to a default SecureRandom.
            if(Build.VERSION.SDK_INT >= 26) {
               SecureRandom strongRandom = SecureRandom.getInstanceStrong();
               keyBytes = new byte[32];
               strongRandom.nextBytes(keyBytes);
            } else {
               SecureRandom random = new SecureRandom();
               keyBytes = new byte[32];
               random.nextBytes(keyBytes);
            }

            this.cryptoKey = AppUtils.bytesToHex(keyBytes);
         } else {
            this.cryptoKey = cryptoKey;
         }

         if((seen & 4) == 0) {
            byte[] ivBytes;
            if(Build.VERSION.SDK_INT >= 26) {
               SecureRandom strongRandom = SecureRandom.getInstanceStrong();
               ivBytes = new byte[16];
               strongRandom.nextBytes(ivBytes);
            } else {
               SecureRandom random = new SecureRandom();
               ivBytes = new byte[16];
               random.nextBytes(ivBytes);
            }

            this.cryptoIv = AppUtils.bytesToHex(ivBytes);
         } else {
            this.cryptoIv = cryptoIv;
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Declares NoSuchAlgorithmException because getInstanceStrong may throw it on API 26 and above.
    */
   public RepositoryFileMetaEncryptedCrypto() throws NoSuchAlgorithmException {
      // The SDK level is read once and used for both the key branch and the IV branch.
      int sdkInt = Build.VERSION.SDK_INT;
      byte[] keyBytes;
      if(sdkInt >= 26) {
         SecureRandom strongRandom = SecureRandom.getInstanceStrong();
         keyBytes = new byte[32];
         strongRandom.nextBytes(keyBytes);
      } else {
         SecureRandom random = new SecureRandom();
         keyBytes = new byte[32];
         random.nextBytes(keyBytes);
      }

      String key = AppUtils.bytesToHex(keyBytes);
      byte[] ivBytes;
      if(sdkInt >= 26) {
         SecureRandom strongRandom = SecureRandom.getInstanceStrong();
         ivBytes = new byte[16];
         strongRandom.nextBytes(ivBytes);
      } else {
         SecureRandom random = new SecureRandom();
         ivBytes = new byte[16];
         random.nextBytes(ivBytes);
      }

      String iv = AppUtils.bytesToHex(ivBytes);
      this.cryptoAlgorithm = "AES256CTR";
      this.cryptoKey = key;
      this.cryptoIv = iv;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RepositoryFileMetaEncryptedCrypto)) {
         return false;
      } else {
         RepositoryFileMetaEncryptedCrypto crypto = (RepositoryFileMetaEncryptedCrypto)other;
         if(!Intrinsics.areEqual(this.cryptoAlgorithm, crypto.cryptoAlgorithm)) {
            return false;
         } else if(!Intrinsics.areEqual(this.cryptoKey, crypto.cryptoKey)) {
            return false;
         } else if(!Intrinsics.areEqual(this.cryptoIv, crypto.cryptoIv)) {
            return false;
         }

         return true;
      }
   }

   /**
    * Combines the hashes as algorithm*31*31 + key*31 + iv; for example, hashes 1, 2 and 3 give 65
    * + 961 = 1026. All three fields must be non-null.
    */
   public int hashCode() {
      int algorithmHash = this.cryptoAlgorithm.hashCode();
      int scaledAlgorithm = algorithmHash * 31;
      int keyHash = this.cryptoKey.hashCode();
      int ivHash = this.cryptoIv.hashCode();
      int result = keyHash * 31 + ivHash;
      return result + scaledAlgorithm * 31;
   }

   public String toString() {
      return "RepositoryFileMetaEncryptedCrypto(cryptoAlgorithm=" + this.cryptoAlgorithm + ", cryptoKey=" + this.cryptoKey + ", cryptoIv=" + this.cryptoIv + ')';
   }

   /**
    * The unchecked cast to T lets any Throwable, checked ones included, be thrown without a throws
    * clause; it never returns, so the throw at the call site is only there to satisfy the
    * compiler.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
