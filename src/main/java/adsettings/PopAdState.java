package adsettings;

/** Whether a pop-up ad is up now; set by the side that shows and closes it. */
public final class PopAdState {
  private static volatile boolean hasPop;

  private PopAdState() {}

  public static boolean hasPop() {
    return hasPop;
  }

  public static void setHasPop(boolean showing) {
    hasPop = showing;
  }
}
