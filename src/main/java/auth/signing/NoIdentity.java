/*
 * An identity with no members, shared as one instance and returned by NoIdentityResolver.
 */
package auth.signing;

public final class NoIdentity implements O2.a_2 {
    public static final NoIdentity INSTANCE = new NoIdentity();
}
