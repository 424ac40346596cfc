package devicestate;

import prefs.SharedPrefsUtils;

/**
 * Whether the user just cleaned trash, boosted memory or cooled the phone: each is recorded as a
 * wall-clock time in the ad times prefs file and counts as "just" for {@link #JUST_WINDOW_MS}.
 */
public final class DeviceStateUtils {
  public static final long JUST_WINDOW_MS = 10 * 60 * 1000L;
  private static final String FILE = "sp_mm_ad_times";
  private static final String CLEANED = "last_clean_time";
  private static final String BOOSTED = "last_boost_time";
  private static final String COOLED = "last_cool_time";

  private DeviceStateUtils() {}

  public static boolean isJustCleaned() {
    return isJust(CLEANED);
  }

  public static boolean isJustBoosted() {
    return isJust(BOOSTED);
  }

  public static boolean isJustCooled() {
    return isJust(COOLED);
  }

  public static void recordCleaned() {
    record(CLEANED);
  }

  public static void recordBoosted() {
    record(BOOSTED);
  }

  public static void recordCooled() {
    record(COOLED);
  }

  private static boolean isJust(String key) {
    String stored = SharedPrefsUtils.getString(key, "", FILE);
    if (stored.isEmpty()) {
      return false;
    }
    long elapsed = System.currentTimeMillis() - Long.parseLong(stored);
    return elapsed >= 0 && elapsed < JUST_WINDOW_MS;
  }

  private static void record(String key) {
    SharedPrefsUtils.putString(key, Long.toString(System.currentTimeMillis()), FILE);
  }
}
