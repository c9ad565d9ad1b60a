/*
 * Wraps one fingerprint key string as a value object, with equality and hashing based on that
 * string.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import androidx.activity.e_2;

import util.Checks;

public final class FingerprintDatabase {
  /**
   * Set only by the constructor; no setter exists.
   */
  private String fingerprintKey;

  @Override
  public final String toString() {
    StringBuilder builder=b_2.a("FingerprintDatabase(fingerprintKey=");
    return e_2.a(builder,this.fingerprintKey,')');
  }

  public final String getFingerprintKey() {
    return this.fingerprintKey;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof FingerprintDatabase)) {
      return false;
    }
    FingerprintDatabase fingerprintDatabase=(FingerprintDatabase) other;
    if(!Checks.equal(this.fingerprintKey,fingerprintDatabase.fingerprintKey)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Calls hashCode on the key directly, so hashing needs a non-null key.
    return this.fingerprintKey.hashCode();
  }

  public FingerprintDatabase(String fingerprintKey) {
    this.fingerprintKey = fingerprintKey;
  }
}
