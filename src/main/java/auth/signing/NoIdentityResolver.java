package auth.signing;

public final class NoIdentityResolver implements aws.smithy.kotlin.runtime.identity.IdentityProvider {
    public static final NoIdentityResolver INSTANCE = new NoIdentityResolver();

    /**
     * Ignores attributes and always returns the NoIdentity singleton.
     */
    @Override
    public Object resolve(aws.smithy.kotlin.runtime.collections.Attributes attributes, kotlin.coroutines.Continuation continuation) {
        return NoIdentity.INSTANCE;
    }
}
