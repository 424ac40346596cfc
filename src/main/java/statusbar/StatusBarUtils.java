/*
 * Resolves a colour resource against the given activity and paints that activity's status bar with
 * it; setStatusColor forwards to setColor.
 */
package statusbar;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Colours the status bar of a screen. */
public final class StatusBarUtils {
  private StatusBarUtils() {}

  public static void setColor(Activity activity, @ColorRes int colorRes) {
    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
  }

  public static void setStatusColor(Activity activity, @ColorRes int colorRes) {
    setColor(activity, colorRes);
  }
}
