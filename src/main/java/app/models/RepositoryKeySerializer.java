/*
 * Converts RepositoryKey to and from a structured format as nine optional elements. Writing leaves
 * out each element whose value equals its default unless the format asks for defaults. Reading
 * takes elements in any order and sets one bit per element in a nine-bit mask, then builds a
 * RepositoryKey and assigns each field either its decoded value or the default for an absent
 * element. The defaults tested in serialize must match the ones assigned in deserialize, or an
 * omitted value would come back changed. Elements 0, 4 and 5 go through nullable serializers
 * because those fields may be null.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import java.util.UUID;

import app.sync2.UuidSerializer;
import kotlinx.serialization.UnknownFieldException;
/**
 * KSerializer for RepositoryKey with nine elements. Index n means the same field in the descriptor,
 * serialize, deserialize and childSerializers.
 */
public final class RepositoryKeySerializer implements GeneratedSerializer {

   /**
    * Must be declared above the static block, which passes it to the descriptor while static
    * initializers run in order.
    */
   public static final RepositoryKeySerializer instance = new RepositoryKeySerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.RepositoryKey", instance, 9);
      // Every element is marked optional, so any subset may be missing from the input.
      desc.addElement("id", true);
      desc.addElement("hideInList", true);
      desc.addElement("passwordHint", true);
      desc.addElement("passwordEncryptedKey", true);
      desc.addElement("fingerprintEncryptedKey", true);
      desc.addElement("emailResetEncryptedKey", true);
      desc.addElement("keyCryptoAlgorithm", true);
      desc.addElement("keyCryptoIv", true);
      desc.addElement("keyEncrypted", true);
      descriptor = desc;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      RepositoryKey repositoryKey = (RepositoryKey)value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(repositoryKey, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      // A null id counts as the default and is left out unless defaults are requested.
      if(output.shouldEncodeElementDefault(desc, 0) || repositoryKey.id != null) {
         output.encodeNullableSerializableElement(desc, 0, UuidSerializer.instance, repositoryKey.id);
      }

      // hideInList defaults to true on reading, so it is written only when false or when defaults
      // are requested; a true value is left out and decodes back as true.
      boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 1);
      boolean hideInList = repositoryKey.hideInList;
      if(encodeDefaults || !hideInList) {
         output.encodeBooleanElement(desc, 1, hideInList);
      }

      boolean encodeHintDefault = output.shouldEncodeElementDefault(desc, 2);
      String passwordHint = repositoryKey.passwordHint;
      // An empty hint is left out; any other hint is written.
      if(encodeHintDefault || !Intrinsics.areEqual(passwordHint, "")) {
         output.encodeStringElement(desc, 2, passwordHint);
      }

      if(output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(repositoryKey.passwordEncryptedKey, "")) {
         output.encodeStringElement(desc, 3, repositoryKey.passwordEncryptedKey);
      }

