package auth.signing;

import n9.l_2;

public final class AlwaysTrueLambda extends o9.j implements l_2 {
    public static final AlwaysTrueLambda ALWAYS_TRUE = new AlwaysTrueLambda(1);

    public AlwaysTrueLambda(int arity) {
        super(arity);
    }

    /**
     * Accepts every name. A null name still fails the o9.i_2.f check first.
     */
    @Override
    public final Object b(Object name) {
        o9.i_2.f((String) name, "<anonymous parameter 0>");
        return Boolean.TRUE;
    }
}
