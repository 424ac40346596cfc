/*
 * Tells whether the screen is on by asking PowerManager whether the device is interactive.
 */
package com.talrobex.framework.utils;

import android.content.Context;
import android.os.PowerManager;

/** Screen power state from PowerManager. */
public final class PowerUtils {
  private PowerUtils() {}

  public static boolean isScreenOn(Context context) {
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    return pm.isInteractive();
  }
}
