package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import appcontext.AppContextHolder;

/** Network state from ConnectivityManager. */
public final class NetworkUtils {
  private NetworkUtils() {}

  /** True when no network is active or the active one is not connected. */
  public static boolean isDisconnected() {
    ConnectivityManager cm = (ConnectivityManager)
        AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    return info == null || !info.isConnected();
  }
}
