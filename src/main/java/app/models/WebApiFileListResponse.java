package app.models;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.SerializeWith;
import app.dispatch.Serializer;
import app.util.Utils;
import o9.i_2;
import structures.ListValueSerializer;

@SerializeWith
public final class WebApiFileListResponse {

   public List files;
   /**
    * One serializer per element, indexed like the descriptor. Index 0 is the list serializer used
    * for files.
    */
   public static final Serializer[] fileSerializers = new Serializer[]{new ListValueSerializer(WebApiFileSerializer.instance, 0)};
   public static final WebApiFileListResponseCompanion Companion = new WebApiFileListResponseCompanion();


   /**
    * Starts with an empty list, the same default the serializer assigns when files is absent.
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
         if(!i_2.a(this.files, response.files)) {
            return false;
         }

         return true;
      }
   }

   public int hashCode() {
      // files must be non-null here. Only the marker constructor leaves it unset, until the
      // serializer assigns it.
      return this.files.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("WebApiFileListResponse(files=");
      return Utils.appendWithSuffix(builder, this.files, ')');
   }
}
