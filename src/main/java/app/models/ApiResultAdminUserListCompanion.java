package app.models;

public final class ApiResultAdminUserListCompanion {
    /**
     * Always returns the shared singleton; no serializer is built per call.
     */
    public final H9.a_2 serializer() {
        return ApiResultAdminUserListSerializer.INSTANCE;
    }
}
