package app.models;

public final class WebApiUploadJsonRequestCompanion {
    public final H9.a_2 serializer() {
        // Always returns the shared singleton serializer.
        return WebApiUploadJsonRequestSerializer.INSTANCE;
    }
}
