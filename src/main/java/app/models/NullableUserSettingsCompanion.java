package app.models;

import kotlinx.serialization.KSerializer;
public final class NullableUserSettingsCompanion {
	/**
	 * Hands out the one shared StorageSettings serializer instance.
	 */
	public final KSerializer<NullableUserSettings> serializer() {
		return StorageSettingsSerializer.INSTANCE;
	}
}
