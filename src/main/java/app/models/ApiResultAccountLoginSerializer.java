/*
 * Converts ApiResultAccountLogin to and from a structure of two elements, config at index 0 and
 * profile at index 1, delegating each to ConfigSerializer and UserProfileSerializer. The static
 * descriptor fixes those indices, and serialize, deserialize and childSerializers all use the same
 * order.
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
import kotlinx.serialization.UnknownFieldException;

public final class ApiResultAccountLoginSerializer implements GeneratedSerializer {
	public static final ApiResultAccountLoginSerializer INSTANCE = new ApiResultAccountLoginSerializer();
	public static final PluginGeneratedSerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.ApiResultAccountLogin", INSTANCE, 2);
		// false marks the element as required, so serialize writes both elements every time
		// without asking shouldEncodeElementDefault.
		desc.addElement("config", false);
		desc.addElement("profile", false);
		descriptor = desc;
	}

	@Override
	public void serialize(Encoder encoder, Object value) {
		ApiResultAccountLogin accountLogin = (ApiResultAccountLogin) value;
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(accountLogin, "value");
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
		beginStructure.encodeSerializableElement(serialDesc, 0, ConfigSerializer.INSTANCE, accountLogin.config);
		beginStructure.encodeSerializableElement(serialDesc, 1, UserProfileSerializer.INSTANCE, accountLogin.profile);
		beginStructure.endStructure(serialDesc);
	}

	@Override
	public Object deserialize(Decoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
		// seen is a bit mask of decoded elements: bit 1 for config, bit 2 for profile. Input
		// carrying only config ends with seen = 1, and the mask is handed to the constructor
		// together with both values.
		boolean reading = true;
		int seen = 0;
		Config config = null;
		UserProfile userProfile = null;
		while (reading) {
			int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
			// -1 is the decoder's signal that no elements remain.
			if (decodeElementIndex == -1) {
				reading = false;
			} else if (decodeElementIndex == 0) {
				// The current value is passed as the previous one, so a repeated key is decoded
				// with the earlier result in hand.
				config = (Config) beginStructure.decodeSerializableElement(serialDesc, 0, ConfigSerializer.INSTANCE,
						config);
				seen |= 1;
			} else {
				if (decodeElementIndex != 1) {
					// Any index other than 0 or 1 stops decoding with UnknownFieldException.
					throw new UnknownFieldException(decodeElementIndex);
				}
				userProfile = (UserProfile) beginStructure.decodeSerializableElement(serialDesc, 1, UserProfileSerializer.INSTANCE,
						userProfile);
				seen |= 2;
			}
		}
		beginStructure.endStructure(serialDesc);
		return new ApiResultAccountLogin(seen, config, userProfile);
	}

	@Override
	public KSerializer[] childSerializers() {
		return new KSerializer[]{ConfigSerializer.INSTANCE, UserProfileSerializer.INSTANCE};
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * This serializer takes no type-parameter serializers, so the shared empty array is returned.
	 */
	@Override
	public KSerializer[] typeParametersSerializers() {
		return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
	}
}
