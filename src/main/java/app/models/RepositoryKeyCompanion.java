package app.models;

import app.dispatch.Serializer;

public final class RepositoryKeyCompanion {

   public final Serializer serializer() {
      // Returns the shared serializer instance for RepositoryKey.
      return RepositoryKeySerializer.instance;
   }
}
