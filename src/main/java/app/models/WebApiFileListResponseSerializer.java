package app.models;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.Serializer;
import decoders.StructureDecoder;
import decoders.ValueDecoder;
import descriptors.Descriptor;
import encoders.StructureEncoder;
import kotlinx.serialization.UnknownFieldException;
import o9.i_2;
import structures.StructureDescriptor;
import structures.StructureSerializer;

/**
 * Serializer for WebApiFileListResponse with a single element, files, handled by
 * WebApiFileListResponse.fileSerializers[0].
 */
public final class WebApiFileListResponseSerializer implements StructureSerializer {

   public static final WebApiFileListResponseSerializer instance = new WebApiFileListResponseSerializer();
   public static final StructureDescriptor descriptor;

   static {
      StructureDescriptor desc = new StructureDescriptor("com.ixrenia.common.models.WebApiFileListResponse", instance, 1);
      desc.addElement("files", true);
      descriptor = desc;
   }

   @Override
   public final void serialize(StructureEncoder encoder, Object value) {
      WebApiFileListResponse response = (WebApiFileListResponse)value;
      i_2.f(encoder, "encoder");
      i_2.f(response, "value");
      StructureDescriptor desc = descriptor;
      StructureEncoder output = encoder.beginStructure(desc);
      WebApiFileListResponseCompanion companion = WebApiFileListResponse.Companion;
      boolean encodeDefaults = output.shouldEncodeDefaults(desc);
      List files = response.files;
      // An empty list equals a new ArrayList by List.equals, so an empty files list is omitted
      // unless defaults are forced.
      if(encodeDefaults || !i_2.a(files, new ArrayList<>())) {
         output.encodeSerializableElement(desc, 0, WebApiFileListResponse.fileSerializers[0], files);
      }

      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      i_2.f(decoder, "decoder");
      StructureDescriptor desc = descriptor;
      StructureDecoder input = decoder.beginStructure(desc);
      Serializer[] serializers = WebApiFileListResponse.fileSerializers;
      List files = null;
      boolean reading = true;
      int seen = 0;

      while(reading) {
         int index = input.decodeElementIndex(desc);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // The value read so far is passed back in, so a repeated files element goes to the
            // list serializer together with the earlier one.
            files = (List)input.decodeSerializableElement(desc, 0, serializers[0], files);
            seen = 1;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // The marker constructor leaves files unset, so it must be assigned below before the object
      // is returned.
      WebApiFileListResponse response = new WebApiFileListResponse(0);
      // An absent files element becomes a new empty list, the same default the no-argument
      // constructor uses.
      if(seen == 0) {
         response.files = new ArrayList<>();
      } else {
         response.files = files;
      }

      return response;
   }

   @Override
   public final Serializer[] childSerializers() {
      // Uses the same serializer instance as serialize and deserialize, so the three stay in step.
      Serializer[] serializers = new Serializer[]{WebApiFileListResponse.fileSerializers[0]};
      return serializers;
   }

   @Override
   public final Descriptor getDescriptor() {
      return descriptor;
   }
}
