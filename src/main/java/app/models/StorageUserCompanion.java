package app.models;

public final class StorageUserCompanion {
    /**
     * Always returns the shared singleton serializer.
     */
    public final H9.a_2 serializer() {
        return StorageUserSerializer.INSTANCE;
    }
}
