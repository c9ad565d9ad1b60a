/*
 * Provides the signer for NoAuthScheme, shared as one instance; `sign` returns immediately, so the
 * caller never suspends.
 */
package auth.signing;

import aws.smithy.kotlin.runtime.http.auth.SignHttpRequest;
import kotlin.Unit;

public final class NoOpSigner implements Signer {
    public static final NoOpSigner INSTANCE = new NoOpSigner();

    /**
     * Returns Unit without reading or changing the request.
     */
    @Override
    public Object sign(SignHttpRequest signHttpRequest, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }
}
