/*
 * Models the decrypted content of a repository key: a cipher name, a key string and a list of
 * album entries. Both constructors always produce AES/GCM/NoPadding, a key made by
 * AppUtils.bytesToHex from 32 random bytes, and an empty mutable album list. updateAlbumKey
 * rewrites album entries and swaps in a new list. equals and hashCode agree on the same three
 * fields.
 */
package app.models;

import app.config.AppUtils;
import com.fendavo.data.CryptoGeneral;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class RepositoryKeyEncrypted{
  private static final String CryptoAlgorithmAESGCMNoPadding = "AES/GCM/NoPadding";
  public static final RepositoryKeyEncryptedCompanion Companion=new RepositoryKeyEncryptedCompanion();
  public String metaCryptoAlgorithm;
  public String indexAesKey;
  public List<RepositoryKeyEncryptedAlbum> albums;

  /**
   * Every album whose id equals albumID, duplicates included, gets key through setName. The same
   * objects are copied in order into a new list, which replaces the old one. A null albums list
   * throws at size().
   */
  public final void updateAlbumKey(UUID albumID,String key) {
    Iterable<RepositoryKeyEncryptedAlbum> _albums=this.albums;
    ArrayList<RepositoryKeyEncryptedAlbum> arrayList=new ArrayList<>(this.albums.size());
    for (RepositoryKeyEncryptedAlbum album : _albums) {
      if (Intrinsics.areEqual(album.getId(), albumID)) {
        album.setName(key);
      }
      arrayList.add(album);
    }
    this.albums=arrayList;
  }

  @Override
  public final int hashCode() {
    // Folds metaCryptoAlgorithm, then indexAesKey, then albums, with multiplier 31. Any null field
    // throws here.
    return this.albums.hashCode() + (this.metaCryptoAlgorithm.hashCode() * 31 + this.indexAesKey.hashCode()) * 31;
  }

  @Override
  public final String toString() {
    StringBuilder builder=new StringBuilder("RepositoryKeyEncrypted(metaCryptoAlgorithm=");
    builder.append(this.metaCryptoAlgorithm);
    builder.append(", metaCryptoKey=");
    // The indexAesKey value is printed under the label metaCryptoKey, the name its getter uses.
    builder.append(this.indexAesKey);
    builder.append(", albums=");
    return builder.append(this.albums).append(')').toString();
  }

  public final List<RepositoryKeyEncryptedAlbum> getAlbums() {
    return this.albums;
  }

  public final String getMetaCryptoKey() {
    return this.indexAesKey;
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
    if(!Intrinsics.areEqual(this.metaCryptoAlgorithm,repositoryKeyEncrypted.metaCryptoAlgorithm)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.indexAesKey,repositoryKeyEncrypted.indexAesKey)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.albums,repositoryKeyEncrypted.albums)) {
      return false;
    }
    return true;
  }

  // The passed values are ignored: algorithm is fixed, the key is freshly generated and the album list starts empty
  public RepositoryKeyEncrypted(String metaCryptoAlgorithm, String metaCryptoKey, List<RepositoryKeyEncryptedAlbum> albums, int mask, DefaultConstructorMarker marker) {
    metaCryptoAlgorithm = RepositoryKeyEncrypted.CryptoAlgorithmAESGCMNoPadding;
    metaCryptoKey = AppUtils.bytesToHex(CryptoGeneral.Companion.randomBytes(32));
    albums = new ArrayList<>();
    this.metaCryptoAlgorithm = RepositoryKeyEncrypted.CryptoAlgorithmAESGCMNoPadding;
    this.indexAesKey=metaCryptoKey;
    this.albums=albums;
  }

  public RepositoryKeyEncrypted() {
    // Mask 7 has one bit per parameter; the called constructor reads neither the mask nor the
    // arguments.
    this(null,null,null,7,null);
  }
}
