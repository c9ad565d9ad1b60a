package auth.signing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueLambda extends Lambda implements Function1 {
    public static final AlwaysTrueLambda ALWAYS_TRUE = new AlwaysTrueLambda(1);

    public AlwaysTrueLambda(int arity) {
        super(arity);
    }

    /**
     * Accepts every name. A null name still fails the null check first.
     */
    @Override
    public final Object invoke(Object name) {
        Intrinsics.checkNotNullParameter((String) name, "<anonymous parameter 0>");
        return Boolean.TRUE;
    }
}
