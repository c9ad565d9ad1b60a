package app.album;

import android.content.Context;

import com.fendavo.AppActivity;

import java.io.File;

import continuations.Continuation;
import core.FailureKt;
import core.Unit;
import coroutines.SuspendLambda;
import functions.BinaryFunction;
import scope.CoroutineScope;

/**
 * Coroutine body that empties the "camera" folder inside the app cache directory.
 */
public final class CameraCacheCleaner extends SuspendLambda implements BinaryFunction {
    public final AppActivity activity;
    public final Context context;

    public CameraCacheCleaner(AppActivity appActivity, Context context, Continuation continuation) {
        super(2, continuation);
        this.activity = appActivity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CameraCacheCleaner) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new CameraCacheCleaner(this.activity, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        FailureKt.throwOnFailure(obj);
        // Every exception is swallowed. The result is Unit, or null when the folder could not be
        // listed.
        try {
            File file = new File(this.context.getCacheDir(), "camera");
            // The mkdir result is ignored. The folder either exists now or listing fails below.
            file.mkdir();
            // listFiles returns null if the path is not a directory or an I/O error occurs.
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    // delete removes only files and empty directories, and its failures are
                    // ignored, so non-empty subfolders stay.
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
