// Stand-in for the WeChat app's sign-in (the OpenSDK's SendAuth round trip), which can't be had here.
package com.tencent.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Asked to authorise the app, answers on the main thread with a fresh one-time code, as WeChat
 * hands the app's WXEntryActivity a SendAuth.Resp whose code the game server exchanges for the user.
 */
public final class WeChatAuth {
  public interface Callback {
    void onCode(String code);
  }

  private WeChatAuth() {}

  public static void authorize(Context context, Callback callback) {
    String code = UUID.randomUUID().toString().replace("-", "");
    new Handler(Looper.getMainLooper()).post(() -> callback.onCode(code));
  }
}
