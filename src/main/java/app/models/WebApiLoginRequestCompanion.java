/*
 * Gives callers the shared serializer instance for the login request.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiLoginRequestCompanion {

   public final KSerializer<WebApiLoginRequest> serializer() {
      return WebApiLoginRequestSerializer.instance;
   }
}
