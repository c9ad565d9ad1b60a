/*
 * Coroutine body that copies each repository file into a user-chosen document tree through the
 * Storage Access Framework and reports the outcome with one toast. For each file it creates a
 * document under the tree's root, opens an output stream and copies the data. The outcome becomes
 * either the document Uri or a Result.Failure. A success triggers a media scan broadcast, and a
 * failure sets the failed flag and the message. The failed, errorMessage and exported Ref holders
 * come from the caller, so the caller sees their final values. The view model's loading state is
 * started before the loop and stopped after the toast.
 */
package app.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Toast;

import com.fendavo.AppActivity;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import app.ads.EncryptingAuthCallback;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import app.sync2.FileVariant;
import app.sync2.RepositoryFile;
import tracking.ActivityTracker;

public final class DocumentExportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppActivity activity;
    /**
     * Each element is cast to RepositoryFile, and an element of any other type throws
     * ClassCastException when the loop reaches it.
     */
    public final List files;
    public final Uri treeUri;
    /**
     * Context for the toasts only. activity supplies the content resolver and the view model.
     */
    public final AppActivity toastActivity;
    public final Ref.BooleanRef failed;
    /**
     * Holds the message of the most recent failure, so a later failing file overwrites an earlier
     * one.
     */
    public final Ref.ObjectRef errorMessage;
    public final Ref.BooleanRef exported;

    public DocumentExportTask(AppActivity appActivity, List list, Uri uri, AppActivity appActivity2, Ref.BooleanRef booleanRef, Ref.ObjectRef stringRef, Ref.BooleanRef booleanRef2, Continuation continuation) {
        super(2, continuation);
        this.activity = appActivity;
        this.files = list;
        this.treeUri = uri;
        this.toastActivity = appActivity2;
        this.failed = booleanRef;
        this.errorMessage = stringRef;
        this.exported = booleanRef2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded and Unit is returned. The body has no
        // suspension point, so the whole export runs within this call.
        DocumentExportTask task = (DocumentExportTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the same Ref holders along, so every copy shares flags with the caller.
        return new DocumentExportTask(this.activity, this.files, this.treeUri, this.toastActivity, this.failed, this.errorMessage, this.exported, continuation);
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
                Uri uri = this.treeUri;
                // The parent is the tree's root document, so every export lands directly in the
                // picked folder.
                Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                String name = repositoryFile.getName();
                String mimeType = repositoryFile.getMimeType(FileVariant.data);
                Uri uri2 = null;
                try {
                    // A createDocument exception is swallowed. The null Uri then leads to the
                    // generic failure below.
                    uri2 = DocumentsContract.createDocument(appActivity.getContentResolver(), buildDocumentUriUsingTree, mimeType, name);
                } catch (Exception unused) {
                }
                DocumentFile document;
                if (uri2 != null) {
                    document = DocumentFile.fromSingleUri(appActivity, uri2);
                } else {
                    document = null;
                }
                // Becomes the document Uri on success or a Result.Failure. It stays null when an
                // earlier step yielded nothing.
                Object b = null;
                if (document != null) {
                    Uri documentUri = document.getUri();
                    if (documentUri != null) {
                        // A null stream skips the copy. An exception from opening the stream is
                        // recorded as this file's failure.
                        OutputStream outputStream = null;
                        try {
                            outputStream = appActivity.getContentResolver().openOutputStream(documentUri);
                        } catch (Exception openError) {
                            b = ResultKt.createFailure(openError);
                        }
                        if (outputStream != null) {
                            try {
                                // The result is checked as a Kotlin Result, and anything that is
                                // not a Failure counts as success.
                                Object copyTo = repositoryFile.copyTo(outputStream);
                                if (!(copyTo instanceof Result.Failure)) {
                                    Log.d("MainActivity", "Export file saved: " + documentUri);
                                    b = documentUri;
                                } else {
                                    // If a Result.Failure carries no exception, b stays null and the
                                    // generic failure below applies.
                                    Throwable error = (copyTo instanceof Result.Failure ? ((Result.Failure) copyTo).exception : null);
                                    if (error != null) {
                                        Log.e("MainActivity", "Failed to save export file: " + documentUri + " " + error);
                                        b = ResultKt.createFailure(error);
                                    }
                                }
                            } catch (Throwable th) {
                                // Closes the stream before rethrowing. This ends the remaining
                                // files and skips both the toast and stopLoading.
                                CloseableKt.closeFinally(outputStream, th);
                                throw th;
                            }
                            // The normal-path close, which happens before the media scan broadcast
                            // below.
                            CloseableKt.closeFinally(outputStream, null);
                        }
                    }
                }
                if (b == null) {
                    // No document was created, no stream could be opened, or the copy gave no result.
                    b = ResultKt.createFailure(new Exception("Failed to createFile"));
                }
                if (!(b instanceof Result.Failure)) {
                    Uri uri3 = (Uri) b;
                    this.exported.element = true;
                    // Asks the media scanner to index the new document.
                    appActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri3));
                }
                // Success and failure are exclusive, so only one of the two blocks acts on each
                // file.
                Throwable failure = (b instanceof Result.Failure ? ((Result.Failure) b).exception : null);
                if (failure != null) {
                    this.failed.element = true;
                    Ref.ObjectRef stringRef = this.errorMessage;
                    String message = failure.getMessage();
                    if (message == null) {
                        // Falls back to toString when the exception has no message, so the stored
                        // text is never null.
                        message = failure.toString();
                    }
                    stringRef.element = message;
                }
            }
            // If any file failed, only the error toast shows, even when other files exported. If
            // no file changed the flags, as with an empty list, the outcome follows whatever
            // values the caller put in the Refs.
            if (this.failed.element) {
                AppActivity appActivity2 = this.toastActivity;
                // The template built from this ID gets the last failure message as its message
                // parameter.
                EncryptingAuthCallback template = EncryptingAuthCallback.FACTORY.from(2132017342);
                template.putParameter(this.errorMessage.element, "message");
                Toast.makeText(appActivity2, template.render(), 1).show();
            } else if (this.exported.element) {
                AppActivity appActivity3 = this.toastActivity;
                Object[] objArr = new Object[0];
                Activity currentActivity = ActivityTracker.instance.currentActivity;
                // The success text is a string resource looked up through the activity the tracker
                // holds. With no tracked activity, an empty toast shows.
                Toast.makeText(appActivity3, currentActivity != null ? currentActivity.getString(2132017343, objArr) : "", 1).show();
            }
            // Reached only when the loop and the toast finish without throwing.
            appActivity.getMediaViewModel().stopLoading();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions propagate unwrapped.
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
