package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for WebApiUploadJsonRequest. It has four optional strings: token, name, type and
 * content, at indices 0 to 3, each defaulting to "".
 */
public final class WebApiUploadJsonRequestSerializer implements L9.D_2 {

    public static final WebApiUploadJsonRequestSerializer INSTANCE;
    public static final L9.e0 descriptor;

    public WebApiUploadJsonRequestSerializer() {
    }

    @Override
    public final void a(N9.s_2 encoder, Object value) {
        WebApiUploadJsonRequest serializable = (WebApiUploadJsonRequest) value;
        L9.e0 descriptor = WebApiUploadJsonRequestSerializer.descriptor;
        N9.s_2 compositeEncoder = encoder.a(descriptor);
        // Each field is checked on its own. One equal to "" is left out unless w returns true, so
        // an all-default request encodes with no elements.
        if (compositeEncoder.w(descriptor) || !Intrinsics.areEqual(serializable.token, "")) {
            compositeEncoder.t(descriptor, 0, serializable.token);
        }
        if (compositeEncoder.w(descriptor) || !Intrinsics.areEqual(serializable.name, "")) {
            compositeEncoder.t(descriptor, 1, serializable.name);
        }
        if (compositeEncoder.w(descriptor) || !Intrinsics.areEqual(serializable.type, "")) {
            compositeEncoder.t(descriptor, 2, serializable.type);
        }
        if (compositeEncoder.w(descriptor) || !Intrinsics.areEqual(serializable.content, "")) {
            compositeEncoder.t(descriptor, 3, serializable.content);
        }
        compositeEncoder.u(descriptor);
    }

    @Override
    public final Object b(K9.b_2 decoder) {
        L9.e0 descriptor = WebApiUploadJsonRequestSerializer.descriptor;
        K9.a_2 compositeDecoder = decoder.t(descriptor);
        boolean running = true;
        int seen = 0;
        String token = null;
        String name = null;
        String type = null;
        String content = null;
        // Fields may arrive in any order. Each sets its own bit (token 1, name 2, type 4, content
        // 8); for example, name and content alone give seen = 10.
        while (running) {
            int index = compositeDecoder.o(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                token = compositeDecoder.y(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                name = compositeDecoder.y(descriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                type = compositeDecoder.y(descriptor, 2);
                seen |= 4;
            } else {
                if (index != 3) {
                    // An index above 3 throws instead of being ignored.
                    throw new UnknownFieldException(index);
                }
                content = compositeDecoder.y(descriptor, 3);
                seen |= 8;
            }
        }
        compositeDecoder.d(descriptor);
        WebApiUploadJsonRequest serializable = new WebApiUploadJsonRequest();
        // Every field with a clear bit becomes "", never null. hashCode in WebApiUploadJsonRequest
        // needs all four non-null.
        if ((seen & 1) == 0) {
            serializable.token = "";
        } else {
            serializable.token = token;
        }
        if ((seen & 2) == 0) {
            serializable.name = "";
        } else {
            serializable.name = name;
        }
        if ((seen & 4) == 0) {
            serializable.type = "";
        } else {
            serializable.type = type;
        }
        if ((seen & 8) == 0) {
            serializable.content = "";
        } else {
            serializable.content = content;
        }
        return serializable;
    }

    @Override
    public final H9.a_2[] c() {
        L9.q0_2 stringSerializer = L9.q0_2.a;
        // Four entries, one per element, all the same string serializer.
        return new H9.a_2[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    static {
        WebApiUploadJsonRequestSerializer webApiUploadJsonRequestSerializer = new WebApiUploadJsonRequestSerializer();
        INSTANCE = webApiUploadJsonRequestSerializer;
        // The order of the m calls below fixes indices 0 to 3 used in a and b. Reordering them
        // changes which field each index reads and writes.
        L9.e0 serialDescriptor = new L9.e0("com.ixrenia.common.models.WebApiUploadJsonRequest", webApiUploadJsonRequestSerializer, 4);
        serialDescriptor.m("token", true);
        serialDescriptor.m("name", true);
        serialDescriptor.m("type", true);
        serialDescriptor.m("content", true);
        descriptor = serialDescriptor;
    }
}
