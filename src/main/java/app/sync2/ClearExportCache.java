/*
 * Coroutine body that empties the export folder under the app cache directory while keeping the
 * folder itself. invoke builds a fresh copy bound to the given continuation through create, then
 * runs invokeSuspend on it. invokeSuspend walks each entry of the folder bottom-up and deletes
 * every file and directory it meets.
 */
package app.sync2;

import android.content.Context;

import java.io.File;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ClearExportCache extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ClearExportCache(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each invocation works on a new instance, so repeated runs share no state beyond the
        // Context.
        return ((ClearExportCache) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearExportCache(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit result = Unit.INSTANCE;
        // If the coroutine was resumed with a failure, that exception is rethrown before any
        // deletion.
        ResultKt.throwOnFailure(obj);
        try {
            Context context = this.context;
            File file = new File(context.getCacheDir(), "export");
            // Creates the folder when it is absent. Its result is ignored, because an existing
            // folder also makes it return false.
            file.mkdir();
            // listFiles returns null when the path is not a readable directory. In that case the
            // method returns null instead of Unit.
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    Intrinsics.checkNotNull(file2);
                    // Walk bottom-up so directories are emptied before they are deleted
                    FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
                    FileTreeWalk walk = FilesKt.walk(file2, direction);
                    Iterator iterator = walk.iterator();
                    boolean completeWalk = true;
                    while (iterator.hasNext()) {
                        File file3 = (File) iterator.next();
                        // An entry counts as done when it was deleted or is already gone. A failed
                        // deletion does not stop the walk over the remaining entries.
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
