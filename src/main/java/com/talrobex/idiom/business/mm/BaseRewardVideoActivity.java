/*
 * Turns ad SDK callbacks into reward-video hooks for subclasses. Each onAd* callback writes a log
 * line under the "ad_log" tag, most with the ad source, and then calls a matching abstract
 * onReward* or onDataError method. When an ad shows, a subclass can supply an overlay view. That
 * view is attached to the SDK's video activity if that activity is the one ActivityStack holds,
 * and it is hidden after getOverlayDelayMillis. On an error, the same SDK activity is finished and
 * the overlay hidden before the subclass hook runs. getActivityClassNames decides which activities
 * count as the player for an ad source.
 */
package com.talrobex.idiom.business.mm;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import common.ActivityStack;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.talrobex.ad.activity.AbsRewardVideoActivityNew;
import com.talrobex.function.splash.SplashAdListener;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;

import adcore.AdInfo;
import admodel.RewardVideoAd;

import java.lang.ref.WeakReference;

import logging.Logger;

public abstract class BaseRewardVideoActivity extends AbsRewardVideoActivityNew implements SplashAdListener {
    /**
     * Null until showOverlay stores the view returned by getOverlayView. onAdError null-checks it
     * because an error can arrive before any ad was shown.
     */
    public View overlayView;

    /**
     * Only reached from the delayed task posted in showOverlay, after overlayView has been
     * assigned, so it skips the null check.
     */
    private void hideOverlay() {
        this.overlayView.setVisibility(View.GONE);
    }

    @Override
    public void onAdComplete(AdInfo ads) {
        Logger.log("ad_log", "reward video ad complete, source = " + ads.getSource());
        onRewardComplete(ads);
    }

    @Override
    @CallSuper
    public void onAdError(AdInfo ads, String errCode) {
        // A null ads skips the log and the activity lookup, but the overlay is still hidden and
        // the subclass hook still receives null.
        if (ads != null) {
            Logger.log("ad_log", "reward video error, source = " + ads.getSource() + ",errorMessage: " + errCode);
            finishMatchingActivity(ads.getSource());
        }
        View view = this.overlayView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Runs last, so a subclass that closes the screen here does so after the SDK activity and
        // the overlay are dealt with.
        onRewardError(ads,errCode);
    }

    @Override
    public void onAdReward(RewardVideoAd video) {
        Logger.log("ad_log", "reward video ad onAdReward, source = " + video.getSource());
        onRewardEarned(video);
    }

    @Override
    public void onAdShow(AdInfo ads) {
        Logger.log("ad_log", "reward video ad show, source = " + ads.getSource());
        // onRewardShowStart runs before the overlay is attached and onRewardShown after it, so
        // subclasses can act on either side of that step.
        onRewardShowStart(ads);
        showOverlay(ads.getSource());
        onRewardShown(ads);
    }

    @Override
    public void onAdDataError(String aId) {
        Logger.log("ad_log", "data error: , id = " + aId);
        onDataError(aId);
    }

    @Override
    public void onAdLoadFailed(AdInfo ads, int type, String errMsg) {
        // A null ads only suppresses the log; the hook is still called with null.
        if (ads != null) {
            Logger.log("ad_log", "load reward video failed, source = " + ads.getSource() + ", errorCode = " + type + ",errorMessage: " + errMsg);
        }
        onRewardLoadFailed(ads, type, errMsg);
    }

    @Override
    public void onAdLoaded(AdInfo ads) {
        Logger.log("ad_log", "load reward video succeed, source = " + ads.getSource());
        onRewardLoaded(ads);
    }

    @Override
    public void onAdFinish(@Nullable AdInfo ads) {
        closeAd(false);
    }

    @Override
    public void onAdClick(AdInfo ads) {
        Logger.log("ad_log", "reward video ad click, source = " + ads.getSource());
        onRewardClick(ads);
    }

