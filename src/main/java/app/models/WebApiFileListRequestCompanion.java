package app.models;

import app.dispatch.Serializer;

public final class WebApiFileListRequestCompanion {

   /**
    * Returns the shared serializer instance for WebApiFileListRequest.
    */
   public final Serializer serializer() {
      return WebApiFileListRequestSerializer.instance;
   }
}
