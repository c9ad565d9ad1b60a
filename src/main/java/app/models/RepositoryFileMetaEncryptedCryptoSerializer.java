/*
 * Converts the file crypto settings to and from a structured format. Writing leaves out an
 * algorithm equal to "AES256CTR" unless the format asks for defaults, and writes the key and IV
 * unless each happens to equal a freshly drawn random value. Reading accepts the three elements in
 * any order, records in a bit mask which ones arrived, and hands the values and the mask to the
 * model's mask constructor, which fills in the rest. The descriptor, serialize, deserialize and
 * childSerializers all rely on the same index order.
 */
package app.models;

import app.config.AppUtils;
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
import android.os.Build;

import java.security.SecureRandom;

import kotlinx.serialization.UnknownFieldException;
/**
 * KSerializer for RepositoryFileMetaEncryptedCrypto with three string elements. Index 0, 1 and 2
 * mean algorithm, key and iv in the descriptor, in serialize and in deserialize alike.
 */
public final class RepositoryFileMetaEncryptedCryptoSerializer implements GeneratedSerializer {

   /**
    * Must be declared above the static block: static initializers run in textual order, and the
    * descriptor constructor is given this instance.
    */
   public static final RepositoryFileMetaEncryptedCryptoSerializer instance = new RepositoryFileMetaEncryptedCryptoSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.RepositoryFileMetaEncryptedCrypto", instance, 3);
      // The true flag marks each element optional, so input that lacks it still decodes and gets
      // the model's default.
      desc.addElement("cryptoAlgorithm", true);
      desc.addElement("cryptoKey", true);
      desc.addElement("cryptoIv", true);
      descriptor = desc;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The try block is needed because getInstanceStrong throws a checked exception that an
      // overriding serialize cannot declare; rethrow$ passes the exception on unchanged.
      try {
         RepositoryFileMetaEncryptedCrypto crypto = (RepositoryFileMetaEncryptedCrypto)value;
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(crypto, "value");
         PluginGeneratedSerialDescriptor desc = descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // When the format does not ask for defaults, the algorithm is written only if it differs
         // from "AES256CTR"; for example, "AES256CTR" is left out, while any other name is kept.
         boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 0);
         String cryptoAlgorithm = crypto.cryptoAlgorithm;
         if(encodeDefaults || !Intrinsics.areEqual(cryptoAlgorithm, "AES256CTR")) {
            output.encodeStringElement(desc, 0, cryptoAlgorithm);
         }

         // the defaults of key and iv are freshly generated, so they are compared against new random values
         boolean encodeKeyDefault = output.shouldEncodeElementDefault(desc, 1);
         String cryptoKey = crypto.cryptoKey;
         if(!encodeKeyDefault) {
            byte[] keyBytes;
            // Draws the same number of bytes as the model constructors (32 here, 16 for the IV),
            // so the comparison value has the same shape as a real default.
            if(Build.VERSION.SDK_INT >= 26) {
               SecureRandom strongRandom = SecureRandom.getInstanceStrong();
               keyBytes = new byte[32];
               strongRandom.nextBytes(keyBytes);
            } else {
               SecureRandom random = new SecureRandom();
               keyBytes = new byte[32];
               random.nextBytes(keyBytes);
            }

            if(!Intrinsics.areEqual(cryptoKey, AppUtils.bytesToHex(keyBytes))) {
               output.encodeStringElement(desc, 1, cryptoKey);
            }
         } else {
            output.encodeStringElement(desc, 1, cryptoKey);
         }

         boolean encodeIvDefault = output.shouldEncodeElementDefault(desc, 2);
         String cryptoIv = crypto.cryptoIv;
         if(!encodeIvDefault) {
            byte[] ivBytes;
            if(Build.VERSION.SDK_INT >= 26) {
               SecureRandom strongRandom = SecureRandom.getInstanceStrong();
               ivBytes = new byte[16];
               strongRandom.nextBytes(ivBytes);
            } else {
               SecureRandom random = new SecureRandom();
               ivBytes = new byte[16];
               random.nextBytes(ivBytes);
            }

            if(!Intrinsics.areEqual(cryptoIv, AppUtils.bytesToHex(ivBytes))) {
               output.encodeStringElement(desc, 2, cryptoIv);
            }
         } else {
            output.encodeStringElement(desc, 2, cryptoIv);
         }

         // Must come after every element is written, to close the structure opened by
         // beginStructure.
         output.endStructure(desc);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      // These locals stay null for any element that is absent; the constructor reads only those
      // whose bit is set in seen.
      String cryptoAlgorithm = null;
      boolean reading = true;
      int seen = 0;
      String cryptoKey = null;
      String cryptoIv = null;

      while(reading) {
         // A return of -1 means the structure has no more elements; indexes 0 to 2 are the known
         // elements, and any other index throws UnknownFieldException.
         int index = input.decodeElementIndex(desc);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            cryptoAlgorithm = input.decodeStringElement(desc, 0);
            // Each index n sets bit 1<<n; for example, input with only cryptoKey leaves seen = 2,
            // so the algorithm becomes "AES256CTR" and a new IV is drawn.
            seen |= 1;
            break;
         case 1:
            cryptoKey = input.decodeStringElement(desc, 1);
            seen |= 2;
            break;
         case 2:
            cryptoIv = input.decodeStringElement(desc, 2);
            seen |= 4;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      // Closes the structure before the object is built; this mirrors beginStructure.
      input.endStructure(desc);
      return new RepositoryFileMetaEncryptedCrypto(cryptoAlgorithm, seen, cryptoKey, cryptoIv);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // One string serializer per element, in descriptor index order.
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer[] serializers = new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
      return serializers;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so this is an empty array.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
