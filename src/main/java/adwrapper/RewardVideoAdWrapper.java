/*
 * Adapts a Toutiao SDK reward video ad to RewardVideoAd: show turns each of the SDK's interaction
 * callbacks into the matching Listener event, then starts playback.
 */
package adwrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import admodel.RewardVideoAd;

public class RewardVideoAdWrapper extends TtAdWrapper implements RewardVideoAd {
    private final TTRewardVideoAd ad;

    public RewardVideoAdWrapper(TTRewardVideoAd ad) {
        super(ad.getMediaExtraInfo());
        this.ad = ad;
    }

    @Override
    public void show(Activity activity, final Listener listener) {
        // The listener is attached before showRewardVideoAd, so the first events of playback
        // already reach it.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // Only a verified reward is passed on: a failed verification produces no event, so
                // onReward means the reward is confirmed.
                if (rewardVerify) {
                    listener.onReward();
                }
            }

            @Override
            public void onVideoComplete() {
                listener.onComplete();
            }

            @Override
            public void onVideoError() {
                listener.onError();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onClick();
            }

            @Override
            public void onAdClose() {
                listener.onClose();
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
