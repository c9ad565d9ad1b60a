/*
 * Wraps the next function in the chain with behaviour chosen by id. Ids 0 and 1 pass the request
 * straight through. Id 2 times the downstream call and logs the request URI with the elapsed
 * milliseconds under the WEBACCESS tag. Any other id treats the downstream result as a List and
 * returns its first element, or null when the list is empty.
 */
package app.ads;

import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.http4k.core.Request;
import org.http4k.core.Response;

public final class ResponseFilter implements Function1 {
    public final int id;
    public final Function1 next;

    public ResponseFilter(int id, Function1 next) {
        this.id = id;
        this.next = next;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                {
                    Request request = (Request) obj;
                    return (Response) next.invoke(request);
                }
            case 1:
                {
                    Request request = (Request) obj;
                    return (Response) next.invoke(request);
                }
            case 2:
                {
                    Request request = (Request) obj;
                    long currentTimeMillis = System.currentTimeMillis();
                    Response response = (Response) next.invoke(request);
                    // Only the downstream call is timed; if it throws, the exception propagates
                    // before anything is logged.
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    Log.d("WEBACCESS", "Request to " + request.getUri() + " took " + elapsed + "ms");
                    return response;
                }
            default:
                {
                    List list = (List) next.invoke(obj);
                    return list.isEmpty() ? null : CollectionsKt.first(list);
                }
        }
    }
}
