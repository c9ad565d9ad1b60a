package auth.signing;

/**
 * Suspending call: the continuation receives the outcome when signing does not finish at once.
 */
public interface Signer {
    Object sign(SignHttpRequest request, e9.d_2 continuation);
}
