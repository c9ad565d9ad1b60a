package app.models;

public final class SyncStatusCompanion {
    public final H9.a_2 serializer() {
        // Always returns the shared singleton serializer.
        return SyncStatusSerializer.INSTANCE;
    }
}
