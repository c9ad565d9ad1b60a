package auth.signing;

import a9.w_2;

public final class NoOpSigner implements Signer {
    public static final NoOpSigner INSTANCE = new NoOpSigner();

    /**
     * Returns w_2.a without reading or changing the request.
     */
    @Override
    public Object sign(SignHttpRequest signHttpRequest, e9.d_2 continuation) {
        return w_2.a;
    }
}
