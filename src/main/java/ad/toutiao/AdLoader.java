package ad.toutiao;

import com.talrobex.ad.config.AdLoadParam;

import adcallback.AdLoadCallback;
import admodel.ExpressFullScreenVideoAd;
import admodel.FeedAd;
import admodel.FullScreenVideoAd;
import admodel.NativeExpressAd;
import admodel.RewardVideoAd;
import admodel.SplashAd;

/** Loads each kind of ad for a slot and hands the loaded ad, or the error, to the callback. */
public interface AdLoader {
    void loadFeedAd(AdLoadParam param, AdLoadCallback<FeedAd> callback);

    void loadFullScreenVideoAd2(AdLoadParam param, AdLoadCallback<FullScreenVideoAd> callback);

    void loadSplashAd2(AdLoadParam param, AdLoadCallback<SplashAd> callback);

    void loadNativeExpressAd2(AdLoadParam param, AdLoadCallback<NativeExpressAd> callback);

    void loadExpressFullScreenVideoAd(AdLoadParam param, AdLoadCallback<ExpressFullScreenVideoAd> callback);

    void loadRewardVideoAd2(AdLoadParam param, AdLoadCallback<RewardVideoAd> callback);
}
