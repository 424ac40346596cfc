package screen;

import com.talrobex.framework.utils.PowerUtils;

import appcontext.AppContextHolder;

/** Whether the device is interactive (screen on) now. */
public final class ScreenStateUtils {
  private ScreenStateUtils() {}

  public static boolean isInteractive() {
    return PowerUtils.isScreenOn(AppContextHolder.getContext());
  }
}
