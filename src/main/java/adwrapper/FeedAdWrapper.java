/*
 * Adapts a Toutiao SDK feed ad to FeedAd, taking both the view and the price info from the wrapped
 * ad.
 */
package adwrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import admodel.FeedAd;

public class FeedAdWrapper extends TtAdWrapper implements FeedAd {
    private final TTFeedAd ad;

    public FeedAdWrapper(TTFeedAd ad) {
        super(ad.getMediaExtraInfo());
        this.ad = ad;
    }

    @Override
    public View getAdView() {
        return ad.getAdView();
    }
}
