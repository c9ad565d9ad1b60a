package app.models;

public final class ApiResultAccountLoginSerializerProvider {
	/**
	 * Hands out the one shared ApiResultAccountLogin serializer instance.
	 */
	public final H9.a_2 serializer() {
		return ApiResultAccountLoginSerializer.INSTANCE;
	}
}
