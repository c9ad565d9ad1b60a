/*
 * Defines a shared no-auth scheme: it reports the `smithy.api#noAuth` ID, a resolver that yields
 * the empty identity, and a signer that leaves requests as they are.
 */
package auth.signing;

import aws.smithy.kotlin.runtime.identity.IdentityProvider;
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig;
import kotlin.jvm.internal.Intrinsics;

public final class NoAuthScheme implements AuthScheme {
    public static final NoAuthScheme INSTANCE = new NoAuthScheme();

    @Override
    public String getSchemeId() {
        return "smithy.api#noAuth";
    }

    @Override
    public IdentityProvider getIdentityResolver(IdentityProviderConfig config) {
        // The config is checked for null but not otherwise used, so every config gets the same
        // resolver instance.
        Intrinsics.checkNotNullParameter(config, "identityProviderConfig");
        return NoIdentityResolver.INSTANCE;
    }

    @Override
    public Signer getSigner() {
        return NoOpSigner.INSTANCE;
    }
}
