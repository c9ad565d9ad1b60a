/*
 * Converts WebApiFileListResponse to and from a structured format with a single optional element,
 * files. Writing leaves out an empty list unless the format asks for defaults. Reading loops until
 * the structure ends, then builds the response with the int constructor and assigns either the
 * decoded list or a new empty list, so a decoded response never has a null list.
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
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;
/**
 * KSerializer for WebApiFileListResponse with a single element, files, handled by
 * WebApiFileListResponse.fileSerializers[0].
 */
public final class WebApiFileListResponseSerializer implements GeneratedSerializer {

   /**
    * Declared above the static block, which passes it to the descriptor during class
    * initialization.
    */
   public static final WebApiFileListResponseSerializer instance = new WebApiFileListResponseSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiFileListResponse", instance, 1);
      desc.addElement("files", true);
      descriptor = desc;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      WebApiFileListResponse response = (WebApiFileListResponse)value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(response, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      WebApiFileListResponseCompanion companion = WebApiFileListResponse.Companion;
      boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 0);
      List files = response.files;
      // The comparison uses List equality, so any empty list is left out unless defaults are
      // requested; a list with one file is always written.
      if(encodeDefaults || !Intrinsics.areEqual(files, new ArrayList<>())) {
         output.encodeSerializableElement(desc, 0, WebApiFileListResponse.fileSerializers[0], files);
      }

      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      KSerializer[] serializers = WebApiFileListResponse.fileSerializers;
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
            // The list decoded so far is passed in as the previous value; seen is simply set to 1
            // because there is only one element.
            files = (List)input.decodeSerializableElement(desc, 0, serializers[0], files);
            seen = 1;
            break;
         default:
            // Any index other than 0 and the end marker -1 is rejected.
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // The int constructor leaves files unset, so both branches below must assign it; absent
      // input yields a new empty ArrayList.
      WebApiFileListResponse response = new WebApiFileListResponse(0);
      if(seen == 0) {
         response.files = new ArrayList<>();
      } else {
         response.files = files;
      }

      return response;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // The same single list serializer used for reading and writing files.
      KSerializer[] serializers = new KSerializer[]{WebApiFileListResponse.fileSerializers[0]};
      return serializers;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // No type parameters, so this is an empty array.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
