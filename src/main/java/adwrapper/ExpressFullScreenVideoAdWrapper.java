/*
 * Adapts a Toutiao SDK full-screen video ad to the interstitial type: TtAdWrapper reads the price
 * from the ad's media extra info, and show hands the activity straight to the SDK.
 */
package adwrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import admodel.ExpressFullScreenVideoAd;

public class ExpressFullScreenVideoAdWrapper extends TtAdWrapper implements ExpressFullScreenVideoAd {
    private final TTFullScreenVideoAd ad;
    public final String sourceName;

    public ExpressFullScreenVideoAdWrapper(TTFullScreenVideoAd ad, String sourceName) {
        super(ad.getMediaExtraInfo());
        this.ad = ad;
        this.sourceName = sourceName;
    }

    @Override
    public void show(Activity activity) {
        ad.showFullScreenVideoAd(activity);
    }
}
