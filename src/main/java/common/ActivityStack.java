/*
 * Tracks the most recently resumed activity so code can show UI over whatever screen is in front.
 * The Application must register the singleton for the callbacks to run; only resume and destroy do
 * work.
 */
package common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity on top (the last one resumed) for code that shows over whichever screen is
 * open. Registered by the Application.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Weakly held, so a kept reference never stops a finished activity from being collected; get()
     * may return null even while this is non-null.
     */
    public WeakReference<Activity> activityRef;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume replaces the reference, so after A then B resume it points at B.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one held; destroying an older activity
        // behind the front one leaves the reference alone.
        if (activityRef != null && activityRef.get() == activity) {
            activityRef = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
