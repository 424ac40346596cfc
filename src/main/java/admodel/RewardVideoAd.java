package admodel;

import android.app.Activity;

import adcore.AdInfo;

/** A reward video ad: shown over an activity, it tells the listener how the viewing goes. */
public interface RewardVideoAd extends AdInfo {
    void show(Activity activity, Listener listener);

    interface Listener {
        void onAdShow();

        /** The network has verified the reward. */
        void onReward();

        void onComplete();

        /** The video failed while playing. */
        void onError();

        void onClick();

        void onClose();
    }
}
