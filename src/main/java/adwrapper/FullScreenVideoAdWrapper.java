/*
 * Adapts a Toutiao SDK full-screen video ad to FullScreenVideoAd: the price comes from the ad's
 * media extra info through TtAdWrapper, and show plays it over the given activity.
 */
package adwrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import admodel.FullScreenVideoAd;

public class FullScreenVideoAdWrapper extends TtAdWrapper implements FullScreenVideoAd {
    private final TTFullScreenVideoAd ad;

    public FullScreenVideoAdWrapper(TTFullScreenVideoAd ad) {
        super(ad.getMediaExtraInfo());
        this.ad = ad;
    }

    @Override
    public void show(Activity activity) {
        ad.showFullScreenVideoAd(activity);
    }
}
