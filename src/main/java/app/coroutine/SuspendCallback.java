/*
 * Continuation that resumes a SuspendFunction: m stores the incoming value in result, marks label,
 * and calls the owner again with this object.
 */
package app.coroutine;

import app.function.SuspendFunction;
import app.pipeline.Continuation;

import e9.d_2;

import g9.c_2;

/**
 * {@link SuspendFunction} 호출을 이어가기 위해 사용하는 continuation입니다.
 */
public final class SuspendCallback extends c_2 {
    public final SuspendFunction owner;
    public Object result;
    public int label;

    public Continuation context;

    public SuspendCallback(SuspendFunction owner, d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object $result) {
        this.result = $result;
        // Sets the sign bit (0x80000000) and keeps the lower bits, so the owner's call can read
        // both from label.
        label |= 0x80000000;
        return owner.call(null, this);
    }
}
