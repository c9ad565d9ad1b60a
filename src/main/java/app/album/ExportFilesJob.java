/*
 * Exports a list of repository files into the device's shared media store as a coroutine body. It
 * shows a loading state, creates one media store entry per file, streams the file's content into
 * that entry, and records each file's success or failure in flag and message holders shared with
 * the caller. After the loop it shows at most one toast, preferring the error toast over the
 * success toast. It hides the loading state on both the normal and the thrown exit.
 */
package app.album;

import kotlin.jvm.internal.Ref;
import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.fendavo.AppActivity;

import app.ads.EncryptingAuthCallback;
import app.models.RepositoryFileMetaEncrypted;
import app.sync2.MediaType;
import app.sync2.RepositoryFile;
import tracking.ActivityTracker;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

public final class ExportFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the loading state and the content resolvers used to insert and open entries; the
     * toasts use the separate activity field instead.
     */
    public final AppActivity $this_bindService;
    public final List $files;
    public final AppActivity activity;
    /**
     * These holders are owned by the caller. hasError and hasSuccess are only ever set to true
     * here, and detailMessage keeps the message of the last file that failed, so the caller can
     * read the outcome after the job ends.
     */
    public final Ref.BooleanRef $hasError;
    public final Ref.ObjectRef $detailMessage;
    public final Ref.BooleanRef $hasSuccess;

    public ExportFilesJob(AppActivity $this_bindService, List list, AppActivity appActivity, Ref.BooleanRef $hasError, Ref.ObjectRef $detailMessage, Ref.BooleanRef booleanRef, Continuation continuation) {
        super(2, continuation);
        this.$this_bindService = $this_bindService;
        this.$files = list;
        this.activity = appActivity;
        this.$hasError = $hasError;
        this.$detailMessage = $detailMessage;
        this.$hasSuccess = booleanRef;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Builds a fresh instance bound to completion and runs it at once; the Unit argument
        // passes the first throwOnFailure check.
        return ((ExportFilesJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Ref.ObjectRef stringRef = this.$detailMessage;
        // Passes the same Ref objects rather than new ones, so every instance writes into the
        // caller's holders.
        return new ExportFilesJob(this.$this_bindService, this.$files, this.activity, this.$hasError, stringRef, this.$hasSuccess, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any loading state or
            // export work starts.
            ResultKt.throwOnFailure($result);
            AppActivity appActivity = this.$this_bindService;
            appActivity.getMediaViewModel().showLoading();
            Iterator iterator = this.$files.iterator();
            while (iterator.hasNext()) {
                RepositoryFile repoFile = (RepositoryFile) iterator.next();
                String name = repoFile.getName();
                ContentResolver contentResolver = appActivity.getApplicationContext().getContentResolver();
                RepositoryFileMetaEncrypted repositoryFileMetaEncrypted = repoFile.metaEncrypted;
                Uri uri;
                // Picks the collection by media type: photos go to images, videos to video, and
                // anything else to the generic files collection. On API 29 and later the primary
                // external volume is addressed by name; earlier releases use the legacy external
                // URI. Only the display name is set on the new row.
                if (repositoryFileMetaEncrypted.resolveMediaType() == MediaType.photo) {
                    Uri externalContentUri = (Build.VERSION.SDK_INT >= 29) ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("_display_name", name);
                    uri = contentResolver.insert(externalContentUri, contentValues2);
                } else if (repositoryFileMetaEncrypted.resolveMediaType() == MediaType.video) {
                    Uri externalContentUri2 = (Build.VERSION.SDK_INT >= 29) ? MediaStore.Video.Media.getContentUri("external_primary") : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("_display_name", name);
                    uri = contentResolver.insert(externalContentUri2, contentValues3);
                } else {
                    Uri contentUri = (Build.VERSION.SDK_INT >= 29) ? MediaStore.Files.getContentUri("external_primary") : MediaStore.Files.getContentUri("external");
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("_display_name", name);
                    uri = contentResolver.insert(contentUri, contentValues4);
                }
                Object outcome;
                // insert returns null when no row was created; that file is then recorded as
                // failed and the loop continues with the next one.
                if (uri == null) {
                    Log.e("MainActivity", "failed to insert to contentResolver");
                    outcome = ResultKt.createFailure(new Exception("failed to insert to contentResolver"));
                } else {
                    OutputStream outputStream = appActivity.getContentResolver().openOutputStream(uri);
                    // Stays null if openOutputStream returns null, in which case checkNotNull
                    // below throws and the outer catch ends the whole export rather than only this
                    // file.
                    Object saved = null;
                    if (outputStream != null) {
                        try {
                            // copyTo reports success or failure as a kotlin Result value rather
                            // than throwing, so both cases are handled by inspecting the returned
                            // object.
                            Object copied = repoFile.copyTo(outputStream);
                            if (!(copied instanceof Result.Failure)) {
                                Log.d("MainActivity", "Export file saved: " + uri);
                                saved = uri;
                            }
                            Throwable copyError = (copied instanceof Result.Failure ? ((Result.Failure) copied).exception : null);
                            if (copyError != null) {
                                Log.e("MainActivity", "Failed to save export file: " + uri + " " + copyError);
                                saved = ResultKt.createFailure(copyError);
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(outputStream, th);
                            }
                        }
                        CloseableKt.closeFinally(outputStream, null);
                        // Deletes the entry that was just inserted, so a failed copy leaves no
                        // partial item behind in the media store.
                        if (saved instanceof Result.Failure) {
                            contentResolver.delete(uri, null, null);
                        }
                    }
                    Intrinsics.checkNotNull(saved);
                    outcome = saved;
                }
                if (!(outcome instanceof Result.Failure)) {
                    this.$hasSuccess.element = true;
                }
                // If the exception's message is null, its toString is stored as the detail text
                // instead, so the message parameter is never filled with null.
                Throwable error = (outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null);
                if (error != null) {
                    this.$hasError.element = true;
                    String message = error.getMessage();
                    this.$detailMessage.element = message == null ? error.toString() : message;
                }
            }
            // With two files where one fails and one succeeds, both flags are true and only the
            // error toast appears; an empty list sets neither flag and shows no toast.
            if (this.$hasError.element) {
                // The error text is built by EncryptingAuthCallback from the given id, with the
                // detail message supplied as its message parameter.
                EncryptingAuthCallback callbackWithMessage = EncryptingAuthCallback.FACTORY.from(2132017342);
                callbackWithMessage.putParameter(this.$detailMessage.element, "message");
                Toast.makeText(this.activity, callbackWithMessage.render(), 1).show();
            } else if (this.$hasSuccess.element) {
                Object[] args = new Object[0];
                // The success text is looked up through whichever activity the tracker currently
                // holds, and falls back to an empty string when it holds none.
                Activity top = ActivityTracker.instance.currentActivity;
                Toast.makeText(this.activity, top != null ? top.getString(2132017343, args) : "", 1).show();
            }
            appActivity.getMediaViewModel().hideLoading();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Hides the loading state before rethrowing, so a thrown failure, including one from a
            // single file's stream, does not leave the indicator showing.
            this.$this_bindService.getMediaViewModel().hideLoading();
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from openOutputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // declared RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
