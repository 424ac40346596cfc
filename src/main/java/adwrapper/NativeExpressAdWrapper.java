/*
 * Adapts a Toutiao SDK native express ad to NativeExpressAd, with the price read from its media
 * extra info.
 */
package adwrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import admodel.NativeExpressAd;

public class NativeExpressAdWrapper extends TtAdWrapper implements NativeExpressAd {
    private final TTNativeExpressAd ad;
    public final String sourceName;

    public NativeExpressAdWrapper(TTNativeExpressAd ad, String sourceName) {
        super(ad.getMediaExtraInfo());
        this.ad = ad;
        this.sourceName = sourceName;
    }

    @Override
    public View getAdView() {
        // Each getAdView call asks the SDK to render before it returns the express view.
        ad.render();
        return ad.getExpressAdView();
    }
}
