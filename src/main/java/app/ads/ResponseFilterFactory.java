/*
 * Builds the request-timing filter: each handler it wraps is placed inside a ResponseFilter with
 * id 2, which logs how long every call takes.
 */
package app.ads;

import kotlin.jvm.functions.Function1;
import org.http4k.core.Filter;
import org.http4k.core.Request;
import org.http4k.core.Response;

public final class ResponseFilterFactory implements Filter {
    @Override
    public final Function1<? super Request, ? extends Response> invoke(Function1<? super Request, ? extends Response> obj) {
        Function1 next = (Function1) obj;
        return new ResponseFilter(2, next);
    }
}
