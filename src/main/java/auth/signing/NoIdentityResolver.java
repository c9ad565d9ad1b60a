/*
 * Resolves identities without reading its attributes or continuation: it returns the shared
 * NoIdentity at once instead of suspending.
 */
package auth.signing;

import aws.smithy.kotlin.runtime.collections.Attributes;
import aws.smithy.kotlin.runtime.identity.IdentityProvider;
import kotlin.coroutines.Continuation;

public final class NoIdentityResolver implements IdentityProvider {
    public static final NoIdentityResolver INSTANCE = new NoIdentityResolver();

    @Override
    public Object resolve(Attributes attributes, Continuation continuation) {
        return NoIdentity.INSTANCE;
    }
}
