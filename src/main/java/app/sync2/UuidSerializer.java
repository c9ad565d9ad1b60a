package app.sync2;

import L9.i0_2;

import java.util.UUID;

public final class UuidSerializer implements H9.a_2 {
    public static final UuidSerializer instance = new UuidSerializer();
    public static final i0_2 descriptor = aa.d_2.a("UUID");

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    /**
     * A malformed string makes UUID.fromString throw IllegalArgumentException out of decoding.
     */
    @Override
    public final Object b(K9.b_2 decoder) {
        o9.i_2.f(decoder, "decoder");
        UUID uuidFromString = UUID.fromString(decoder.n());
        o9.i_2.e(uuidFromString, "fromString(...)");
        return uuidFromString;
    }

    @Override
    public final void a(N9.s_2 encoder, Object obj) {
        UUID value = (UUID) obj;
        o9.i_2.f(encoder, "encoder");
        o9.i_2.f(value, "value");
        String string = value.toString();
        o9.i_2.e(string, "toString(...)");
        encoder.s(string);
    }
}
