package utils;

import android.content.Context;

/** dp to pixel conversion with the display density. */
public final class DimenUtils {
  private DimenUtils() {}

  public static float dpToPx(Context context, float dp) {
    return dp * context.getResources().getDisplayMetrics().density;
  }

  public static int dpToPxInt(Context context, float dp) {
    return (int) (dpToPx(context, dp) + 0.5f);
  }
}
