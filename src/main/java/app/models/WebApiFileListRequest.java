/*
 * Request body that pairs a token with an optional album UUID, with value equality over both
 * fields; its serializer is reached through Companion.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import java.util.UUID;

@Serializable
public final class WebApiFileListRequest {

   /**
    * hashCode dereferences this field, so it must be non-null before hashing.
    */
   public String token;
   public UUID albumID;
   public static final WebApiFileListRequestCompanion Companion = new WebApiFileListRequestCompanion();

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WebApiFileListRequest)) {
         return false;
      } else {
         WebApiFileListRequest request = (WebApiFileListRequest)other;
         if(!Intrinsics.areEqual(this.token, request.token)) {
            return false;
         } else if(!Intrinsics.areEqual(this.albumID, request.albumID)) {
            return false;
         }

         return true;
      }
   }

   /**
    * Returns token hash * 31 + album hash, with 0 for a null album; for example, a null album
    * gives just token hash * 31.
    */
   public int hashCode() {
      int result = this.token.hashCode();
      int scaled = result * 31;
      UUID albumID = this.albumID;
      int albumHash = albumID == null?0:albumID.hashCode();

      return scaled + albumHash;
   }

   public String toString() {
      return "WebApiFileListRequest(token=" + this.token + ", albumID=" + this.albumID + ')';
   }
}
