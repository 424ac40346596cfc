package stats;

import logging.Logger;

/**
 * The app's event statistics: each event is a category and an action, written to the log. The
 * several names the screens call all record through logEvent.
 */
public final class Analytics {
  public static final Analytics instance = new Analytics();

  private Analytics() {}

  public static Analytics getInstance() {
    return instance;
  }

  public void logEvent(String category, String action) {
    Logger.log("analytics", category + ": " + action);
  }

  public void trackEvent(String category, String action) {
    logEvent(category, action);
  }

  public void onEvent(String category, String action) {
    logEvent(category, action);
  }

  public void event(String category, String action) {
    logEvent(category, action);
  }
}
