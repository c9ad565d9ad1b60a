package app.models;

import app.dispatch.Serializer;

public final class WebApiFileListResponseCompanion {

   public final Serializer serializer() {
      // Returns the shared serializer instance for WebApiFileListResponse.
      return WebApiFileListResponseSerializer.instance;
   }
}
