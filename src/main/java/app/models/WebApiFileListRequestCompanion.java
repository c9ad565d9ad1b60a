/*
 * Gives callers the shared serializer instance for the file list request.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiFileListRequestCompanion {

   public final KSerializer<WebApiFileListRequest> serializer() {
      return WebApiFileListRequestSerializer.instance;
   }
}
