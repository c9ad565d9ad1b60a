package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import collections.ByteArrays;
import collections.CollectionSizes;
import collections.ListCopies;

import hashing.HashSteps;

import helpers.ByteCodec;
import helpers.ByteFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import marker.ConstructorMarker;

import strings.BuilderTail;

import util.Checks;

/**
 * This is the JSON content recovered by RepositoryKey.decryptKeyEncrypted.
 */
public final class RepositoryKeyEncrypted{
  private static final String CryptoAlgorithmAESGCMNoPadding = "AES/GCM/NoPadding";
  public static final Companion Companion=new Companion();
  private final String metaCryptoAlgorithm;
  private final String metaCryptoKey;
  private List<RepositoryKeyEncryptedAlbum> albums;

  /**
   * The given key is written through setName on every album whose id matches, including
   * duplicates. Those album objects change in place, so references held elsewhere see the new
   * value. When nothing matches, the list is only rebuilt.
   */
  public final void updateAlbumKey(UUID albumID,String key) {
    Iterable<RepositoryKeyEncryptedAlbum> _albums=this.albums;
    // Presizes to the collection size, or 10 when the size cannot be taken.
    ArrayList<RepositoryKeyEncryptedAlbum> arrayList=new ArrayList<>(CollectionSizes.sizeOrDefault(_albums, 10));
    for (RepositoryKeyEncryptedAlbum album : _albums) {
      if (Checks.equal(album.getId(), albumID)) {
        album.setName(key);
      }
      arrayList.add(album);
    }
    this.albums=ListCopies.toMutableList(arrayList);
  }

  @Override
  public final int hashCode() {
    // Mixes algorithm, meta key and albums. The albums term is added without a further multiply by
    // 31.
    return this.albums.hashCode() + HashSteps.step(
      this.metaCryptoKey,
      this.metaCryptoAlgorithm.hashCode() * 31,
      31
    );
  }

  @Override
  public final String toString() {
    StringBuilder builder=b_2.a("RepositoryKeyEncrypted(metaCryptoAlgorithm=");
    builder.append(this.metaCryptoAlgorithm);
    builder.append(", metaCryptoKey=");
    builder.append(this.metaCryptoKey);
    builder.append(", albums=");
    return BuilderTail.finish(builder,this.albums,')');
  }

  public static final class Companion {
  }

  public final List<RepositoryKeyEncryptedAlbum> getAlbums() {
    return this.albums;
  }

  public final String getMetaCryptoKey() {
    return this.metaCryptoKey;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof RepositoryKeyEncrypted)) {
      return false;
    }
    RepositoryKeyEncrypted repositoryKeyEncrypted=(RepositoryKeyEncrypted) other;
    if(!Checks.equal(this.metaCryptoAlgorithm,repositoryKeyEncrypted.metaCryptoAlgorithm)) {
      return false;
    }
    if(!Checks.equal(this.metaCryptoKey,repositoryKeyEncrypted.metaCryptoKey)) {
      return false;
    }
    if(!Checks.equal(this.albums,repositoryKeyEncrypted.albums)) {
      return false;
    }
    return true;
  }

  // The passed values are ignored: algorithm is fixed, the key is freshly generated and the album list starts empty
  public RepositoryKeyEncrypted(String metaCryptoAlgorithm, String metaCryptoKey, List<RepositoryKeyEncryptedAlbum> albums, int mask, ConstructorMarker marker) {
    metaCryptoAlgorithm = RepositoryKeyEncrypted.CryptoAlgorithmAESGCMNoPadding;
    // The meta key is 32 random bytes, enough for AES-256.
    metaCryptoKey = ByteArrays.joinToString(ByteCodec.Companion.random(32), ByteFormatter.INSTANCE);
    // A mutable empty list, so albums are never null after construction.
    albums = new ArrayList<>();
    Checks.checkParameter(metaCryptoAlgorithm,"metaCryptoAlgorithm");
    this.metaCryptoAlgorithm = RepositoryKeyEncrypted.CryptoAlgorithmAESGCMNoPadding;
    this.metaCryptoKey=metaCryptoKey;
    this.albums=albums;
  }

  /**
   * Gson uses this no-argument constructor when it is present, so a fresh key is generated first
   * and then replaced by the JSON values. A field missing from the JSON keeps its generated
   * default.
   */
  public RepositoryKeyEncrypted() {
    this(null,null,null,7,null);
  }
}
