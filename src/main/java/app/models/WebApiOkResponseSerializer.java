/*
 * Converts WebApiOkResponse to and from a structure with one optional string element, result, for
 * which "OK" acts as the default. serialize leaves the element out when it equals "OK" and the
 * encoder does not ask for defaults. deserialize puts "OK" back when the key is missing, so the
 * value survives a round trip.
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

public final class WebApiOkResponseSerializer implements GeneratedSerializer {
	public static final WebApiOkResponseSerializer INSTANCE = new WebApiOkResponseSerializer();
	public static final PluginGeneratedSerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiOkResponse", INSTANCE, 1);
		// true marks result as optional, so input without the key decodes instead of failing.
		desc.addElement("result", true);
		descriptor = desc;
	}

	@Override
	public void serialize(Encoder encoder, Object value) {
		WebApiOkResponse response = (WebApiOkResponse) value;
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(response, "value");
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
		String result = response.result;
		// Written when the encoder asks for defaults or result differs from "OK"; a value such as
		// "FAILED" is always written, while "OK" is left out unless defaults are requested.
		if (beginStructure.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(result, "OK")) {
			beginStructure.encodeStringElement(serialDesc, 0, result);
		}
		beginStructure.endStructure(serialDesc);
	}

	@Override
	public Object deserialize(Decoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
		String result = null;
		boolean reading = true;
		int seen = 0;
		while (reading) {
			int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
			if (decodeElementIndex == -1) {
				reading = false;
			} else {
				if (decodeElementIndex != 0) {
					// Any index other than 0 ends decoding with UnknownFieldException.
					throw new UnknownFieldException(decodeElementIndex);
				}
				result = beginStructure.decodeStringElement(serialDesc, 0);
				// Only one element exists, so a plain 1 marks it as seen.
				seen = 1;
			}
		}
		beginStructure.endStructure(serialDesc);
		WebApiOkResponse webApiOkResponse = new WebApiOkResponse();
		if (seen == 0) {
			// A missing key gives "OK", the same value serialize leaves out.
			webApiOkResponse.result = "OK";
		} else {
			webApiOkResponse.result = result;
		}
		return webApiOkResponse;
	}

	@Override
	public KSerializer[] childSerializers() {
		return new KSerializer[]{StringSerializer.INSTANCE};
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public KSerializer[] typeParametersSerializers() {
		return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
	}
}
