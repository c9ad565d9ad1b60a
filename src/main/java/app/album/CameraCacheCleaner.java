/*
 * Coroutine body that empties a folder named camera inside the app cache directory, creating the
 * folder first if it is absent. It returns Unit when the folder could be listed. It returns null
 * when listing gave null. Any exception is swallowed, and the result is then Unit.
 */
package app.album;

import android.content.Context;

import com.fendavo.AppActivity;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraCacheCleaner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppActivity activity;
    public final Context context;

    public CameraCacheCleaner(AppActivity appActivity, Context context, Continuation continuation) {
        super(2, continuation);
        this.activity = appActivity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once. The scope
        // argument is not used by create.
        return ((CameraCacheCleaner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CameraCacheCleaner(this.activity, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        try {
            File file = new File(this.context.getCacheDir(), "camera");
            // The mkdir result is ignored: it returns false when the folder already exists, and
            // listing follows either way.
            file.mkdir();
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    // Only direct children are removed. File.delete returns false for a non-empty
                    // subdirectory, and that result is not checked.
                    file2.delete();
                }
            } else {
                unit = null;
            }
        } catch (Exception unused) {
        }
        return unit;
    }
}
