/*
 * Defines one signing operation that takes the request bundle and a continuation.
 */
package auth.signing;

import aws.smithy.kotlin.runtime.http.auth.SignHttpRequest;

public interface Signer {
    Object sign(SignHttpRequest request, kotlin.coroutines.Continuation continuation);
}
