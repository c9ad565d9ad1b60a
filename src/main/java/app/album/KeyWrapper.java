package app.album;

import base.Key;

import functions.Producer;

import runtime.Intrinsics;
import runtime.KeyProvider;

/**
 * Equality and hash use only the wrapped key, so wrappers around equal keys count as the same map
 * key.
 */
public final class KeyWrapper implements KeyProvider {
    public final Producer key;

    public KeyWrapper(Producer key) {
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
