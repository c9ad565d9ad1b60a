package app.sync2;

import android.content.Context;

import java.io.File;

/**
 * Deletes everything under cacheDir/export but keeps the directory itself.
 */
public final class ClearExportCache extends g9.i_2 implements n9.p_2 {
    public final Context context;

    public ClearExportCache(Context context, e9.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        x9.y_2 scope = (x9.y_2) obj;
        return ((ClearExportCache) i((e9.d_2) obj2, scope)).m(a9.w_2.a);
    }

    @Override
    public final e9.d_2 i(e9.d_2 continuation, Object obj) {
        return new ClearExportCache(this.context, continuation);
    }

    @Override
    public final Object m(Object obj) {
        a9.w_2 result = a9.w_2.a;
        a9.a_2.f(obj);
        // Exceptions are swallowed, so the caller gets the success value even if files remain.
        try {
            Context context = this.context;
            File file = new File(context.getCacheDir(), "export");
            // Creates the directory if missing. An existing one is left as is.
            file.mkdir();
            File[] files = file.listFiles();
            // A null listing makes the result null instead of the success value.
            if (files != null) {
                for (File file2 : files) {
                    o9.i_2.c(file2);
                    // Walk bottom-up so directories are emptied before they are deleted
                    l9.j direction = l9.j.BOTTOM_UP;
                    l9.i_2 walk = new l9.i_2(file2, 0, direction);
                    l9.g_2 iterator = new l9.g_2(walk);
                    boolean completeWalk = true;
                    while (iterator.hasNext()) {
                        File file3 = (File) iterator.next();
                        // Delete runs before completeWalk is read, so every file is tried even
                        // after a failure. A file already gone counts as deleted.
                        completeWalk = (file3.delete() || !file3.exists()) && completeWalk;
                    }
                }
            } else {
                result = null;
            }
        } catch (Exception unused) {
        }
        return result;
    }
}
