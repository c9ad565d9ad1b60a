/*
 * A no-argument Kotlin function that returns Boolean.FALSE whatever its kind, so FALSE_DEFAULT and
 * FALSE_ALT behave identically. kind only chooses between two branches that give the same value.
 */
package app.album;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FalseProvider extends Lambda implements Function0 {
    public static final FalseProvider FALSE_DEFAULT = new FalseProvider(0, 0);
    public static final FalseProvider FALSE_ALT = new FalseProvider(0, 1);

    public FalseProvider(int arity, int producerType) {
        super(arity);
        this.kind = producerType;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Boolean.FALSE;
            default:
                return Boolean.FALSE;
        }
    }
}
