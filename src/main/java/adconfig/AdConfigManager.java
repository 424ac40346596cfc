package adconfig;

import android.os.SystemClock;

import adsettings.CleanThresholdConfig;

/**
 * The lock-screen ad's settings and times: when the screen last locked and when the user was last
 * active (elapsed-realtime stamps, 0 until first recorded), and the clean thresholds.
 */
public final class AdConfigManager {
  private static final AdConfigManager INSTANCE = new AdConfigManager();

  private volatile long lastLockTime;
  private volatile long lastActiveTime;
  private final CleanThresholdConfig cleanThresholdConfig = new CleanThresholdConfig(200, 80);

  private AdConfigManager() {}

  public static AdConfigManager getInstance() {
    return INSTANCE;
  }

  public long getLastLockTime() {
    return lastLockTime;
  }

  /** Called when the screen locks. */
  public void recordLockTime() {
    lastLockTime = SystemClock.elapsedRealtime();
  }

  public long getLastActiveTime() {
    return lastActiveTime;
  }

  /** Called when the user is active (the app or an ad in front). */
  public void recordActiveTime() {
    lastActiveTime = SystemClock.elapsedRealtime();
  }

  public CleanThresholdConfig getCleanThresholdConfig() {
    return cleanThresholdConfig;
  }
}
