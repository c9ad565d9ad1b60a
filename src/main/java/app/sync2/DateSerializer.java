package app.sync2;

import L9.i0_2;

public final class DateSerializer implements H9.a_2 {
    public static final DateSerializer instance = new DateSerializer();
    public static final i0_2 descriptor = aa.d_2.a("Date");

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    /**
     * A null parse result throws IllegalArgumentException instead of producing a null date.
     */
    @Override
    public final Object b(K9.b_2 decoder) {
        o9.i_2.f(decoder, "decoder");
        AppDateTime dateTime = android.support.v4.media.session.b_2.x(decoder.n());
        if (dateTime != null) {
            return dateTime;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void a(N9.s_2 encoder, Object obj) {
        AppDateTime value = (AppDateTime) obj;
        o9.i_2.f(encoder, "encoder");
        o9.i_2.f(value, "value");
        encoder.s(value.toIsoString());
    }
}
