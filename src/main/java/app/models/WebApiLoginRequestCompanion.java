package app.models;

import app.dispatch.Serializer;

public final class WebApiLoginRequestCompanion {

   public final Serializer serializer() {
      // Returns the shared serializer instance for WebApiLoginRequest.
      return WebApiLoginRequestSerializer.instance;
   }
}
