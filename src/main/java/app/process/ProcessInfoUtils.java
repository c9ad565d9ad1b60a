/*
 * Lists the running processes that share this app's UID, as reported by the ActivityManager system
 * service. Each one is wrapped in an AppProcessInfo holding its name, pid and importance, and
 * whether its name matches the app's own process name. The class also declares the preference key
 * for a session id.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;

import app.prefs.PrefKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

abstract public class ProcessInfoUtils {

    /** @return the [AppProcessInfo] objects for all processes with the same UID as this app-process */
    @NotNull public static ArrayList<AppProcessInfo> getSameUidProcesses(@NotNull Context context) {
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;

        // A missing or unexpected service leaves manager null, and a null process list is replaced
        // by b9.s_2.a before filtering.
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager manager = (service instanceof ActivityManager) ? (ActivityManager) service : null;

        List<ActivityManager.RunningAppProcessInfo> processes = (manager != null)
                ? manager.getRunningAppProcesses() : null;

        ArrayList allProcesses = b9.k_2.O0((Iterable) (processes != null ? processes : b9.s_2.a));
        ArrayList<ActivityManager.RunningAppProcessInfo> sameUidProcesses = new ArrayList<>();
        for (Object process : allProcesses) {
            // Only entries whose uid equals this app's uid are kept, so other apps' processes are
            // skipped.
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                sameUidProcesses.add((ActivityManager.RunningAppProcessInfo) process);
            }
        }

        ArrayList<AppProcessInfo> result = new ArrayList<>(b9.m_2.G0(10, sameUidProcesses));
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : sameUidProcesses) {
            String _processName = runningAppProcessInfo.processName;
            // The flag is true only for the process whose name equals the application's
            // processName; Objects.equals also gives true when both names are null.
            result.add(new AppProcessInfo(_processName, runningAppProcessInfo.pid, runningAppProcessInfo.importance,
                    Objects.equals(runningAppProcessInfo.processName, processName)));
        }
        return result;
    }

    public static final PrefKey sessionIdKey = new PrefKey("session_id");
}
