/*
 * Holds the request, the identity and the signing attributes given to a signer. Equality, hashing
 * and `toString` are built from all three fields.
 */
package auth.signing;

public final class SignHttpRequest {
    public final M2.b_2 httpRequest;
    public final y2.b_2 signingAttributes;
    public final O2.a_2 identity;

    public SignHttpRequest(M2.b_2 httpRequest, O2.a_2 identity, y2.b_2 signingAttributes) {
        // Each argument is checked by `o9.i_2.f` before any field is set. The constructor takes
        // identity second, while the field order puts it last.
        o9.i_2.f(httpRequest, "httpRequest");
        o9.i_2.f(identity, "identity");
        o9.i_2.f(signingAttributes, "signingAttributes");
        this.httpRequest = httpRequest;
        this.identity = identity;
        this.signingAttributes = signingAttributes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignHttpRequest)) {
            return false;
        }
        SignHttpRequest signHttpRequest = (SignHttpRequest) obj;
        return o9.i_2.a(this.httpRequest, signHttpRequest.httpRequest) && o9.i_2.a(this.identity, signHttpRequest.identity) && o9.i_2.a(this.signingAttributes, signHttpRequest.signingAttributes);
    }

    public int hashCode() {
        // Works out ((request × 31 + identity) × 31) + attributes, which uses the same three
        // fields as equals, so equal objects hash equally.
        return this.signingAttributes.hashCode() + ((this.identity.hashCode() + (this.httpRequest.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "SignHttpRequest(httpRequest=" + this.httpRequest + ", identity=" + this.identity + ", signingAttributes=" + this.signingAttributes + ')';
    }
}
