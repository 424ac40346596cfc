/*
 * Adapts a Toutiao SDK splash ad to SplashAd, taking both the splash view and the price info from
 * the wrapped ad.
 */
package adwrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import admodel.SplashAd;

public class SplashAdWrapper extends TtAdWrapper implements SplashAd {
    private final TTSplashAd ad;

    public SplashAdWrapper(TTSplashAd ad) {
        super(ad.getMediaExtraInfo());
        this.ad = ad;
    }

    @Override
    public View getSplashView() {
        return ad.getSplashView();
    }
}
