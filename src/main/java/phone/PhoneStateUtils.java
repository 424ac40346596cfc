package phone;

import android.content.Context;
import android.telephony.TelephonyManager;

import appcontext.AppContextHolder;

/** Call state from TelephonyManager. */
public final class PhoneStateUtils {
  private PhoneStateUtils() {}

  /** True while a call rings or is under way; false when idle or the call state may not be read. */
  public static boolean isCalling() {
    TelephonyManager tm = (TelephonyManager)
        AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    try {
      return tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    } catch (SecurityException e) {
      // READ_PHONE_STATE not granted (needed from Android 12)
      return false;
    }
  }
}
