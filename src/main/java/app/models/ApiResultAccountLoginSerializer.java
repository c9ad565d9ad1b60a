package app.models;

import kotlinx.serialization.UnknownFieldException;

public final class ApiResultAccountLoginSerializer implements L9.D_2 {
	public static final ApiResultAccountLoginSerializer INSTANCE = new ApiResultAccountLoginSerializer();
	public static final L9.e0 descriptor;

	static {
		// Two elements, config at index 0 and profile at index 1. Both are added with false,
		// unlike the true used for the fields of the other models here.
		L9.e0 desc = new L9.e0("com.ixrenia.common.models.ApiResultAccountLogin", INSTANCE, 2);
		desc.m("config", false);
		desc.m("profile", false);
		descriptor = desc;
	}

	@Override
	public void a(N9.s_2 encoder, Object value) {
		ApiResultAccountLogin accountLogin = (ApiResultAccountLogin) value;
		o9.i_2.f(encoder, "encoder");
		o9.i_2.f(accountLogin, "value");
		L9.e0 serialDesc = descriptor;
		N9.s_2 beginStructure = encoder.a(serialDesc);
		// Both fields are always written, with no null or default check.
		beginStructure.p(serialDesc, 0, ConfigSerializer.INSTANCE, accountLogin.config);
		beginStructure.p(serialDesc, 1, UserProfileSerializer.INSTANCE, accountLogin.profile);
		beginStructure.u(serialDesc);
	}

	@Override
	public Object b(K9.b_2 decoder) {
		o9.i_2.f(decoder, "decoder");
		L9.e0 serialDesc = descriptor;
		K9.a_2 beginStructure = decoder.t(serialDesc);
		boolean reading = true;
		int seen = 0;
		Config config = null;
		UserProfile userProfile = null;
		while (reading) {
			int decodeElementIndex = beginStructure.o(serialDesc);
			if (decodeElementIndex == -1) {
				reading = false;
			} else if (decodeElementIndex == 0) {
				config = (Config) beginStructure.f(serialDesc, 0, ConfigSerializer.INSTANCE,
						config);
				seen |= 1;
			} else {
				// Any index other than -1, 0 or 1 throws.
				if (decodeElementIndex != 1) {
					throw new UnknownFieldException(decodeElementIndex);
				}
				userProfile = (UserProfile) beginStructure.f(serialDesc, 1, UserProfileSerializer.INSTANCE,
						userProfile);
				seen |= 2;
			}
		}
		beginStructure.d(serialDesc);
		// seen goes to the constructor unchanged: 1 means only config was read, 2 only profile, 3
		// both and 0 neither.
		return new ApiResultAccountLogin(seen, config, userProfile);
	}

	@Override
	public H9.a_2[] c() {
		// The order matches the indices, config first and then profile.
		return new H9.a_2[]{ConfigSerializer.INSTANCE, UserProfileSerializer.INSTANCE};
	}

	@Override
	public J9.g_2 d() {
		return descriptor;
	}
}
