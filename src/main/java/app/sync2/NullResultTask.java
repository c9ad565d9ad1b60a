/*
 * Runnable that reports success of a decoded API reply by calling its callback with null. kind 0
 * expects an ApiResultRepositoryKeyRemove result, and other kinds expect an
 * ApiResultRepositoryKeyUpload. The result is only checked for null and is never handed on.
 */
package app.sync2;

import app.models.ApiResultRepositoryKeyRemove;
import app.models.ApiResultRepositoryKeyUpload;
import kotlin.jvm.functions.Function1;

public final class NullResultTask implements Runnable {
    public final int kind;
    public final Object result;
    public final Function1 callback;

    public NullResultTask(int kind, Object result, Function1 callback) {
        this.kind = kind;
        this.result = result;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind and result type do not match. A null
                // result skips the callback.
                if ((ApiResultRepositoryKeyRemove) this.result != null) {
                    this.callback.invoke(null);
                }
                return;
            default:
                if ((ApiResultRepositoryKeyUpload) this.result != null) {
                    this.callback.invoke(null);
                }
                return;
        }
    }
}
