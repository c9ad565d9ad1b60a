/*
 * Coroutine body that writes each repository file into a plain filesystem directory and reports
 * the outcome with one toast. For each file it creates a new file named after the repository file
 * and copies the data through a FileOutputStream. The outcome becomes either the file Uri or a
 * Result.Failure. A success triggers a media scan broadcast, and a failure sets the caller-owned
 * failed flag and message. The shared Ref holders, loading state and toast choice follow the same
 * pattern as the document-tree export.
 */
package app.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.fendavo.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.ads.EncryptingAuthCallback;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.sync2.RepositoryFile;
import tracking.ActivityTracker;

public final class FileExportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppActivity activity;
    public final List files;
    /**
     * Parent path for every exported file. Each file goes directly in it under the name from
     * getName().
     */
    public final String directory;
    public final AppActivity toastActivity;
    public final Ref.BooleanRef failed;
    public final Ref.ObjectRef errorMessage;
    public final Ref.BooleanRef exported;

    public FileExportTask(AppActivity appActivity, List list, String str, AppActivity appActivity2, Ref.BooleanRef booleanRef, Ref.ObjectRef stringRef, Ref.BooleanRef booleanRef2, Continuation continuation) {
        super(2, continuation);
        this.activity = appActivity;
        this.files = list;
        this.directory = str;
        this.toastActivity = appActivity2;
        this.failed = booleanRef;
        this.errorMessage = stringRef;
        this.exported = booleanRef2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FileExportTask task = (FileExportTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned, so the export runs
        // entirely within this call.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileExportTask(this.activity, this.files, this.directory, this.toastActivity, this.failed, this.errorMessage, this.exported, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            AppActivity appActivity = this.activity;
            appActivity.getMediaViewModel().startLoading();
            Iterator it = this.files.iterator();
            while (it.hasNext()) {
                RepositoryFile repositoryFile = (RepositoryFile) it.next();
                String str = this.directory;
                File file;
                Object result;
                try {
                    String name = repositoryFile.getName();
                    file = new File(str, name);
                    // createNewFile returns false when a file of that name exists. An existing
                    // file is therefore never overwritten, and that item fails instead.
                    if (!file.createNewFile()) {
                        throw new IOException("Unable to create exported file");
                    }
                    // Null means the outcome is not yet decided; the copy below sets it.
                    result = null;
                } catch (IOException e) {
                    Log.e("MainActivity", "failed to create temp file: " + e);
                    result = ResultKt.createFailure(e);
                    // A null file skips the copy, so result keeps the failure.
                    file = null;
                }
                if (file != null) {
                    // This line is outside the inner try. A FileNotFoundException here reaches the
                    // outer catch and ends the whole export, leaving the just-created empty file
                    // in place.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        Object copyTo = repositoryFile.copyTo(fileOutputStream);
                        if (!(copyTo instanceof Result.Failure)) {
                            Log.d("MainActivity", "Export file saved: ".concat(file.getAbsolutePath()));
                            // Uri.fromFile gives a file Uri, which is later sent with the media
                            // scan broadcast.
                            result = Uri.fromFile(file);
                        }
                        Throwable error = (copyTo instanceof Result.Failure ? ((Result.Failure) copyTo).exception : null);
                        if (error != null) {
                            Log.e("MainActivity", "Failed to save export file: " + file.getAbsolutePath() + " " + error);
                            result = ResultKt.createFailure(error);
                        }
                    } catch (Throwable th) {
                        // Closes the stream before rethrowing. The remaining files, the toast and
                        // stopLoading are then skipped.
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                }
                // result is non-null unless copyTo returned a Failure without an exception. In
                // that case this check throws and ends the export.
                Intrinsics.checkNotNull(result);
                Object obj2 = result;
                if (!(obj2 instanceof Result.Failure)) {
                    Uri uri = (Uri) obj2;
                    this.exported.element = true;
                    appActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                }
                // Success and failure are exclusive, so only one of the two blocks acts on each
                // file.
                Throwable failure = (obj2 instanceof Result.Failure ? ((Result.Failure) obj2).exception : null);
                if (failure != null) {
                    this.failed.element = true;
                    Ref.ObjectRef stringRef = this.errorMessage;
                    String message = failure.getMessage();
                    if (message == null) {
                        message = failure.toString();
                    }
                    stringRef.element = message;
                }
            }
            // If any file failed, only the error toast shows, even when other files exported. With
            // no flag changed, the caller's initial values decide.
            if (this.failed.element) {
                AppActivity appActivity2 = this.toastActivity;
                EncryptingAuthCallback template = EncryptingAuthCallback.FACTORY.from(2132017342);
                template.putParameter(this.errorMessage.element, "message");
                Toast.makeText(appActivity2, template.render(), 1).show();
            } else if (this.exported.element) {
                AppActivity appActivity3 = this.toastActivity;
                Object[] objArr = new Object[0];
                Activity currentActivity = ActivityTracker.instance.currentActivity;
                // With no tracked activity, the toast shows an empty string.
                Toast.makeText(appActivity3, currentActivity != null ? currentActivity.getString(2132017343, objArr) : "", 1).show();
            }
            // Reached only when the loop and the toast finish without throwing.
            appActivity.getMediaViewModel().stopLoading();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
