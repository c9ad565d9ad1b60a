/*
 * Wraps an iterator so that MappedIterator converts each element with src2Dest, while removal is
 * passed to the source.
 */
package app.mapping;

import static o9.i_2.f;

import app.iteration.MappedIterator;

import java.util.Iterator;

import n9.l_2;

/**
 * 메서드를 호출할 때마다 원하는 타입으로 해당 값을 변형시킵니다.
 */
public final class TransformingIterator extends MappedIterator {
    public final Iterator delegate;

    public TransformingIterator(Iterator src, l_2 src2Dest) {
        f(src, "src");
        f(src2Dest, "src2Dest");
        super(src, src2Dest);
        this.delegate = src;
    }

    /**
     * Removal goes straight to the source iterator, so it follows that iterator's own remove
     * rules.
     */
    @Override public final void remove() {
        delegate.remove();
    }
}
