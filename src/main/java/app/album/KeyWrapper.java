/*
 * Adapts a Kotlin Function0 to FunctionAdapter so that two wrappers compare equal exactly when
 * their wrapped functions are equal. Wrappers around the same function therefore count as one key.
 */
package app.album;

import kotlin.Function;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;

public final class KeyWrapper implements FunctionAdapter {
    public final Function0 key;

    public KeyWrapper(Function0 key) {
        this.key = key;
    }

    @Override
    public final Function getFunctionDelegate() {
        return key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyWrapper)) return false;

        if (!(obj instanceof FunctionAdapter)) return false;

        Function otherKey = ((FunctionAdapter) obj).getFunctionDelegate();
        return Intrinsics.areEqual(key, otherKey);
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the wrapped function; a null key throws here.
        return key.hashCode();
    }
}
