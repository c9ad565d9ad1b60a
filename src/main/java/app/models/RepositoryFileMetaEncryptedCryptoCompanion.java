/*
 * Gives callers the one shared serializer instance for the file crypto settings.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class RepositoryFileMetaEncryptedCryptoCompanion {

   public final KSerializer<RepositoryFileMetaEncryptedCrypto> serializer() {
      return RepositoryFileMetaEncryptedCryptoSerializer.instance;
   }
}
