/*
 * Exports repository files and offers them for sharing, from a coroutine that never suspends. When
 * the list holds exactly one file, singleFile goes to AppActivity.exportFile. Otherwise each file
 * is copied into its own timestamped folder under the cache's export directory, and each copy
 * becomes a FileProvider content URI. All the URIs then go out in one SEND_MULTIPLE chooser
 * through the tracked current activity's launcher. The result is false for an empty list or when
 * no copy succeeded, and true once any URI exists, whether or not the share sheet opened.
 */
package app.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import app.sync2.AppDateTime;
import app.sync2.RepositoryFile;

import tracking.ActivityTracker;

import com.fendavo.AppActivity;

import kotlin.coroutines.Continuation;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ExportFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final RepositoryFile singleFile;
  public final List repositoryFiles;
  public final AppActivity activity;
  /**
   * Serves as the Context for the cache directory, package name and FileProvider. activity is only
   * carried into copies made by create.
   */
  public final AppActivity appContext;

  public ExportFilesCoroutine(
    AppActivity activity,
    AppActivity appContext,
    RepositoryFile singleFile,
    Continuation continuation,
    List repositoryFiles
  ) {
    super(2, continuation);
    this.singleFile = singleFile;
    this.repositoryFiles = repositoryFiles;
    this.activity = activity;
    this.appContext = appContext;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    ExportFilesCoroutine coroutine = (ExportFilesCoroutine) create(
      coroutineScope, (Continuation) continuation
    );
    Unit unit = Unit.INSTANCE;
    return coroutine.invokeSuspend(unit);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    AppActivity activityRef = activity;
    RepositoryFile repositoryFile = singleFile;
    AppActivity context = appContext;
    List repositoryFiles = this.repositoryFiles;
    return new ExportFilesCoroutine(activityRef, context, repositoryFile, continuation, repositoryFiles);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    boolean success;
    try {
      ResultKt.throwOnFailure(result);

      List files = repositoryFiles;
      int fileCount = ((Collection) files).size();
      Context context = appContext;

      // Only the list's size is checked here. The one-file path exports singleFile, not the list's
      // element.
      if (fileCount == 1) {
        success = AppActivity.exportFile(
          singleFile, true, context
        );
      } else {
        Intrinsics.checkNotNullParameter(files, "repositoryFiles");
        Intrinsics.checkNotNullParameter(context, "context");
        if (files.isEmpty()) {
          success = false;
        } else {
          ArrayList exportedUriList = new ArrayList();
          for (Object file : files) {
            RepositoryFile repositoryFile = (RepositoryFile) file;
            String name;
            File exportDir;
            File tempFile = null;
            try {
              name = repositoryFile.getName();
              exportDir = new File(context.getCacheDir(), "export");
              // The mkdir results are ignored. An existing folder is reused, and a folder that
              // cannot be made makes createNewFile throw below, so that file is skipped.
              exportDir.mkdir();

              DateTimeFormatter formatter = AppDateTime.isoFormatter;
              // Computed for each file with a pattern down to microseconds, so files that share a
              // name normally land in separate folders.
              String dateStr = AppDateTime.formatWithDefault(
                AppDateTime.now(), "yyyyMMdd_HHmmss_SSSSSS", 2
              );
              File dateDir = new File(exportDir, dateStr);
              dateDir.mkdir();
              tempFile = new File(dateDir, name);

              // createNewFile returns false when the path already exists, such as two same-named
              // files stamped in the same microsecond. That case becomes an IOException, so the
              // file is skipped instead of overwritten.
              boolean created = tempFile.createNewFile();
              if (!created) {
                throw new IOException("Unable to create temporary file");
              }
              // The copy is removed when the JVM exits normally; nothing in this loop deletes
              // export copies otherwise.
              tempFile.deleteOnExit();
            }
            catch (IOException err) {
              Log.e("MainActivity", "failed to create temp file: " + err);
              tempFile = null;
            }

            if (tempFile != null) {
              // Opened outside the try, so a FileNotFoundException here ends the whole export
              // through the outer rethrow.
              FileOutputStream fos = new FileOutputStream(tempFile);
              try {
                Object copyResult = repositoryFile.copyTo(fos);
                // copyTo returns a Result-style value. Only a copy that did not fail becomes a
                // URI; a failure is logged below and the file is left out.
                if (!(copyResult instanceof Result.Failure)) {
                  Unit unit = (Unit) copyResult;
                  Log.d("MainActivity", "Export file saved: " + tempFile.getAbsolutePath());

                  // The authority is the package name plus ".fileprovider". getUriForFile throws
                  // IllegalArgumentException when no matching provider path covers the file.
                  Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    tempFile
                  );

                  Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
                  exportedUriList.add(uri);
                }
                Throwable error = (copyResult instanceof Result.Failure ? ((Result.Failure) copyResult).exception : null);
                if (error != null) {
                  Log.e(
                    "MainActivity",
                    "Failed to save export file: " + tempFile.getAbsolutePath() + " " + error
                  );
                }
              }
              catch (Throwable throwable) {
                // Closes the stream with the error attached, then lets the error reach the outer
                // catch.
                try {
                  throw throwable;
                }
                finally {
                  CloseableKt.closeFinally(fos, throwable);
                }
              }
              CloseableKt.closeFinally(fos, null);
            }
          }
          if (exportedUriList.isEmpty()) {
            success = false;
          } else {
            if (!exportedUriList.isEmpty()) {
              ActivityTracker tracker = ActivityTracker.instance;
              Activity currentActivity = tracker.currentActivity;
              // With no tracked activity nothing is shown, yet the result is still true.
              if (currentActivity != null) {
                try {
                  Intent intent;
                  intent = new Intent("android.intent.action.SEND_MULTIPLE");
                  intent.setType("*/*");
                  intent.putParcelableArrayListExtra(
                    "android.intent.extra.STREAM",
                    new ArrayList(exportedUriList)
                  );

                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  // The read grant lets the app picked in the chooser open the content URIs.
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                  // A tracked activity that is not an AppActivity throws ClassCastException here,
                  // and the catch below absorbs it. A null launcher skips the chooser.
                  ActivityResultLauncher launcher = ((AppActivity) currentActivity).getSettingsLauncher();
                  if (launcher != null) {
                    Object[] args = new Object[0];

                    Context ctx = tracker.currentActivity;
                    Object label = "";
                    if (ctx != null) {
                      // The chooser title comes from a string resource. It stays empty if the
                      // re-read current activity is null.
                      label = ctx.getString(2132017352, Arrays.copyOf(args, 0));
                      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    }

                    Intent chooser = Intent.createChooser(intent, (CharSequence) label);
                    launcher.launch(chooser);
                  }
                } catch (Exception e2) {
                  // Ignored: the result does not depend on the share sheet opening
                }
              }
            }
            success = true;
          }
        }
      }
      return success;
    } catch (Throwable throwable) {
      // Rethrows the original throwable, checked or not, without wrapping it.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Casts the throwable to an inferred unchecked type and throws it. The RuntimeException return
   * type only lets callers write throw; no value is ever returned.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
