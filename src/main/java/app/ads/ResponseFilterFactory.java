package app.ads;

/**
 * Wraps each handler in ResponseFilter id 2, which adds per-request timing logs.
 */
public final class ResponseFilterFactory implements ta.e_2 {
    @Override
    public final Object b(Object obj) {
        n9.l_2 next = (n9.l_2) obj;
        return new ResponseFilter(2, next);
    }
}
