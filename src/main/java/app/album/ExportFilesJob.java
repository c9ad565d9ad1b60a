package app.album;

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
import util.StringFormats;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Coroutine body that exports each repository file into the shared media store. The holder objects
 * passed in are shared, not copied, so results written to their field a reach whoever created this
 * job.
 */
public final class ExportFilesJob extends g9.i_2 implements n9.p_2 {
    public final AppActivity $this_bindService;
    public final List $files;
    public final AppActivity activity;
    public final o9.p_2 $hasError;
    public final o9.s_2 $detailMessage;
    public final o9.p_2 $hasSuccess;

    public ExportFilesJob(AppActivity $this_bindService, List list, AppActivity appActivity, o9.p_2 $hasError, o9.s_2 $detailMessage, o9.p_2 booleanRef, e9.d_2 continuation) {
        super(2, continuation);
        this.$this_bindService = $this_bindService;
        this.$files = list;
        this.activity = appActivity;
        this.$hasError = $hasError;
        this.$detailMessage = $detailMessage;
        this.$hasSuccess = booleanRef;
    }

    @Override
    public final Object f(Object coroutineScope, Object completion) {
        return ((ExportFilesJob) i((e9.d_2) completion, coroutineScope)).m(a9.w_2.a);
    }

    /**
     * Each fresh instance gets the same list, activities and holders, so repeated runs report into
     * the same flags and message.
     */
    @Override
    public final e9.d_2 i(e9.d_2 completion, Object value) {
        o9.s_2 stringRef = this.$detailMessage;
        return new ExportFilesJob(this.$this_bindService, this.$files, this.activity, this.$hasError, stringRef, this.$hasSuccess, completion);
    }

    @Override
    public final Object m(Object $result) {
        try {
            a9.a_2.f($result);
            AppActivity appActivity = this.$this_bindService;
            int i = AppActivity.REQUEST_CODE_ALL_PERMISSIONS;
            appActivity.getMediaViewModel().showLoading();
            // An empty list sets neither flag, so no toast is shown at the end.
            Iterator iterator = this.$files.iterator();
            while (iterator.hasNext()) {
                RepositoryFile repoFile = (RepositoryFile) iterator.next();
                String name = repoFile.getName();
                ContentResolver contentResolver = appActivity.getApplicationContext().getContentResolver();
                RepositoryFileMetaEncrypted repositoryFileMetaEncrypted = repoFile.metaEncrypted;
                Uri uri;
                // Photos and videos go to their own collections; every other media type falls
                // through to the generic Files collection.
                if (repositoryFileMetaEncrypted.resolveMediaType() == MediaType.photo) {
                    // From API 29 the primary external volume is addressed by name; older releases
                    // use the legacy external URI.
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
                // A null insert result is recorded as a failure for this file and the loop
                // continues with the next one.
                if (uri == null) {
                    Log.e("MainActivity", "failed to insert to contentResolver");
                    outcome = a9.a_2.b(new Exception("failed to insert to contentResolver"));
                } else {
                    OutputStream outputStream = appActivity.getContentResolver().openOutputStream(uri);
                    a9.j saved = null;
                    if (outputStream != null) {
                        try {
                            Object copied = repoFile.copyTo(outputStream);
                            // Success and failure are both checked on the copy result, so one
                            // outcome can set the success flag and the other can replace it with
                            // the error.
                            if (!(copied instanceof a9.i_2)) {
                                Log.d("MainActivity", "Export file saved: " + uri);
                                saved = new a9.j(uri);
                            }
                            Throwable copyError = a9.j.a(copied);
                            if (copyError != null) {
                                Log.e("MainActivity", "Failed to save export file: " + uri + " " + copyError);
                                saved = new a9.j(a9.a_2.b(copyError));
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                K5.a_2.f(outputStream, th);
                            }
                        }
                        K5.a_2.f(outputStream, null);
                    }
                    o9.i_2.c(saved);
                    outcome = saved.a;
                }
                // One exported file is enough to mark overall success, even if others fail.
                if (!(outcome instanceof a9.i_2)) {
                    this.$hasSuccess.a = true;
                }
                Throwable error = a9.j.a(outcome);
                if (error != null) {
                    this.$hasError.a = true;
                    String message = error.getMessage();
                    // Only the last failure's text is kept; a null message falls back to the
                    // throwable's toString().
                    this.$detailMessage.a = message == null ? error.toString() : message;
                }
            }
            // Any error takes precedence over success, so a mixed batch shows only the error toast
            // with the last message.
            if (this.$hasError.a) {
                EncryptingAuthCallback callbackWithMessage = EncryptingAuthCallback.FACTORY.fromResource(2132017342);
                callbackWithMessage.putParameter(this.$detailMessage.a, "message");
                Toast.makeText(this.activity, callbackWithMessage.render(), 1).show();
            } else if (this.$hasSuccess.a) {
                Object[] args = new Object[0];
                Activity top = ActivityTracker.shared.top;
                // With no tracked top activity, the success toast is shown with empty text.
                Toast.makeText(this.activity, top != null ? StringFormats.formatString(args, args.length, top, 2132017343, "getString(...)") : "", 1).show();
            }
            appActivity.getMediaViewModel().hideLoading();
            return a9.w_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from openOutputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
