package com.talrobex.ad.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.activity.BaseActivity;
import com.talrobex.function.splash.SplashAdListener;
import com.talrobex.idiom.business.idiom.IdiomChaPingHolder;

import adcallback.AdLoadCallback;
import admodel.RewardVideoAd;
import config.AdConfig;

/**
 * A page that plays the reward video of its ad position (extra_ad_pos): it loads the video through
 * the ad layer, shows it, and reports every event to its SplashAdListener methods. Behind the
 * video it shows a title and an icon.
 */
public abstract class AbsRewardVideoActivityNew extends BaseActivity implements SplashAdListener {
    /** The interstitial shown when a page closes after its video; null shows none. */
    public static String rewardDoneTag;

    public String adPosition;
    /** The loaded video's eCPM, what a coin reward pays. */
    public int cpm;
    public View rootView;
    public TextView titleView;
    public ImageView iconView;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onPageCreate(@Nullable Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
        setContentView(createContentView());
        initData();
        initView();
        iconView.setVisibility(isCoinRewardPosition() ? View.VISIBLE : View.GONE);
        if (rewardDoneTag != null) {
            IdiomChaPingHolder.Companion.preload(rewardDoneTag);
        }
        loadVideo();
    }

    private View createContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(this);
        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        content.addView(iconView);
        content.addView(titleView);
        FrameLayout root = new FrameLayout(this);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView = root;
        return root;
    }

    /** Reads the intent; subclasses read their own extras, then call this. */
    public void initData() {
        adPosition = getIntent().getStringExtra("extra_ad_pos");
    }

    /** Fills rootView, titleView and iconView. */
    public void initView() {
    }

    private void loadVideo() {
        onAdLoadStart(adPosition);
        if (adPosition == null || AdConfig.INSTANCE.getCodeId(adPosition) == null) {
            onAdDataError(adPosition);
            return;
        }
        AdBridgeLoader.loadRewardVideo(this, adPosition, new AdLoadCallback<RewardVideoAd>() {
            @Override
            public void onSuccess(RewardVideoAd ad) {
                if (isActivityDestroyed()) {
                    return;
                }
                cpm = (int) ad.getPrice();
                onAdLoaded(ad);
                play(ad);
            }

            @Override
            public void onFailed(int code, String message) {
                onAdLoadFailed(null, code, message);
            }
        });
    }

    private void play(RewardVideoAd ad) {
        ad.show(this, new RewardVideoAd.Listener() {
            private boolean complete;

            @Override
            public void onAdShow() {
                AbsRewardVideoActivityNew.this.onAdShow(ad);
            }

            @Override
            public void onReward() {
                onAdReward(ad);
            }

            @Override
            public void onComplete() {
                complete = true;
                onAdComplete(ad);
            }

            @Override
            public void onError() {
                onAdError(ad, "video error");
            }

            @Override
            public void onClick() {
                onAdClick(ad);
            }

            @Override
            public void onClose() {
                onAdClose(ad, complete);
                if (complete) {
                    onAdFinish(ad);
                }
            }
        });
    }

    /** Leaves the page; after a video that was not an error the reward-done interstitial shows. */
    public void closeAd(boolean useError) {
        if (!useError && rewardDoneTag != null) {
            IdiomChaPingHolder.Companion.show(rewardDoneTag);
        }
        finish();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether this position's video pays coins; the coin icon shows only then. */
    public boolean isCoinRewardPosition() {
        return false;
    }

    /** Whether back may leave the page while the video plays. */
    public boolean isSkipEnabled() {
        return true;
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isSkipEnabled()) {
            super.onBackPressed();
        }
    }
}
