/*
 * Gates logging for the FirebaseCrashlytics tag and builds process-info records. createProcessInfo
 * makes one record from raw values. getSameUidProcesses asks ActivityManager for the running
 * processes and keeps those with this app's uid. It converts each one and marks as default the one
 * whose name equals the application's process name.
 */
package app.crashlytics;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import bindings.AlbumsBinding;

import collections.CollectionsKt;
import collections.EmptyList;
import collections.IterablesKt;

import crashmodel.ProcessInfoData;

import java.util.ArrayList;
import java.util.List;

import runtime.Intrinsics;

public final class ProcessUtils {
  public static final ProcessUtils instance = new ProcessUtils();

  public boolean isLoggable(int level) {
    // Info (4) and above always log. Lower levels log only when the tag is enabled, so logDebug
    // needs that and logWarning does not.
    if (4 <= level) return true;
    return Log.isLoggable("FirebaseCrashlytics", level);
  }

  public void logDebug(String msg) {
    if (isLoggable(3)) {
      Log.d("FirebaseCrashlytics", msg, null);
    }
  }

  public void logVerbose(String msg) {
    if (isLoggable(2)) Log.v("FirebaseCrashlytics", msg, null);
  }

  public void logWarning(String msg, Exception exception) {
    if (isLoggable(5)) Log.w("FirebaseCrashlytics", msg, exception);
  }

  public static ProcessInfoData createProcessInfo(
    int pid, int importance, int flags, String processName
  ) {
    // The flag bit valued 4 forces importance to 0. For example, flags 6 gives 0 and flags 3 keeps
    // the passed importance.
    if ((flags & 4) != 0) {
      importance = 0;
    }
    Intrinsics.checkNotNullParameter(processName, "processName");
    AlbumsBinding builder = new AlbumsBinding(26, false);
    builder.processName = processName;
    builder.pid = pid;
    builder.importance = importance;
    // Records built here are never marked as the default process.
    builder.isDefaultProcess = false;
    return builder.build();
  }

  public static ArrayList getSameUidProcesses(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");

    int uid = context.getApplicationInfo().uid;
    String packageName = context.getApplicationInfo().processName;
    Object activityService = context.getSystemService("activity");
    ActivityManager am = activityService instanceof ActivityManager
      ? (ActivityManager) activityService
      : null;
    // A missing service or a null list becomes an empty list, so the result is empty rather than
    // null.
    List runningProcesses = am != null ? am.getRunningAppProcesses() : null;
    if (runningProcesses == null) {
      runningProcesses = EmptyList.INSTANCE;
    }
    ArrayList processes = CollectionsKt.toArrayList(runningProcesses);
    ArrayList filtered = new ArrayList();
    for (Object proc : processes) {
      ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) proc;
      if (info.uid == uid) {
        filtered.add(proc);
      }
    }
    ArrayList result = new ArrayList(IterablesKt.collectionSizeOrDefault(10, filtered));
    for (Object info : filtered) {
      ActivityManager.RunningAppProcessInfo procInfo = (ActivityManager.RunningAppProcessInfo) info;
      AlbumsBinding builder = new AlbumsBinding(26, false);
      String name = procInfo.processName;
      if (name == null) {
        // A process without a name aborts the whole call instead of being skipped.
        throw new NullPointerException("Null processName");
      }
      builder.processName = name;
      builder.pid = procInfo.pid;
      builder.importance = procInfo.importance;
      // Matches against ApplicationInfo.processName, which defaults to the package name.
      builder.isDefaultProcess = Intrinsics.areEqual(procInfo.processName, packageName);
      result.add(builder.build());
    }
    return result;
  }
}
