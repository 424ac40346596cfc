package logging;

import android.util.Log;

/** The app's one logger: every level writes to logcat under the given tag. */
public final class Logger {
  private Logger() {}

  public static void log(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void debug(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void info(String tag, String msg) {
    log(tag, msg);
  }

  public static void d(String tag, String msg) {
    debug(tag, msg);
  }
}
