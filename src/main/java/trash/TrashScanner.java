package trash;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appcontext.AppContextHolder;
import logging.Logger;

/**
 * Adds up the files in the app's cache folders on its own thread. Listeners hear each scan's
 * progress on that thread, and every scan ends with onScanFinished, even when a folder fails.
 */
public final class TrashScanner {
  private static final TrashScanner INSTANCE = new TrashScanner();

  private final CopyOnWriteArrayList<TrashScanListener> listeners = new CopyOnWriteArrayList<>();
  private boolean scanning;

  private TrashScanner() {}

  public static TrashScanner getInstance() {
    return INSTANCE;
  }

  public void addListener(TrashScanListener listener) {
    listeners.addIfAbsent(listener);
  }

  public void removeListener(TrashScanListener listener) {
    listeners.remove(listener);
  }

  /** Adds the listener and starts a scan, unless one is running: then the listener joins it. */
  public synchronized void startScan(TrashScanListener listener) {
    addListener(listener);
    if (scanning) {
      return;
    }
    scanning = true;
    Context context = AppContextHolder.getContext();
    final List<File> roots = new ArrayList<>();
    roots.add(context.getCacheDir());
    File external = context.getExternalCacheDir();
    if (external != null) {
      roots.add(external);
    }
    new Thread(() -> scan(roots), "trash-scan").start();
  }

  private void scan(List<File> roots) {
    long[] total = {0};
    int[] count = {0};
    try {
      for (TrashScanListener l : listeners) {
        l.onScanStart();
      }
      List<File> entries = new ArrayList<>();
      for (File root : roots) {
        File[] children = root.listFiles();
        if (children != null) {
          for (File child : children) {
            entries.add(child);
          }
        }
      }
      for (int i = 0; i < entries.size(); i++) {
        addUp(entries.get(i), total, count);
        int percent = (i + 1) * 100 / entries.size();
        for (TrashScanListener l : listeners) {
          l.onScanProgress(percent, count[0]);
        }
      }
    } catch (RuntimeException e) {
      Logger.info("general_ad", "trash scan failed: " + e);
    } finally {
      synchronized (this) {
        scanning = false;
      }
      TrashScanResult result = new TrashScanResult(total[0]);
      for (TrashScanListener l : listeners) {
        l.onScanFinished(false, result);
      }
    }
  }

  private void addUp(File file, long[] total, int[] count) {
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          addUp(child, total, count);
        }
      }
      return;
    }
    long size = file.length();
    total[0] += size;
    count[0]++;
    for (TrashScanListener l : listeners) {
      l.onScanSizeChanged(total[0], size);
    }
  }

  /** Hears a scan: start, progress (percent of entries, files counted), size growth, the end. */
  public interface TrashScanListener {
    void onScanProgress(int percent, int count);

    void onScanSizeChanged(long total, long scanSize);

    void onScanStart();

    void onScanFinished(boolean cancelled, TrashScanResult result);
  }
}
