/*
 * Gives callers the shared serializer instance for the file list response.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiFileListResponseCompanion {

   public final KSerializer<WebApiFileListResponse> serializer() {
      return WebApiFileListResponseSerializer.instance;
   }
}
