/*
 * Holds the list of repositories from a retrieve-all result and gives it value semantics:
 * equality, hashing and text form all depend only on that one list. The static array supplies the
 * list serializer, which hands each element to UserRepositorySerializer, to the class's
 * serialization support.
 */
package app.models;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable
public final class ApiResultRepositoryKeyRetrieveAll {

    public static final ApiResultRepositoryKeyRetrieveAllCompanion Companion = new ApiResultRepositoryKeyRetrieveAllCompanion();

    /**
     * Single entry for the repositories element: a list serializer that delegates every item to
     * UserRepositorySerializer.
     */
    public static final KSerializer[] childSerializers = {

            new ArrayListSerializer(UserRepositorySerializer.INSTANCE)
    };

    public List repositories;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ApiResultRepositoryKeyRetrieveAll == false) {
            return false;
        }
        ApiResultRepositoryKeyRetrieveAll o = (ApiResultRepositoryKeyRetrieveAll) other;
        List l = o.repositories;

        if (!Intrinsics.areEqual(this.repositories, l)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Requires repositories to be non-null, whereas equals accepts null on both sides through
        // Intrinsics.areEqual.
        return this.repositories.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("ApiResultRepositoryKeyRetrieveAll(repositories=");

        List l = this.repositories;
        return s.append(l).append(')').toString();
    }
}
