/*
 * Pairs an initialisation vector string with an encrypted payload string. Both fields default to
 * "" when absent from serialized input.
 */
package app.models;

import kotlinx.serialization.Serializable;
@Serializable
public final class RepositoryFileMeta {
    public static final RepositoryFileMetaCompanion Companion = new RepositoryFileMetaCompanion();

    public final String metaCryptoIv;
    public String encrypted;

    // Used by the serializer; fields missing from seen0 fall back to "".
    public RepositoryFileMeta(String metaCryptoIv, int seen0, String encrypted) {
        // Bit 0 of `seen0` marks `metaCryptoIv` as present and bit 1 marks `encrypted`. For
        // example, `seen0` = 2 keeps the given `encrypted` value but sets `metaCryptoIv` to "".
        if ((seen0 & 1) == 0) this.metaCryptoIv = ""; else this.metaCryptoIv = metaCryptoIv;
        if ((seen0 & 2) == 0) this.encrypted = ""; else this.encrypted = encrypted;
    }

    /**
     * `encrypted` always starts empty here and is the only field that can be changed later, since
     * `metaCryptoIv` is final.
     */
    public RepositoryFileMeta(String metaCryptoIv) {
        this.metaCryptoIv = metaCryptoIv;
        this.encrypted = "";
    }
}