    @Override
    public void onAdClose(AdInfo ads, boolean complete) {
        Logger.log("ad_log", "reward video ad close, source = " + ads.getSource());
        // Only a close before completion is forwarded; a close with complete set is logged and
        // nothing more.
        if (!complete) {
            onRewardClose(ads);
        }
    }

    @Override
    public void onAdLoadStart(String aid) {
        Logger.log("ad_log", "try load reward video: , id = " + aid);
        onRewardLoadStart(aid);
    }

    // Closes the SDK's own video activity if it is the one currently on top.
    public final void finishMatchingActivity(int adSource) {
        // The reference can be null or cleared, so both cases are checked before the class name is
        // compared.
        WeakReference<Activity> activityRef = ActivityStack.getInstance().activityRef;
        // contains is used because for source 2 the names string holds two class names joined
        // together, and a match on either one finishes the activity.
        if (activityRef != null && activityRef.get() != null && getActivityClassNames(adSource).contains(activityRef.get().getClass().getName())) {
            try {
                // Any exception from finish is swallowed, so onAdError still goes on to hide the
                // overlay and call the hook.
                activityRef.get().finish();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPageCreate(Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
    }

    // Class names of the SDK activities that play the video for the given ad source.
    public final String getActivityClassNames(int source) {
        if (source == 1) {
            return Stub_Standard_Portrait_Activity.class.getName();
        }
        if (source != 2) {
            return "";
        }
        return PortraitADActivity.class.getName() + RewardvideoPortraitADActivity.class.getName();
    }

    // Adds the overlay view on top of the SDK's video activity and hides it after a delay.
    public final void showOverlay(int source) {
        // The default getOverlayView returns null, so without an override nothing is shown and
        // overlayView stays as it was.
        if (getOverlayView() != null) {
            this.overlayView = getOverlayView();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST);
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Full width, content height, anchored at the top.
            layoutParams.gravity = Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            WeakReference<Activity> activityRef = ActivityStack.getInstance().activityRef;
            // The view is only attached when the top activity is the SDK player for this source.
            // Otherwise overlayView is stored but never added, and no hide timer is posted.
            if (activityRef != null && activityRef.get() != null && getActivityClassNames(source).contains(activityRef.get().getClass().getName())) {
                activityRef.get().addContentView(this.overlayView, layoutParams);
                long hideDelay = getOverlayDelayMillis();
                // With the default of 5000, the overlay is hidden five seconds after the ad shows.
                // A delay of zero or less leaves it visible unless onAdError hides it.
                if (hideDelay > 0) {
                    // hideOverlay sets the view GONE; it does not remove it from the activity.
                    this.overlayView.postDelayed(() -> this.hideOverlay(),hideDelay);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        return super.getPageName();
    }

    @Override
    public String getPageTitle() {
        return super.getPageTitle();
    }

    /**
     * Subclasses override this to supply the overlay. showOverlay calls it twice: once to test and
     * once to store the result.
     */
    public View getOverlayView() {
        return null;
    }

    public long getOverlayDelayMillis() {
        return 5000;
    }


    @Override
    public boolean isSkipEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Each abstract hook is called by its matching onAd* callback above, after that callback's log
     * line.
     */
    public abstract void onDataError(String str);

    public abstract void onRewardClick(AdInfo adInfo);

    public abstract void onRewardClose(AdInfo adInfo);

    public abstract void onRewardComplete(AdInfo adInfo);

    public abstract void onRewardEarned(RewardVideoAd rewardVideoAd);

    public abstract void onRewardError(AdInfo adInfo, String str);


    public abstract void onRewardLoadFailed(AdInfo adInfo, int i, String str);

    public abstract void onRewardLoadStart(String str);

    public abstract void onRewardLoaded(AdInfo adInfo);

    public abstract void onRewardShowStart(AdInfo adInfo);

    public abstract void onRewardShown(AdInfo adInfo);
}
