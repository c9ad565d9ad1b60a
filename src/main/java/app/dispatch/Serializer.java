/*
 * Pairs writing a value to an encoder with reading one back, plus a descriptor.
 */
package app.dispatch;

public interface Serializer {
    void serialize(N9.s_2 encoder, Object value);

    Object deserialize(K9.b_2 decoder);

    J9.g_2 descriptor();
}
