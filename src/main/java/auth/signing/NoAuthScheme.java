package auth.signing;

/**
 * Scheme "smithy.api#noAuth" pairs the NoIdentity resolver with a signer that never touches
 * requests.
 */
public final class NoAuthScheme implements AuthScheme {
    public static final NoAuthScheme INSTANCE = new NoAuthScheme();

    @Override
    public String getSchemeId() {
        return "smithy.api#noAuth";
    }

    @Override
    public O2.c_2 getIdentityResolver(O2.f_2 config) {
        o9.i_2.f(config, "identityProviderConfig");
        return NoIdentityResolver.INSTANCE;
    }

    @Override
    public Signer getSigner() {
        return NoOpSigner.INSTANCE;
    }
}
