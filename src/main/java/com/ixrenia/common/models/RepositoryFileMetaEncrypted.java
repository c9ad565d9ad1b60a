/*
 * Describes one stored file: album, MIME type, name, size, creation text and optional duration. It
 * also holds two RepositoryFileMetaEncryptedCrypto entries, one for data and one for the
 * thumbnail. Each new instance gets both entries from their generating constructor, so files built
 * separately carry separate random keys and IVs. getMediaType classifies by MIME prefix,
 * getCreatedDateTime parses createdAt on demand, and equals and hashCode cover all eight fields.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import java.util.UUID;

import hashing.HashSteps;

import helpers.DateTime;

import textutil.TextChecks;

import util.Checks;

public final class RepositoryFileMetaEncrypted {
  /**
   * Field initializers run before the constructor body, so both crypto entries already hold fresh
   * random material when the other fields are set. Being final, they are never replaced.
   */
  private final RepositoryFileMetaEncryptedCrypto dataCrypto =new RepositoryFileMetaEncryptedCrypto(null,null,null,7,null);
  private final RepositoryFileMetaEncryptedCrypto thumbCrypto =new RepositoryFileMetaEncryptedCrypto(null,null,null,7,null);
  private UUID albumID;
  private String mimeType;
  private String name;
  private long size;
  private final String createdAt;
  /**
   * Null until setDuration is called; the constructor leaves it unset.
   */
  private Long duration;

  @Override
  public final int hashCode() {
      // Folds the fields in equals order with multiplier 31. Duration is added last without a
      // further multiply, and a null albumID or duration counts as 0.
      int _hash=this.dataCrypto.hashCode() * 31;
      int _hash2=(this.thumbCrypto.hashCode() + _hash) * 31;
      UUID albumID = this.albumID;
      int _hash3=(_hash2 + (albumID == null ? 0:albumID.hashCode())) * 31;
      int _hash4=HashSteps.step(this.mimeType,_hash3,31);
      int _hash5=HashSteps.step(this.name,_hash4,31);
      int _hash6=(Long.hashCode(this.size) + _hash5) * 31;
      int _hash7=HashSteps.step(this.createdAt,_hash6,31);
      Long duration = this.duration;
      return _hash7 + (duration == null ? 0:duration.hashCode());
  }

  // 1 = image, 2 = video, 3 = anything else
  public final int getMediaType() {
    // Example: video/mp4 fails the image/ test and passes video/, giving 2; application/pdf fails
    // both and gives 3.
    return TextChecks.startsWith(this.mimeType, "image/", false) ? 1 : TextChecks.startsWith(this.mimeType, "video/", false) ? 2 : 3;
  }

  @Override
  public final String toString() {
    StringBuilder builder=b_2.a("RepositoryFileMetaEncrypted(dataCrypto=");
    builder.append(this.dataCrypto);
    builder.append(", thumbCrypto=");
    builder.append(this.thumbCrypto);
    builder.append(", albumID=");
    builder.append(this.albumID);
    builder.append(", mimeType=");
    builder.append(this.mimeType);
    builder.append(", name=");
    builder.append(this.name);
    builder.append(", size=");
    builder.append(this.size);
    builder.append(", createdAt=");
    builder.append(this.createdAt);
    builder.append(", duration=");
    builder.append(this.duration);
    builder.append(')');
    return builder.toString();
  }

  public final DateTime getCreatedDateTime() {
      // Parses on every call; the result is not stored.
      return DateTime.Companion.parse(this.createdAt);
  }

  public final UUID getAlbumID() {
    return this.albumID;
  }

  public final String getCreatedAt() {
    return this.createdAt;
  }

  public final RepositoryFileMetaEncryptedCrypto getDataCrypto() {
    return this.dataCrypto;
  }

  public final Long getDuration() {
    return this.duration;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof RepositoryFileMetaEncrypted)) {
      return false;
    }
    RepositoryFileMetaEncrypted repositoryFileMetaEncrypted=(RepositoryFileMetaEncrypted) other;
    if(!Checks.equal(this.dataCrypto,repositoryFileMetaEncrypted.dataCrypto)) {
      return false;
    }
    if(!Checks.equal(this.thumbCrypto,repositoryFileMetaEncrypted.thumbCrypto)) {
      return false;
    }
    if(!Checks.equal(this.albumID,repositoryFileMetaEncrypted.albumID)) {
      return false;
    }
    if(!Checks.equal(this.mimeType,repositoryFileMetaEncrypted.mimeType)) {
      return false;
    }
    if(!Checks.equal(this.name,repositoryFileMetaEncrypted.name)) {
      return false;
    }
    // size is a primitive long, so it is compared by value instead of through Checks.equal.
    if(this.size != repositoryFileMetaEncrypted.size) {
      return false;
    }
    if(!Checks.equal(this.createdAt,repositoryFileMetaEncrypted.createdAt)) {
      return false;
    }
    if(!Checks.equal(this.duration,repositoryFileMetaEncrypted.duration)) {
      return false;
    }
    return true;
  }

  public final String getMimeType() {
    return this.mimeType;
  }

  public final String getName() {
    return this.name;
  }

  public final long getSize() {
    return this.size;
  }

  public final RepositoryFileMetaEncryptedCrypto getThumbCrypto() {
    return this.thumbCrypto;
  }

  public final void setAlbumID(UUID albumID) {
    this.albumID=albumID;
  }

  public final void setDuration(Long duration) {
    this.duration=duration;
  }

  /**
   * Parameter order differs from field order: name and size come before mimeType. Duration stays
   * null here.
   */
  public RepositoryFileMetaEncrypted(UUID albumID, String name, long size, String mimeType, String createdAt) {
    this.albumID=albumID;
    this.mimeType=mimeType;
    this.name=name;
    this.size=size;
    this.createdAt=createdAt;
  }
}
