package app.models;

import app.dispatch.Serializer;
import decoders.StructureDecoder;
import decoders.ValueDecoder;
import descriptors.Descriptor;
import encoders.StructureEncoder;
import kotlinx.serialization.UnknownFieldException;
import o9.i_2;
import structures.StringValueSerializer;
import structures.StructureDescriptor;
import structures.StructureSerializer;

/**
 * Serializer for WebApiLoginRequest with one element, code, which defaults to an empty string.
 */
public final class WebApiLoginRequestSerializer implements StructureSerializer {

   public static final WebApiLoginRequestSerializer instance = new WebApiLoginRequestSerializer();
   public static final StructureDescriptor descriptor;

   static {
      StructureDescriptor desc = new StructureDescriptor("com.ixrenia.common.models.WebApiLoginRequest", instance, 1);
      desc.addElement("code", true);
      descriptor = desc;
   }

   @Override
   public final void serialize(StructureEncoder encoder, Object value) {
      WebApiLoginRequest request = (WebApiLoginRequest)value;
      i_2.f(encoder, "encoder");
      i_2.f(request, "value");
      StructureDescriptor desc = descriptor;
      StructureEncoder output = encoder.beginStructure(desc);
      boolean encodeDefaults = output.shouldEncodeDefaults(desc);
      String code = request.code;
      // An empty code is omitted unless defaults are forced. On read, an absent code becomes empty
      // again, so both forms decode to the same object.
      if(encodeDefaults || !i_2.a(code, "")) {
         output.encodeStringElement(desc, 0, code);
      }

      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      i_2.f(decoder, "decoder");
      StructureDescriptor desc = descriptor;
      StructureDecoder input = decoder.beginStructure(desc);
      String code = null;
      boolean reading = true;
      int seen = 0;

      while(reading) {
         int index = input.decodeElementIndex(desc);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            code = input.decodeStringElement(desc, 0);
            // With a single element, seen is set to 1 rather than or-ed. A value of -1 ends the
            // loop, and any other index throws UnknownFieldException.
            seen = 1;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // code is assigned right after construction, so it is never left unset after decode.
      WebApiLoginRequest request = new WebApiLoginRequest();
      if(seen == 0) {
         request.code = "";
      } else {
         request.code = code;
      }

      return request;
   }

   @Override
   public final Serializer[] childSerializers() {
      Serializer[] serializers = new Serializer[]{StringValueSerializer.instance};
      return serializers;
   }

   @Override
   public final Descriptor getDescriptor() {
      return descriptor;
   }
}
