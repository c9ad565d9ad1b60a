/*
 * Holds a per-file record: a metaCryptoIv string fixed at construction, and an encrypted string
 * that starts as an empty string and changes only through setEncrypted.
 */
package com.ixrenia.common.models;

public final class RepositoryFileMeta {
  public static final Companion Companion=new Companion();
  /**
   * Shared constant with value meta; the empty Companion holds nothing.
   */
  public static final String extension = "meta";

  private final String metaCryptoIv;

  private String encrypted;

  public static final class Companion {
  }

  public final String getEncrypted() {
    return encrypted;
  }

  public final String getMetaCryptoIv() {
    return metaCryptoIv;
  }

  public final void setEncrypted(String encrypted) {
    this.encrypted = encrypted;
  }

  public RepositoryFileMeta(String metaCryptoIv) {
    this.metaCryptoIv=metaCryptoIv;
    this.encrypted = "";
  }
}
