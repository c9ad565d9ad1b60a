/*
 * Converts the payment result model, six string elements, to and from kotlinx.serialization
 * formats. Each element defaults to the empty string, and serialize skips an element equal to it
 * unless the format asks for defaults. deserialize treats every element as optional. It collects
 * decoded values and a bit mask, then passes both to the model's mask constructor. The
 * descriptor's element order is the index order both directions share.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApiResultPaymentWechatPaySerializer implements GeneratedSerializer {

    /**
     * One shared instance; the companion returns it.
     */
    public static final ApiResultPaymentWechatPaySerializer INSTANCE;
    /**
     * Element names, order and optional flags, read by every encode and decode call.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public void serialize(Encoder encoder, Object value) {
        ApiResultPaymentWechatPay payment = (ApiResultPaymentWechatPay) value;
        Intrinsics.checkNotNullParameter(encoder,"encoder");
        Intrinsics.checkNotNullParameter(payment,"value");
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // An empty timeStamp is the default and is left out unless the format wants defaults
        // written; the same test repeats for the five later elements.
        boolean shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        String timeStamp = payment.timeStamp;
        if (shouldEncode || !Intrinsics.areEqual(timeStamp,"")) {
            compositeEncoder.encodeStringElement(descriptor,0,timeStamp);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        String nonceStr = payment.nonceStr;
        if(shouldEncode || !Intrinsics.areEqual(nonceStr,"")) {
            compositeEncoder.encodeStringElement(descriptor,1,nonceStr);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 2);
        String prepayId = payment.prepayId;
        if(shouldEncode || !Intrinsics.areEqual(prepayId, "")) {
            compositeEncoder.encodeStringElement(descriptor,2,prepayId);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 3);
        String partnerId = payment.partnerId;
        if(shouldEncode || !Intrinsics.areEqual(partnerId, "")) {
            compositeEncoder.encodeStringElement(descriptor,3,partnerId);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 4);
        String packageValue = payment.packageValue;
        if(shouldEncode || !Intrinsics.areEqual(packageValue, ""))
        {
            compositeEncoder.encodeStringElement(descriptor,4,packageValue);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 5);
        String sign = payment.sign;
        if(shouldEncode || !Intrinsics.areEqual(sign, "")) {
            compositeEncoder.encodeStringElement(descriptor,5,sign);
        }

        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Each local stays null unless its element appears in the input.
        String timeStamp = null;
        String nonceStr = null;
        String prepayId = null;
        String partnerId = null;
        String packageValue = null;
        String sign = null;
        boolean looping = true;
        // Bit 1 << index is set for each decoded element: timeStamp 1, nonceStr 2, prepayId 4,
        // partnerId 8, packageValue 16, sign 32.
        int seen = 0;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (looping) {
            // Elements may arrive in any order; -1 ends the loop.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    looping = false;
                    break;
                }
                case 0: {
                    timeStamp = compositeDecoder.decodeStringElement(descriptor,0);
                    seen |= 1;
                    break;
                }
                case 1: {
                    nonceStr = compositeDecoder.decodeStringElement(descriptor,1);
                    seen |= 2;
                    break;
                }
                case 2: {
                    prepayId = compositeDecoder.decodeStringElement(descriptor,2);
                    seen |= 4;
                    break;
                }
                case 3: {
                    partnerId = compositeDecoder.decodeStringElement(descriptor,3);
                    seen |= 8;
                    break;
                }
                case 4: {
                    packageValue = compositeDecoder.decodeStringElement(descriptor,4);
                    seen |= 16;
                    break;
                }
                case 5: {
                    sign = compositeDecoder.decodeStringElement(descriptor,5);
                    seen |= 32;
                    break;
                }
                default: {
                    // Indices outside 0 to 5 are not part of the descriptor and abort decoding.
                    throw new UnknownFieldException(index);
                }
            }
        }
        compositeDecoder.endStructure(descriptor);
        // No element is required, so there is no missing-field check. For input with only
        // timeStamp and prepayId the mask is 1 | 4 = 5, and the other four values are passed as
        // null.
        return new ApiResultPaymentWechatPay(seen,timeStamp,nonceStr,prepayId,partnerId,packageValue,sign);
    }

    @Override
    public KSerializer[] childSerializers() {
        // One string serializer per element, in descriptor order; none is nullable.
        KSerializer[] serializerArray = new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        return serializerArray;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new ApiResultPaymentWechatPaySerializer();
        // Created after INSTANCE because the descriptor takes it; it has six elements, all
        // optional.
        descriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.ApiResultPaymentWechatPay", INSTANCE, 6);
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        pluginGeneratedSerialDescriptor.addElement("timeStamp", true);
        pluginGeneratedSerialDescriptor.addElement("nonceStr", true);
        // The serial names of elements 2 and 3 end in ID, unlike the Java fields prepayId and
        // partnerId, so input keys must use this spelling.
        pluginGeneratedSerialDescriptor.addElement("prepayID", true);
        pluginGeneratedSerialDescriptor.addElement("partnerID", true);
        pluginGeneratedSerialDescriptor.addElement("packageValue", true);
        pluginGeneratedSerialDescriptor.addElement("sign", true);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
