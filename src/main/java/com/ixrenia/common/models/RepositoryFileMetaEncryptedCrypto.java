/*
 * Holds the cipher settings for one encrypted item as three strings: an algorithm name, a key and
 * an IV. Both constructors produce the fixed name AES256CTR, a key built from 32 random bytes and
 * an IV built from 16 random bytes. Each is formatted with ByteArrays.joinToString and
 * ByteFormatter. The fields are final, so each instance keeps its values, and equals and hashCode
 * compare all three.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import collections.ByteArrays;

import hashing.HashSteps;

import helpers.ByteCodec;
import helpers.ByteFormatter;

import marker.ConstructorMarker;

import util.Checks;

public final class RepositoryFileMetaEncryptedCrypto {
  public static final Companion Companion=new Companion();
  /**
   * Exposed through the static getter below; every instance carries this value.
   */
  private static final String CryptoAlgorithmAES256CTR="AES256CTR";
  private final String cryptoAlgorithm;
  private final String cryptoIv;
  private final String cryptoKey;

  @Override
  public final int hashCode() {
      
      // Folds cryptoAlgorithm, then cryptoKey, then cryptoIv. The hash of cryptoIv is added
      // without a further multiply.
      return this.cryptoIv.hashCode() + HashSteps.step(this.cryptoKey,
    this.cryptoAlgorithm.hashCode() * 31, 31
      );
  }

  @Override
  public final String toString() {
    StringBuilder builder=b_2.a("RepositoryFileMetaEncryptedCrypto(cryptoAlgorithm=");
    builder.append(this.cryptoAlgorithm);
    builder.append(", cryptoKey=");
    // The key and IV are printed in full.
    builder.append(this.cryptoKey);
    builder.append(", cryptoIv=");
    return e_2.a(builder,this.cryptoIv,')');
  }

  public static final class Companion {
  }

  public static final String getCryptoAlgorithmAES256CTR() {
    return CryptoAlgorithmAES256CTR;
  }

  public final String getCryptoAlgorithm() {
    return this.cryptoAlgorithm;
  }

  public final String getCryptoIv() {
    return this.cryptoIv;
  }

  public final String getCryptoKey() {
    return this.cryptoKey;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof RepositoryFileMetaEncryptedCrypto)) {
      return false;
    }
    RepositoryFileMetaEncryptedCrypto repositoryFileMetaEncryptedCrypto = (RepositoryFileMetaEncryptedCrypto) other;
    if(!Checks.equal(this.cryptoAlgorithm,repositoryFileMetaEncryptedCrypto.cryptoAlgorithm)) {
      return false;
    }
    if(!Checks.equal(this.cryptoKey,repositoryFileMetaEncryptedCrypto.cryptoKey)) {
      return false;
    }
    if(!Checks.equal(this.cryptoIv,repositoryFileMetaEncryptedCrypto.cryptoIv)) {
      return false;
    }
    return true;
  }

  // The passed values are ignored: algorithm is fixed, key and IV are freshly generated
  public RepositoryFileMetaEncryptedCrypto(String cryptoAlgorithm, String cryptoKey, String cryptoIv,int mask, ConstructorMarker marker) {
    cryptoAlgorithm = RepositoryFileMetaEncryptedCrypto.CryptoAlgorithmAES256CTR;
    // Fresh random bytes on every construction, so no two instances share key material by
    // construction.
    cryptoKey = ByteArrays.joinToString(ByteCodec.Companion.random(32), ByteFormatter.INSTANCE);
    cryptoIv = ByteArrays.joinToString(ByteCodec.Companion.random(16), ByteFormatter.INSTANCE);
    Checks.checkParameter(cryptoAlgorithm, "cryptoAlgorithm");
    this.cryptoAlgorithm = RepositoryFileMetaEncryptedCrypto.CryptoAlgorithmAES256CTR;
    this.cryptoKey=cryptoKey;
    this.cryptoIv=cryptoIv;
  }

  public RepositoryFileMetaEncryptedCrypto() {
    // Mask 7 marks the three parameters; the called constructor reads neither the mask nor the
    // arguments.
    this(null,null,null,7,null);
  }
}
