/*
 * Reads total and used device RAM in bytes. Each call asks ActivityManager for a fresh snapshot.
 */
package memory;

import android.app.ActivityManager;
import android.content.Context;

import appcontext.AppContextHolder;

/** Device memory in bytes from ActivityManager's memory info. */
public final class MemoryUtils {
  private MemoryUtils() {}

  private static ActivityManager.MemoryInfo memoryInfo() {
    ActivityManager am = (ActivityManager)
        AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    // Fills the passed object in place; its fields stay zero until this call.
    am.getMemoryInfo(info);
    return info;
  }

  public static long getTotalMemory() {
    return memoryInfo().totalMem;
  }

  public static long getUsedMemory() {
    ActivityManager.MemoryInfo info = memoryInfo();
    // For example, 4 GB total and 1.5 GB available gives 2.5 GB used.
    return info.totalMem - info.availMem;
  }
}
