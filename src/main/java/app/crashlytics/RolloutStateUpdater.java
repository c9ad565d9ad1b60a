/*
 * Pushes a new set of rollout assignments into the controller's rollouts cache. Each assignment is
 * copied into a CrashlyticsRolloutAssignment with its parameter value cut to 256 characters, and
 * then the cache is updated. Only when the cache reports a change is a RolloutStateTask carrying
 * the cache's current list handed to the controller's sink. A debug line is logged whether or not
 * anything changed.
 */
package app.crashlytics;

import android.util.Log;

import app.rollout.RolloutAssignment;
import app.rollout.RolloutsState;

import collections.IterablesKt;

import crashreport.CrashlyticsRolloutAssignment;
import crashreport.Limits;

import com.google.android.gms.internal.ads.Xc;

import cache.RolloutsStateCache;

import config.LimitConfig;

import runtime.Intrinsics;

import tasks.RolloutStateTask;

import ui.fingerprint.FingerprintController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class RolloutStateUpdater {

  public final FingerprintController client;

  public RolloutStateUpdater(FingerprintController client) {
    this.client = client;
  }

  public final void updateRolloutState(RolloutsState rolloutsState) {
    FingerprintController controller = client;
    Set rolloutAssignments = rolloutsState.rolloutAssignments;
    Intrinsics.checkNotNullExpressionValue(
      rolloutAssignments, "rolloutsState.rolloutAssignments"
    );
    Iterable rolloutIterable = (Iterable) rolloutAssignments;
    ArrayList permitted = new ArrayList(IterablesKt.collectionSizeOrDefault(10, rolloutIterable));
    for (Object rolloutObj : rolloutIterable) {
      RolloutAssignment assignment = (RolloutAssignment) rolloutObj;
      LimitConfig limitConfig = Limits.DEFAULT;
      String parameterValue = assignment.parameterValue;
      // Parameter values are capped at 256 characters
      String truncatedValue = parameterValue.length() > 256 ? parameterValue.substring(0, 256) : parameterValue;
      CrashlyticsRolloutAssignment built = new CrashlyticsRolloutAssignment(
        assignment.rolloutId,
        assignment.parameterKey,
        truncatedValue,
        assignment.variantId,
        assignment.templateVersion
      );
      permitted.add(built);
    }
    RolloutsStateCache cache = (RolloutsStateCache) controller.rolloutsCache;
    // Holding the cache lock across the update and the read stops other callers that lock the same
    // cache from changing the list in between.
    synchronized (cache) {
      boolean changed = cache.updateAssignments(permitted);
      if (changed) {
        List assignments = cache.getAssignments();
        Xc executor = (Xc) controller.sink;
        executor.I(new RolloutStateTask(controller, 1, assignments));
      }
    }
    String msg = "Updated Crashlytics Rollout State";
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", msg, null);
    }
  }
}
