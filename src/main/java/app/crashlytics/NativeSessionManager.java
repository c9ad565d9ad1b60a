/*
 * Fronts a native session handler that may be set later. Queries forward to the manager held in
 * delegate, and while it is null they fall back to NOOP_SESSION or false. openSession never opens
 * anything itself: it logs at verbose level and queues an OpenSessionRequest on the dispatcher.
 * The constructor hands a listener adapter to that same dispatcher.
 */
package app.crashlytics;

import adapters.SessionListenerAdapter;

import android.util.Log;

import app.util.Utils;

import crashmodel.SessionCallback;

import java.util.concurrent.atomic.AtomicReference;

import tasks.OpenSessionRequest;

import viewer.ViewerViewModel;

public final class NativeSessionManager {
  public final ViewerViewModel dispatcher;
  public static final ProcessUtils NOOP_SESSION = new ProcessUtils();
  /**
   * Null until another manager is stored. AtomicReference lets readers on other threads see the
   * stored value.
   */
  public final AtomicReference delegate = new AtomicReference(null);

  public NativeSessionManager(ViewerViewModel viewerViewModel) {
    this.dispatcher = viewerViewModel;
    viewerViewModel.enqueue(new SessionListenerAdapter(9, this));
  }

  public final ProcessUtils getSession(String sessionId) {
    NativeSessionManager manager = (NativeSessionManager) this.delegate.get();
    if (manager == null) {
      return NOOP_SESSION;
    }
    return manager.getSession(sessionId);
  }

  public final boolean isDelegateReady() {
    NativeSessionManager manager = (NativeSessionManager) this.delegate.get();
    return manager != null && manager.isDelegateReady();
  }

  public final boolean hasSession(String sessionId) {
    NativeSessionManager manager = (NativeSessionManager) this.delegate.get();
    return manager != null && manager.hasSession(sessionId);
  }

  public final void openSession(String sessionId, long startTime, SessionCallback callback) {
    String message = Utils.concat2("Deferring native open session: ", sessionId);
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    OpenSessionRequest request = new OpenSessionRequest(sessionId, startTime, callback);
    this.dispatcher.enqueue(request);
  }
}
