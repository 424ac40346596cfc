// Stands in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. A slot with a code id loads on the main thread (a list of getAdCount() ads for feed
 * and native express); one without fails with ERROR_CODE_ID. With no network, loads fail with
 * ERROR_NETWORK and a splash reports a timeout.
 */
public class TTAdNative {
    public static final int ERROR_CODE_ID = 40006;
    public static final int ERROR_NETWORK = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadStream(AdSlot slot, FeedAdListener listener) {
        deliver(slot, listener, () -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTFeedAd(context, slot.getCodeId()));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        deliver(slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        deliver(slot, listener, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(context, slot.getCodeId())));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        deliver(slot, listener, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(context, slot.getCodeId())));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        deliver(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId())));
    }

    /**
     * Every load here answers on a later main-thread turn from a local connectivity check alone,
     * never a server request. The video listeners' onFullScreenVideoCached and onRewardVideoCached
     * callbacks are never called. The real SDK fetches ads over the network and reports when a
     * video has been cached after it loads.
     */
    private void deliver(AdSlot slot, CommonListener listener, Runnable load) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE_ID, "ad slot has no code id");
            } else if (!isOnline()) {
                if (listener instanceof SplashAdListener) {
                    ((SplashAdListener) listener).onTimeout();
                } else {
                    listener.onError(ERROR_NETWORK, "network unavailable");
                }
            } else {
                load.run();
            }
        });
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
