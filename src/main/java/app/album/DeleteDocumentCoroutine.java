/*
 * Deletes one document through DocumentsContract inside a coroutine and logs whether it worked.
 * invoke makes a fresh copy through create, bound to the given continuation, and runs its body at
 * once with Unit. The body has no suspension point, so it finishes in one pass.
 */
package app.album;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;

import com.fendavo.AppActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteDocumentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final Uri uri;
  public final AppActivity activity;

  public DeleteDocumentCoroutine(AppActivity activity, Uri uri, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
    this.uri = uri;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    DeleteDocumentCoroutine coroutine = (DeleteDocumentCoroutine) create(
      coroutineScope, (Continuation) continuation
    );
    Unit unit = Unit.INSTANCE;
    return coroutine.invokeSuspend(unit);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new DeleteDocumentCoroutine(
      activity, uri, continuation
    );
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Uri uriRef = uri;
    // Rethrows the failure if the coroutine was resumed with one, before any delete is tried.
    ResultKt.throwOnFailure(result);
    boolean deleted = false;
    try {
      Context appContext = activity.getApplicationContext();
      // Exceptions from deleteDocument are swallowed here and leave deleted false. The outer catch
      // only sees failures from getApplicationContext.
      try {
        deleted = DocumentsContract.deleteDocument(appContext.getContentResolver(), uriRef);
      }
      catch (Exception exception) {
        // A failed deletion is reported below
      }
    } catch (Exception e3) {
      Log.e("MainActivity", "File delete error: " + e3 + " - " + uriRef);
    }
    // The value returned is Log's int result, not the flag, so the outcome shows only in the log.
    return deleted
      ? Log.d("MainActivity", "File deleted: " + uriRef)
      : Log.e("MainActivity", "Failed to delete file: " + uriRef);
  }
}
