package app.models;

import kotlinx.serialization.UnknownFieldException;

public final class WebApiOkResponseSerializer implements L9.D_2 {
	public static final WebApiOkResponseSerializer INSTANCE = new WebApiOkResponseSerializer();
	public static final L9.e0 descriptor;

	static {
		// One element, result, at index 0. The name strings are the keys matched on both read and
		// write.
		L9.e0 desc = new L9.e0("com.ixrenia.common.models.WebApiOkResponse", INSTANCE, 1);
		desc.m("result", true);
		descriptor = desc;
	}

	@Override
	public void a(N9.s_2 encoder, Object value) {
		WebApiOkResponse response = (WebApiOkResponse) value;
		o9.i_2.f(encoder, "encoder");
		o9.i_2.f(response, "value");
		L9.e0 serialDesc = descriptor;
		N9.s_2 beginStructure = encoder.a(serialDesc);
		String result = response.result;
		// The decoder below fills in "OK" when result is absent, so this write condition and that
		// default have to agree.
		if (beginStructure.w(serialDesc) || !o9.i_2.a(result, "OK")) {
			beginStructure.t(serialDesc, 0, result);
		}
		beginStructure.u(serialDesc);
	}

	@Override
	public Object b(K9.b_2 decoder) {
		o9.i_2.f(decoder, "decoder");
		L9.e0 serialDesc = descriptor;
		K9.a_2 beginStructure = decoder.t(serialDesc);
		String result = null;
		boolean reading = true;
		int seen = 0;
		while (reading) {
			int decodeElementIndex = beginStructure.o(serialDesc);
			if (decodeElementIndex == -1) {
				reading = false;
			} else {
				// Index -1 has already ended the loop, and any index other than 0 is rejected.
				if (decodeElementIndex != 0) {
					throw new UnknownFieldException(decodeElementIndex);
				}
				result = beginStructure.y(serialDesc, 0);
				seen = 1;
			}
		}
		beginStructure.d(serialDesc);
		WebApiOkResponse webApiOkResponse = new WebApiOkResponse();
		// If no result was read, the response defaults to "OK".
		if (seen == 0) {
			webApiOkResponse.result = "OK";
		} else {
			webApiOkResponse.result = result;
		}
		return webApiOkResponse;
	}

	@Override
	public H9.a_2[] c() {
		return new H9.a_2[]{L9.q0_2.a};
	}

	@Override
	public J9.g_2 d() {
		return descriptor;
	}
}
