/*
 * Represents a stored repository key record, with the file name constant key.json. It holds an id,
 * a list-visibility flag, a password hint, a content key kept AES/GCM-encrypted in keyEncrypted
 * with keyCryptoIv, and three other encrypted key strings. Each derive method decodes one stored
 * string and opens it through PasswordCipher with a password, a fingerprint string or two joined
 * strings, returning bytes or null. decryptKeyEncrypted takes a 32-byte key, decrypts keyEncrypted
 * and parses the UTF-8 JSON into a RepositoryKeyEncrypted. Construction always gives fixed
 * defaults, which the setters then fill.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;
import androidx.activity.p_2;

import com.google.gson.Gson;

import hashing.HashSteps;

import helpers.ByteCodec;

import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import keycrypto.KeyCryptoException;
import keycrypto.PasswordCipher;

import marker.ConstructorMarker;

import util.Checks;

public final class RepositoryKey {
  public static final Companion Companion=new Companion();

  private static final String CryptoAlgorithmAESGCMNoPadding = "AES/GCM/NoPadding";

  public static final String filename = "key.json";

  private UUID id = null;

  /**
   * Defaults to true. The no-argument constructor passes false, but the called constructor ignores
   * it.
   */
  private boolean hideInList=true;

  private String passwordHint="";

  private String passwordEncryptedKey="";

  /**
   * This field and emailResetEncryptedKey are null when unset. Their derive methods treat null as
   * no key and return null.
   */
  private String fingerprintEncryptedKey=null;

  private String emailResetEncryptedKey=null;

  private String keyCryptoAlgorithm=CryptoAlgorithmAESGCMNoPadding;

  private String keyCryptoIv="";

  private String keyEncrypted="";

  public static final class Companion {
  }

  /**
   * Returns null only for FileNotFoundException or KeyCryptoException. Every other failure is
   * thrown on unchanged through rethrow, for example a wrong-length key or IV, a wrong key or
   * altered data rejected by GCM, or malformed JSON.
   */
  public final RepositoryKeyEncrypted decryptKeyEncrypted(byte[] key) {
    try {
      try {
        if(false) {
          throw new FileNotFoundException();
        }
        if(false) {
          throw (KeyCryptoException) null;
        }
        byte[] byteArray = p_2.r(this.keyEncrypted);
        byte[] bytes = ByteCodec.Companion.decode(this.keyCryptoIv);
        // The key length is checked in bytes: 32 bytes is an AES-256 key. The IV must decode to
        // exactly 16 bytes.
        if(key.length != 32) {
          throw new RuntimeException("Key length is not 32 chars");
        }
        if(bytes.length != 16) {
          throw new RuntimeException("IV length is not 16 chars");
        }
        Cipher cipher = Cipher.getInstance(CryptoAlgorithmAESGCMNoPadding);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, new SecretKeySpec(key, "AES"), new IvParameterSpec(bytes));
        byte[] bytes2 = cipher.doFinal(byteArray);
        Checks.checkValue(bytes2, "cipher.doFinal(data)");
        Charset forName=Charset.forName("UTF-8");
        Checks.checkValue(forName, "forName(charsetName)");
        String json = new String(bytes2, forName);
        // Gson builds the object through its public no-argument constructor. A field absent from
        // the JSON therefore keeps the value that constructor generated.
        return new Gson().fromJson(json, RepositoryKeyEncrypted.class);
      } catch(FileNotFoundException | KeyCryptoException e) {
        return null;
      }
    } catch(Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns null when no email reset key is stored, or when decryption fails with
   * KeyCryptoException or IllegalArgumentException.
   */
  public final byte[] deriveEmailResetKey(String prefix, String suffix) {
    String encryptedKey = this.emailResetEncryptedKey;
    if(encryptedKey != null) {
      try {
        // The two parts are joined without a separator, so ab and 12 give ab12. A null part
        // becomes the text null.
        String combined= prefix + suffix;
        PasswordCipher passwordCipher=new PasswordCipher();
        byte[] bytes=p_2.r(encryptedKey);
        char[] charArray=combined.toCharArray();
        Checks.checkValue(charArray, "this as java.lang.String).toCharArray()");
        return passwordCipher.decrypt(bytes, charArray);
      } catch(KeyCryptoException | IllegalArgumentException e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Works like deriveEmailResetKey but uses the fingerprint string alone as the password. A null
   * stored key or a failed decryption gives null.
   */
  public final byte[] deriveFingerprintKey(String fingerprint) {
    Checks.checkParameter(fingerprint, "fingerprint");
    String encryptedKey = this.fingerprintEncryptedKey;
    if(encryptedKey != null) {
      try {
        return new PasswordCipher().decrypt(p_2.r(encryptedKey), fingerprint.toCharArray());
      } catch(KeyCryptoException | IllegalArgumentException e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Unlike the other two derive methods, this one has no null guard on the stored string and
   * always attempts decryption. KeyCryptoException and IllegalArgumentException become null.
   */
  public final byte[] derivePasswordKey(String password) {
    Checks.checkParameter(password,"password");
    try {
      PasswordCipher passwordCipher=new PasswordCipher();
      byte[] bytes=p_2.r(this.passwordEncryptedKey);
      char[] charArray=password.toCharArray();
      Checks.checkValue(charArray,"this as java.lang.String).toCharArray()");
      return passwordCipher.decrypt(bytes,charArray);
    } catch (KeyCryptoException | IllegalArgumentException e) {
      return null;
    }
  }

  @Override
  public final int hashCode() {
    UUID id = this.id;
    int _hash=(id == null ? 0:id.hashCode()) * 31;
    boolean hidden = this.hideInList;
    // hiddenValue ends up equal to hideInList. True adds 1 and false adds 0 before the next
    // multiply.
    boolean hiddenValue=true;
    if(!hidden) {
        hiddenValue=hidden;
    }
    int _hash2=(_hash + (hiddenValue ? 1 : 0)) * 31;
    int _hash3=HashSteps.step(this.passwordHint, _hash2, 31);
    int _hash4=HashSteps.step(this.passwordEncryptedKey, _hash3, 31);
    String fingerprintKey = this.fingerprintEncryptedKey;
    int _hash5=(_hash4 + (fingerprintKey == null ? 0:fingerprintKey.hashCode())) * 31;
    int _hash6=(_hash5 + (
                    this.emailResetEncryptedKey == null ? 0:this.emailResetEncryptedKey.hashCode()
                  )) * 31;
    int _hash7=HashSteps.step(this.keyCryptoAlgorithm, _hash6, 31);
    int _hash8=HashSteps.step(this.keyCryptoIv, _hash7, 31);
    // keyEncrypted is added last without a further multiply.
    return _hash8 + this.keyEncrypted.hashCode();
  }

  @Override
  public final String toString() {
    // Prints every field, including the encrypted key strings and the password hint.
    StringBuilder builder=b_2.a("RepositoryKey(id=");
    builder.append(this.id);
    builder.append(", hideInList=");
    builder.append(this.hideInList);
    builder.append(", passwordHint=");
    builder.append(this.passwordHint);
    builder.append(", passwordEncryptedKey=");
    builder.append(this.passwordEncryptedKey);
    builder.append(", fingerprintEncryptedKey=");
    builder.append(this.fingerprintEncryptedKey);
    builder.append(", emailResetEncryptedKey=");
    builder.append(this.emailResetEncryptedKey);
    builder.append(", keyCryptoAlgorithm=");
    builder.append(this.keyCryptoAlgorithm);
    builder.append(", keyCryptoIv=");
    builder.append(this.keyCryptoIv);
    builder.append(", keyEncrypted=");
    return e_2.a(builder,this.keyEncrypted,')');
  }

  public RepositoryKey(UUID id, boolean hideInList, String passwordHint, String passwordEncryptedKey, String fingerprintEncryptedKey, String emailResetEncryptedKey, String keyCryptoAlgorithm, String keyCryptoIv, String keyEncrypted,
  int mask, ConstructorMarker marker) {
    // All nine arguments and the mask are ignored, so every instance starts from these same
    // defaults. The check below always sees the constant.
    this.id=null;
    this.hideInList=true;
    this.passwordHint="";
    this.passwordEncryptedKey="";
    this.fingerprintEncryptedKey=null;
    this.emailResetEncryptedKey=null;
    this.keyCryptoAlgorithm=CryptoAlgorithmAESGCMNoPadding;
    this.keyCryptoIv="";
    this.keyEncrypted="";
    Checks.checkParameter(this.keyCryptoAlgorithm, "keyCryptoAlgorithm");
  }

  public static final String getCryptoAlgorithmAESGCMNoPadding() {
    return CryptoAlgorithmAESGCMNoPadding;
  }

  public final String getEmailResetEncryptedKey() {
    return this.emailResetEncryptedKey;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof RepositoryKey)) {
      return false;
    }
    RepositoryKey repositoryKey=(RepositoryKey) other;
    if(!Checks.equal(this.id,repositoryKey.id)) {
      return false;
    }
    if(this.hideInList != repositoryKey.hideInList) {
      return false;
    }
    if(!Checks.equal(this.passwordHint,repositoryKey.passwordHint)) {
      return false;
    }
    if(!Checks.equal(this.passwordEncryptedKey,repositoryKey.passwordEncryptedKey)) {
      return false;
    }
    if(!Checks.equal(this.fingerprintEncryptedKey,repositoryKey.fingerprintEncryptedKey)) {
      return false;
    }
    if(!Checks.equal(this.emailResetEncryptedKey,repositoryKey.emailResetEncryptedKey)) {
      return false;
    }
    if(!Checks.equal(this.keyCryptoAlgorithm,repositoryKey.keyCryptoAlgorithm)) {
      return false;
    }
    if(!Checks.equal(this.keyCryptoIv,repositoryKey.keyCryptoIv)) {
      return false;
    }
    if(!Checks.equal(this.keyEncrypted,repositoryKey.keyEncrypted)) {
      return false;
    }
    return true;
  }

  public final String getFingerprintEncryptedKey() {
    return this.fingerprintEncryptedKey;
  }

  public final UUID getId() {
    return this.id;
  }

  public final void setEmailResetEncryptedKey(String emailResetEncryptedKey) {
    this.emailResetEncryptedKey=emailResetEncryptedKey;
  }

  public final void setFingerprintEncryptedKey(String fingerprintEncryptedKey) {
    this.fingerprintEncryptedKey=fingerprintEncryptedKey;
  }

  public final void setId(UUID id) {
    this.id=id;
  }

  public final void setKeyCryptoAlgorithm(String keyCryptoAlgorithm) {
    // Only this setter checks its argument before storing; the others store whatever is passed,
    // null included.
    Checks.checkParameter(keyCryptoAlgorithm,"<set-?>");
    this.keyCryptoAlgorithm=keyCryptoAlgorithm;
  }

  public final void setKeyCryptoIv(String keyCryptoIv) {
    this.keyCryptoIv=keyCryptoIv;
  }

  public final void setKeyEncrypted(String keyEncrypted) {
    this.keyEncrypted=keyEncrypted;
  }

  public final void setPasswordEncryptedKey(String passwordEncryptedKey) {
    this.passwordEncryptedKey=passwordEncryptedKey;
  }

  public RepositoryKey() {
    // Mask 511 has nine bits set, one per parameter.
    this(null,false,null,null,null,null,null,null,null,511,null);
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable leaves unchanged. The
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
