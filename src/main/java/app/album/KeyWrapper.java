package app.album;

import base.Key;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import runtime.KeyProvider;

/**
 * Equality and hash use only the wrapped key, so wrappers around equal keys count as the same map
 * key.
 */
public final class KeyWrapper implements KeyProvider {
    public final Function0 key;

    public KeyWrapper(Function0 key) {
        this.key = key;
    }

    @Override
    public final Key getKey() {
        return key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyWrapper)) return false;

        if (!(obj instanceof KeyProvider)) return false;

        Key otherKey = ((KeyProvider) obj).getKey();
        return Intrinsics.areEqual(key, otherKey);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
