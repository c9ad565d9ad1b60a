/*
 * A one-argument function whose result depends on the kind fixed at construction: kind 9 answers
 * any request with a 404 response, and kinds 5, 10 and all others return Unit, the string kinds
 * after only a null check. Anything thrown inside is rethrown unchanged through sneakyThrow.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.http4k.core.Request;
import org.http4k.core.Response;
import org.http4k.core.Status;

public final class DispatchFunction implements Function1 {
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 5:
                    return Unit.INSTANCE;
                case 9:
                    Intrinsics.checkNotNullParameter((Request) obj, "it");
                    // The request is ignored: the web server's fallback route answers 404.
                    return Response.Companion.create(Status.NOT_FOUND);
                case 10:
                    String pin = (String) obj;
                    Intrinsics.checkNotNullParameter(pin, "it");
                    return Unit.INSTANCE;
                default:
                    String enteredPin = (String) obj;
                    Intrinsics.checkNotNullParameter(enteredPin, "it");
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be a
            // throw, so the compiler sees the branch end here.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
