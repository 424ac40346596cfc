/*
 * Sends work to the main thread through one handler on the main looper. runOnUiThread runs the
 * work inline when already on the main thread, so the work can finish before the call returns.
 */
package thread;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, now or later. */
public final class ThreadUtils {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private ThreadUtils() {}

  public static void runOnUiThread(Runnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      MAIN.post(runnable);
    }
  }

  public static void postDelayed(Runnable runnable, long delayMillis) {
    MAIN.postDelayed(runnable, delayMillis);
  }
}
