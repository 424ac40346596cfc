package util;

import java.util.Locale;

/** File sizes in bytes, shown with units of 1024. */
public final class FileSizeUtils {
  private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

  private FileSizeUtils() {}

  /** "1.5 MB"; with shortFormat the number is rounded to a whole one ("2 MB"). */
  public static String formatSize(long bytes, boolean shortFormat) {
    double size = bytes;
    int unit = 0;
    while (size >= 1024 && unit < UNITS.length - 1) {
      size /= 1024;
      unit++;
    }
    return String.format(Locale.US, shortFormat ? "%.0f %s" : "%.2f %s", size, UNITS[unit]);
  }

  public static float toMegaBytes(long bytes) {
    return bytes / (1024f * 1024f);
  }
}
