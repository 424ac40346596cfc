/*
 * Shows short toasts with the application context and switches to the main thread through
 * ThreadUtils. Null or empty text shows nothing. The resource overload resolves its string first,
 * so the same check applies to it.
 */
package ui;

import android.widget.Toast;

import androidx.annotation.StringRes;

import appcontext.AppContextHolder;
import thread.ThreadUtils;

/** Short toasts from any thread, by text or string resource. */
public final class ToastUtils {
  private ToastUtils() {}

  public static void show(String text) {
    if (text == null || text.isEmpty()) {
      return;
    }
    ThreadUtils.runOnUiThread(
        () -> Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show());
  }

  public static void show(@StringRes int resId) {
    show(AppContextHolder.getContext().getString(resId));
  }

  public static void showToast(String text) {
    show(text);
  }

  public static void showToast(@StringRes int resId) {
    show(resId);
  }
}
