/*
 * Converts a login request to and from a structured format with one optional string element, code.
 * Writing leaves out an empty code unless the format asks for defaults. Reading loops until the
 * structure ends, then builds a request and sets code to the decoded value or to "" when it was
 * absent, so an omitted empty code comes back as the same empty string.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
/**
 * KSerializer for WebApiLoginRequest with one element, code, which defaults to an empty string.
 */
public final class WebApiLoginRequestSerializer implements GeneratedSerializer {

   /**
    * Declared above the static block, which passes it to the descriptor during class
    * initialization.
    */
   public static final WebApiLoginRequestSerializer instance = new WebApiLoginRequestSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiLoginRequest", instance, 1);
      desc.addElement("code", true);
      descriptor = desc;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      WebApiLoginRequest request = (WebApiLoginRequest)value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(request, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 0);
      String code = request.code;
      // For example, code "" is left out and reads back as "", while any other value is written.
      if(encodeDefaults || !Intrinsics.areEqual(code, "")) {
         output.encodeStringElement(desc, 0, code);
      }

      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      String code = null;
      boolean reading = true;
      int seen = 0;

      while(reading) {
         // -1 ends the loop, 0 is the code element, and any other index throws
         // UnknownFieldException.
         int index = input.decodeElementIndex(desc);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            code = input.decodeStringElement(desc, 0);
            // With a single element, a plain 1 is enough to record that code arrived.
            seen = 1;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // code is assigned in both branches below, so the value the constructor leaves in place is
      // always replaced.
      WebApiLoginRequest request = new WebApiLoginRequest();
      if(seen == 0) {
         request.code = "";
      } else {
         request.code = code;
      }

      return request;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // A single string serializer for the code element at index 0.
      KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE};
      return serializers;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
