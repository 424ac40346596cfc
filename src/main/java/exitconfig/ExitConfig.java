package exitconfig;

import prefs.SharedPrefsUtils;

/**
 * Whether back on the main screen may prompt with a dialog (sign or task) before exiting. The game
 * server's task list sets it ("exit_dialog"); it is kept until the next list.
 */
public final class ExitConfig {
  private static final String KEY = "exit_dialog_enabled";

  private ExitConfig() {}

  public static boolean isExitDialogEnabled() {
    return SharedPrefsUtils.getBoolean(KEY, false);
  }

  public static void setExitDialogEnabled(boolean enabled) {
    SharedPrefsUtils.putBoolean(KEY, enabled);
  }
}
