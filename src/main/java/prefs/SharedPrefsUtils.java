/*
 * Wraps SharedPreferences in private mode. Boolean reads and writes use the default file, while
 * string reads and writes take a file name. Each call looks the file up through the app context.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/** SharedPreferences access through the app context, in the default file or a named one. */
public final class SharedPrefsUtils {
  /**
   * Boolean settings such as exit_dialog_enabled live here.
   */
  private static final String DEFAULT_FILE = "sp_idiom";

  private SharedPrefsUtils() {}

  private static SharedPreferences prefs(String file) {
    return AppContextHolder.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
  }

  public static boolean getBoolean(String key, boolean def) {
    return prefs(DEFAULT_FILE).getBoolean(key, def);
  }

  public static void putBoolean(String key, boolean value) {
    // apply updates memory at once and writes to disk in the background, so the next getBoolean
    // already sees the value.
    prefs(DEFAULT_FILE).edit().putBoolean(key, value).apply();
  }

  /**
   * def comes back when the key is absent in that file.
   */
  public static String getString(String key, String def, String file) {
    return prefs(file).getString(key, def);
  }

  public static void putString(String key, String value, String file) {
    prefs(file).edit().putString(key, value).apply();
  }
}
