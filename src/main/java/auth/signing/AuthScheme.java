package auth.signing;

/**
 * A scheme is an id plus the resolver and the signer used with it.
 */
public interface AuthScheme {
    Signer getSigner();

    String getSchemeId();

    O2.c_2 getIdentityResolver(O2.f_2 config);
}
