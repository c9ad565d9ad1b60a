/*
 * A no-argument function that reads one value from a ProgressSource each time it runs, with no
 * caching. It picks the reader by selector modulo three: 0, 3, …, 15 call first, 1, 4, …, 16 call
 * second, and 2, 5, …, 14 call third. For example, selector 7 leaves remainder 1 and reads second.
 */
package app.album;

import progress.ProgressSource;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IndexedSource extends Lambda implements Function0 {
    public final ProgressSource source;
    public final int selector;

    public IndexedSource(ProgressSource source, int selector) {
        super(0);
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                return source.first();
            }
            case 1: {
                return source.second();
            }
            case 2: {
                return source.third();
            }
            case 3: {
                return source.first();
            }
            case 4: {
                return source.second();
            }
            case 5: {
                return source.third();
            }
            case 6: {
                return source.first();
            }
            case 7: {
                return source.second();
            }
            case 8: {
                return source.third();
            }
            case 9: {
                return source.first();
            }
            case 10: {
                return source.second();
            }
            case 11: {
                return source.third();
            }
            case 12: {
                return source.first();
            }
            case 13: {
                return source.second();
            }
            case 14: {
                return source.third();
            }
            case 15: {
                return source.first();
            }
            case 16: {
                return source.second();
            }
            // Every selector outside 0 to 16 lands here and reads third, including negative ones.
            // So 18 reads third even though 18 is a multiple of three.
            default: {
                return source.third();
            }
        }
    }
}
