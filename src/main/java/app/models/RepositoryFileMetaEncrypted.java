/*
 * Describes a stored file: its crypto settings for the data and the thumbnail, an optional album,
 * MIME type, name, byte size, creation time and optional duration. One constructor is used by the
 * serializer and takes a presence bitmask. It rejects input that lacks any of the four required
 * fields and fills in defaults for the optional ones. The other constructor builds a new entry
 * with fresh default crypto objects and no duration. `resolveMediaType` maps the MIME prefix to a
 * `MediaType` category.
 */
package app.models;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import app.sync2.AppDateTime;
import app.sync2.MediaType;

@Serializable
public final class RepositoryFileMetaEncrypted {
    public static final RepositoryFileMetaEncryptedCompanion Companion = new RepositoryFileMetaEncryptedCompanion();

    /**
     * Final fields cannot be reassigned after construction. Only `albumID` and `duration` are
     * mutable.
     */
    public final RepositoryFileMetaEncryptedCrypto dataCrypto;
    public final RepositoryFileMetaEncryptedCrypto thumbCrypto;
    public UUID albumID;
    public final String mimeType;
    public final String name;
    public final long size;
    public final AppDateTime createdAt;
    public Long duration;

    // Used by the serializer; seen0 flags which fields were present.
    public RepositoryFileMetaEncrypted(int seen0, RepositoryFileMetaEncryptedCrypto dataCrypto, RepositoryFileMetaEncryptedCrypto thumbCrypto, UUID albumID, String mimeType, String name, long size, AppDateTime createdAt, Long duration) {
        // Creating a default `RepositoryFileMetaEncryptedCrypto` may throw a checked exception
        // (the other constructor declares `NoSuchAlgorithmException`). The catch passes any such
        // exception on without this constructor declaring it.
        try {
            // mimeType, name, size and createdAt are required
            if (120 != (seen0 & 0x78)) {
                PluginExceptionsKt.throwMissingFieldException(seen0, 120, RepositoryFileMetaEncryptedSerializer.descriptor);
                // `throwMissingFieldException` always throws. This line exists so that Java's
                // definite-assignment rules treat the branch as ending abruptly, which lets the
                // final fields be assigned below. For example, `seen0` = 0x38 lacks bit 0x40
                // (`createdAt`), so 0x38 & 0x78 = 0x38 ≠ 0x78 and it throws.
                throw null;
            }

            // Bits 1, 2 and 4 cover `dataCrypto`, `thumbCrypto` and `albumID`. Whenever a bit is
            // clear, the passed argument is ignored and the default is used, so absent crypto
            // fields get a freshly constructed object and an absent album becomes null.
            if ((seen0 & 1) == 0) {
                this.dataCrypto = new RepositoryFileMetaEncryptedCrypto();
            } else {
                this.dataCrypto = dataCrypto;
            }

            if ((seen0 & 2) == 0) {
                this.thumbCrypto = new RepositoryFileMetaEncryptedCrypto();
            } else {
                this.thumbCrypto = thumbCrypto;
            }

            if ((seen0 & 4) == 0) {
                this.albumID = null;
            } else {
                this.albumID = albumID;
            }

            // The bitmask check above has already confirmed these four were present, so they are
            // taken as given.
            this.mimeType = mimeType;
            this.name = name;
            this.size = size;
            this.createdAt = createdAt;

            // Bit 0x80 marks `duration` as present. For example, `seen0` = 0xF8 keeps the decoded
            // duration, while 0x78 leaves it null.
            if ((seen0 & 0x80) == 0) {
                this.duration = null;
            } else {
                this.duration = duration;
            }
        } catch (Throwable undeclared) {
            // Wrapping the call in `throw` tells the compiler the statement never completes
            // normally. `rethrow` itself throws the original `Throwable` unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * The prefix tests are case-sensitive. "image/png" gives `photo` and "video/mp4" gives
     * `video`. Anything else, including "Image/png" or "application/pdf", gives `document`.
     */
    public MediaType resolveMediaType() {
        if (StringsKt.startsWith(this.mimeType, "image/", false)) {
            return MediaType.photo;
        } else if (StringsKt.startsWith(this.mimeType, "video/", false)) {
            return MediaType.video;
        } else {
            return MediaType.document;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof RepositoryFileMetaEncrypted)) {
            return false;
        }
        RepositoryFileMetaEncrypted that = (RepositoryFileMetaEncrypted) object;
        if (!Intrinsics.areEqual(this.dataCrypto, that.dataCrypto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbCrypto, that.thumbCrypto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumID, that.albumID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, that.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.size != that.size) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, that.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31-multiplier scheme, in the same order that `equals`
        // compares them. The nullable `albumID` and `duration` contribute 0 when null.
        int result = dataCrypto.hashCode();
        result = 31 * result + thumbCrypto.hashCode();
        result = 31 * result + (albumID == null ? 0 : albumID.hashCode());
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + Long.hashCode(size);
        result = 31 * result + createdAt.hashCode();
        result = 31 * result + (duration == null ? 0 : duration.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RepositoryFileMetaEncrypted(");
        stringBuilder.append("dataCrypto=");
        stringBuilder.append(dataCrypto);
        stringBuilder.append(", thumbCrypto=");
        stringBuilder.append(thumbCrypto);
        stringBuilder.append(", albumID=");
        stringBuilder.append(albumID);
        stringBuilder.append(", mimeType=");
        stringBuilder.append(mimeType);
        stringBuilder.append(", name=");
        stringBuilder.append(name);
        stringBuilder.append(", size=");
        stringBuilder.append(size);
        stringBuilder.append(", createdAt=");
        stringBuilder.append(createdAt);
        stringBuilder.append(", duration=");
        stringBuilder.append(duration);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Rejects a null `name` or `mimeType`. Both crypto fields get new default objects and
     * `duration` starts null. The declared checked exception can come from constructing those
     * crypto objects.
     */
    public RepositoryFileMetaEncrypted(UUID albumID, String name, long size, String mimeType, AppDateTime createdAt) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(mimeType, "mimeType");
        this.dataCrypto = new RepositoryFileMetaEncryptedCrypto();
        this.thumbCrypto = new RepositoryFileMetaEncryptedCrypto();
        this.albumID = albumID;
        this.mimeType = mimeType;
        this.name = name;
        this.size = size;
        this.createdAt = createdAt;
        this.duration = null;
    }

    /**
     * The unchecked cast to the inferred type parameter lets a checked `Throwable` escape a method
     * that does not declare it. It never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
