package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for WebApiTimelineListRequest. Its one element, token at index 0, is optional and
 * defaults to "".
 */
public final class WebApiTimelineListRequestSerializer implements L9.D_2 {

    public static final WebApiTimelineListRequestSerializer INSTANCE;
    public static final L9.e0 descriptor;

    public WebApiTimelineListRequestSerializer() {
    }

    @Override
    public final void a(N9.s_2 encoder, Object value) {
        WebApiTimelineListRequest serializable = (WebApiTimelineListRequest) value;
        L9.e0 descriptor = WebApiTimelineListRequestSerializer.descriptor;
        N9.s_2 compositeEncoder = encoder.a(descriptor);
        // A token equal to "" is skipped unless w returns true, so a default request encodes with
        // no elements.
        if (compositeEncoder.w(descriptor) || !Intrinsics.areEqual(serializable.token, "")) {
            compositeEncoder.t(descriptor, 0, serializable.token);
        }
        compositeEncoder.u(descriptor);
    }

    @Override
    public final Object b(K9.b_2 decoder) {
        L9.e0 descriptor = WebApiTimelineListRequestSerializer.descriptor;
        K9.a_2 compositeDecoder = decoder.t(descriptor);
        String token = null;
        boolean running = true;
        int seen = 0;
        while (running) {
            // Reads indices until -1 ends the object. Any index other than 0 throws
            // UnknownFieldException.
            int index = compositeDecoder.o(descriptor);
            if (index == -1) {
                running = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                token = compositeDecoder.y(descriptor, 0);
                seen = 1;
            }
        }
        compositeDecoder.d(descriptor);
        WebApiTimelineListRequest serializable = new WebApiTimelineListRequest();
        // An absent token becomes "", never null. WebApiTimelineListRequest.hashCode depends on
        // that.
        if ((seen & 1) == 0) {
            serializable.token = "";
        } else {
            serializable.token = token;
        }
        return serializable;
    }

    @Override
    public final H9.a_2[] c() {
        return new H9.a_2[]{L9.q0_2.a};
    }

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    static {
        WebApiTimelineListRequestSerializer webApiTimelineListRequestSerializer = new WebApiTimelineListRequestSerializer();
        INSTANCE = webApiTimelineListRequestSerializer;
        // One element, flagged true (optional), which matches the "" default filled in by b.
        L9.e0 serialDescriptor = new L9.e0("com.ixrenia.common.models.WebApiTimelineListRequest", webApiTimelineListRequestSerializer, 1);
        serialDescriptor.m("token", true);
        descriptor = serialDescriptor;
    }
}
