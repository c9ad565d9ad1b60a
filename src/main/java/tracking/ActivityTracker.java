package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the activity in front, for code that needs a Context or a window without one handed in.
 * StartupHooks registers it with the Application.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }
}
