/*
 * Keeps a list of the live activities: the lifecycle callbacks add each activity when it is
 * created and drop it when it is destroyed, and finishAll asks each listed one to finish. One
 * shared instance exists, and the other lifecycle events do nothing.
 */
package activitystack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Tracks the app's open activities (registered by the Application) so an exit can finish them all. */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
  private static final AppManager INSTANCE = new AppManager();
  private final List<Activity> activities = new ArrayList<>();

  private AppManager() {}

  public static AppManager getInstance() {
    return INSTANCE;
  }

  /** Finishes every tracked activity. */
  public void finishAll() {
    // Looping over a copy keeps the iteration valid if onActivityDestroyed removes an entry while
    // the loop runs.
    for (Activity activity : new ArrayList<>(activities)) {
      activity.finish();
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activities.add(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    activities.remove(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
