package app.models;

import app.dispatch.Serializer;

public final class RepositoryFileMetaEncryptedCryptoCompanion {

   /**
    * Returns the shared serializer instance for RepositoryFileMetaEncryptedCrypto.
    */
   public final Serializer serializer() {
      return RepositoryFileMetaEncryptedCryptoSerializer.instance;
   }
}