      if(output.shouldEncodeElementDefault(desc, 4) || repositoryKey.fingerprintEncryptedKey != null) {
         output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, repositoryKey.fingerprintEncryptedKey);
      }

      if(output.shouldEncodeElementDefault(desc, 5) || repositoryKey.emailResetEncryptedKey != null) {
         output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, repositoryKey.emailResetEncryptedKey);
      }

      // Left out when it equals "AES/GCM/NoPadding", which is the value deserialize assigns when
      // the element is absent.
      if(output.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(repositoryKey.keyCryptoAlgorithm, "AES/GCM/NoPadding")) {
         output.encodeStringElement(desc, 6, repositoryKey.keyCryptoAlgorithm);
      }

      if(output.shouldEncodeElementDefault(desc, 7) || !Intrinsics.areEqual(repositoryKey.keyCryptoIv, "")) {
         output.encodeStringElement(desc, 7, repositoryKey.keyCryptoIv);
      }

      if(output.shouldEncodeElementDefault(desc, 8) || !Intrinsics.areEqual(repositoryKey.keyEncrypted, "")) {
         output.encodeStringElement(desc, 8, repositoryKey.keyEncrypted);
      }

      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      boolean reading = true;
      // Bit n of seen records that element n arrived, from 1 for id up to 256 for keyEncrypted.
      int seen = 0;
      UUID id = null;
      boolean hideInList = false;
      String passwordHint = null;
      String passwordEncryptedKey = null;
      String fingerprintEncryptedKey = null;
      String emailResetEncryptedKey = null;
      String keyCryptoAlgorithm = null;
      String keyCryptoIv = null;
      String keyEncrypted = null;

      while(reading) {
         // -1 ends the loop; an index outside 0 to 8 throws UnknownFieldException.
         int index = input.decodeElementIndex(desc);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // The id decoded so far is passed in as the previous value for the nullable UUID
            // serializer.
            id = (UUID)input.decodeNullableSerializableElement(desc, 0, UuidSerializer.instance, id);
            // For example, input holding only id and keyEncrypted ends with seen = 1 | 256 = 257,
            // and the other seven fields take their defaults.
            seen |= 1;
            break;
         case 1:
            hideInList = input.decodeBooleanElement(desc, 1);
            seen |= 2;
            break;
         case 2:
            passwordHint = input.decodeStringElement(desc, 2);
            seen |= 4;
            break;
         case 3:
            passwordEncryptedKey = input.decodeStringElement(desc, 3);
            seen |= 8;
            break;
         case 4:
            fingerprintEncryptedKey = (String)input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, fingerprintEncryptedKey);
            seen |= 16;
            break;
         case 5:
            emailResetEncryptedKey = (String)input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, emailResetEncryptedKey);
            seen |= 32;
            break;
         case 6:
            keyCryptoAlgorithm = input.decodeStringElement(desc, 6);
            seen |= 64;
            break;
         case 7:
            keyCryptoIv = input.decodeStringElement(desc, 7);
            seen |= 128;
            break;
         case 8:
            keyEncrypted = input.decodeStringElement(desc, 8);
            seen |= 256;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // The no-argument constructor leaves Java defaults, so every field is assigned below, from
      // the decoded value or the decoding default.
      RepositoryKey repositoryKey = new RepositoryKey();
      if((seen & 1) == 0) {
         repositoryKey.id = null;
      } else {
         repositoryKey.id = id;
      }

      // An absent hideInList becomes true, not false, matching the default that serialize leaves
      // out.
      if((seen & 2) == 0) {
         repositoryKey.hideInList = true;
      } else {
         repositoryKey.hideInList = hideInList;
      }

      if((seen & 4) == 0) {
         repositoryKey.passwordHint = "";
      } else {
         repositoryKey.passwordHint = passwordHint;
      }

      if((seen & 8) == 0) {
         repositoryKey.passwordEncryptedKey = "";
      } else {
         repositoryKey.passwordEncryptedKey = passwordEncryptedKey;
      }

      if((seen & 16) == 0) {
         repositoryKey.fingerprintEncryptedKey = null;
      } else {
         repositoryKey.fingerprintEncryptedKey = fingerprintEncryptedKey;
      }

      if((seen & 32) == 0) {
         repositoryKey.emailResetEncryptedKey = null;
      } else {
         repositoryKey.emailResetEncryptedKey = emailResetEncryptedKey;
      }

      // An absent algorithm becomes the same string that serialize treats as the default.
      if((seen & 64) == 0) {
         repositoryKey.keyCryptoAlgorithm = "AES/GCM/NoPadding";
      } else {
         repositoryKey.keyCryptoAlgorithm = keyCryptoAlgorithm;
      }

      if((seen & 128) == 0) {
         repositoryKey.keyCryptoIv = "";
      } else {
         repositoryKey.keyCryptoIv = keyCryptoIv;
      }

      if((seen & 256) == 0) {
         repositoryKey.keyEncrypted = "";
      } else {
         repositoryKey.keyEncrypted = keyEncrypted;
      }

      return repositoryKey;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Serializers in index order; the nullable wrappers at positions 0, 4 and 5 match the
      // nullable fields.
      KSerializer[] serializers = new KSerializer[]{BuiltinSerializersKt.getNullable(UuidSerializer.instance), BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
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
