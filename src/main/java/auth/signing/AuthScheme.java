/*
 * Defines an auth scheme as its ID, its signer and an identity resolver obtained from a provider
 * config.
 */
package auth.signing;

public interface AuthScheme {
    Signer getSigner();

    String getSchemeId();

    aws.smithy.kotlin.runtime.identity.IdentityProvider getIdentityResolver(aws.smithy.kotlin.runtime.identity.IdentityProviderConfig config);
}
