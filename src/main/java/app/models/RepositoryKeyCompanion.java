/*
 * Gives callers the one shared RepositoryKey serializer instance.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class RepositoryKeyCompanion {

   public final KSerializer<RepositoryKey> serializer() {
      return RepositoryKeySerializer.instance;
   }
}
