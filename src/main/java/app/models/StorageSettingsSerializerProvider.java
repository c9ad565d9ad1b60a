package app.models;

public final class StorageSettingsSerializerProvider {
	/**
	 * Hands out the one shared StorageSettings serializer instance.
	 */
	public final H9.a_2 serializer() {
		return StorageSettingsSerializer.INSTANCE;
	}
}
