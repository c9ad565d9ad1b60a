package app.models;

public final class WebApiOkResponseCompanion {
	/**
	 * Hands out the one shared serializer instead of building a new one.
	 */
	public final H9.a_2 serializer() {
		return WebApiOkResponseSerializer.INSTANCE;
	}
}
