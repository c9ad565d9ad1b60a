/*
 * Response body holding a list of files, each element handled by WebApiFileSerializer through the
 * shared list serializer in fileSerializers. The no-argument constructor starts with an empty
 * list, while the int constructor leaves the list unset for the serializer to fill. Equality and
 * hashing delegate to the list.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import java.util.ArrayList;
import java.util.List;

@Serializable
public final class WebApiFileListResponse {

   /**
    * A raw List; the serializer in fileSerializers[0] decides how its elements are encoded.
    */
   public List files;
   /**
    * Shared by the serializer's serialize, deserialize and childSerializers, so all three use one
    * list serializer.
    */
   public static final KSerializer[] fileSerializers = new KSerializer[]{new ArrayListSerializer(WebApiFileSerializer.instance)};
   public static final WebApiFileListResponseCompanion Companion = new WebApiFileListResponseCompanion();


   /**
    * Starts empty, which matches the value the serializer treats as the default.
    */
   public WebApiFileListResponse() {
      this.files = new ArrayList();
   }

   // Leaves files unset; the serializer assigns it.
   public WebApiFileListResponse(int marker) {
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WebApiFileListResponse)) {
         return false;
      } else {
         WebApiFileListResponse response = (WebApiFileListResponse)other;
         if(!Intrinsics.areEqual(this.files, response.files)) {
            return false;
         }

         return true;
      }
   }

   /**
    * files must be non-null here; the list's own hashCode decides the result.
    */
   public int hashCode() {
      return this.files.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("WebApiFileListResponse(files=");
      return builder.append(this.files).append(')').toString();
   }
}
