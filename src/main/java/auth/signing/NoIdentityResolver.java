package auth.signing;

public final class NoIdentityResolver implements O2.c_2 {
    public static final NoIdentityResolver INSTANCE = new NoIdentityResolver();

    /**
     * Ignores attributes and always returns the NoIdentity singleton.
     */
    @Override
    public Object a(y2.b_2 attributes, e9.d_2 continuation) {
        return NoIdentity.INSTANCE;
    }
}
