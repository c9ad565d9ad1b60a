package app.ads;

import android.util.Log;

import java.util.List;

import http.core.t_2;

/**
 * Ids 0 and 1 pass the request straight to next. Id 2 also logs the elapsed time. Any other id
 * turns next's list into null when it is empty.
 */
public final class ResponseFilter implements n9.l_2 {
    public final int id;
    public final n9.l_2 next;

    public ResponseFilter(int id, n9.l_2 next) {
        this.id = id;
        this.next = next;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.id) {
            case 0:
                {
                    ta.r request = (ta.r) obj;
                    return (t_2) next.b(request);
                }
            case 1:
                {
                    ta.r request = (ta.r) obj;
                    return (t_2) next.b(request);
                }
            case 2:
                {
                    ta.r request = (ta.r) obj;
                    long currentTimeMillis = System.currentTimeMillis();
                    t_2 response = (t_2) next.b(request);
                    // Timing uses currentTimeMillis, so the logged duration is wall-clock time.
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    Log.d("WEBACCESS", "Request to " + request.getUri() + " took " + elapsed + "ms");
                    return response;
                }
            default:
                {
                    List list = (List) next.b(obj);
                    return list.isEmpty() ? null : b9.k_2.Q0(list);
                }
        }
    }
}
