/*
 * Holds the owner's locals and `label` between steps of its `m`, so `m` can resume where it
 * stopped when the continuation is resumed.
 */
package auth.signing;

// Continuation state of the suspending sign call.
public final class SignStateMachine extends g9.c_2 {
    public N7.c_2 savedOwner;
    public y2.b_2 signingAttributes;
    public M2.b_2 httpRequest;
    public o2.h_2 savedState;
    public Object result;
    public int label;
    public final N7.c_2 this$0;

    public SignStateMachine(N7.c_2 owner, e9.d_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Stores the result and sets the high bit of `label` before calling the owner's `m` again
        // with this object and null as the first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.m(null, this);
    }
}
