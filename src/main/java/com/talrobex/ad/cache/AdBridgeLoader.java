package com.talrobex.ad.cache;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.talrobex.ad.config.AdLoadParam;

import ad.toutiao.AdLoader;
import ad.toutiao.TtAdLoader;
import adcallback.AdLoadCallback;
import admodel.FeedAd;
import admodel.RewardVideoAd;
import config.AdConfig;
import logging.Logger;
import stats.Analytics;
import utils.DimenUtils;

/**
 * Bridges a screen and the ad loader: loads the feed ad of an ad position and, with autoShow, puts
 * its view into the screen's container. The static members are the way in for the other ads.
 */
public final class AdBridgeLoader {
    /** The app's one ad loader. */
    public static final AdLoader LOADER = new TtAdLoader();

    private final Builder builder;
    private FeedAd ad;
    private boolean requested;
    private boolean destroyed;

    private AdBridgeLoader(Builder builder) {
        this.builder = builder;
    }

    /** A load request for an ad position, with the code id AdConfig gives it. */
    public static AdLoadParam param(Context context, String position, String sourceName) {
        return new AdLoadParam(context, position, AdConfig.INSTANCE.getCodeId(position), sourceName);
    }

    /** Loads the reward video of an ad position. */
    public static void loadRewardVideo(Context context, String position, AdLoadCallback<RewardVideoAd> callback) {
        LOADER.loadRewardVideoAd2(param(context, position, "reward_video"), callback);
    }

    /** Loads the position's feed ad once; with ads off, or after onDestroy, it does nothing. */
    public void load() {
        if (requested || destroyed || !AdConfig.INSTANCE.isAdEnabled()) {
            return;
        }
        requested = true;
        final Context context = builder.context != null ? builder.context : builder.activity;
        LOADER.loadFeedAd(param(context, builder.position, "feed"), new AdLoadCallback<FeedAd>() {
            @Override
            public void onSuccess(FeedAd feedAd) {
                if (destroyed) {
                    return;
                }
                ad = feedAd;
                if (builder.autoShow) {
                    show(context);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Logger.info("ad_log", builder.position + ": bridge load failed, errorCode = " + code + ", errorMsg: " + message);
            }
        });
    }

    private void show(Context context) {
        ViewGroup container = builder.container;
        if (container == null || (builder.activity != null && builder.activity.isFinishing())) {
            return;
        }
        View view = ad.getAdView();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.useAdMargin) {
            int margin = DimenUtils.dpToPxInt(context, 12);
            params.setMargins(margin, margin, margin, margin);
        }
        container.removeAllViews();
        container.addView(view, params);
        if (builder.backgroundColor != 0) {
            container.setBackgroundColor(ContextCompat.getColor(context, builder.backgroundColor));
        }
        container.setVisibility(View.VISIBLE);
        if (builder.statKey != null) {
            Analytics.getInstance().onEvent(builder.statKey, "ad_show");
        }
    }

    /** Drops the ad and empties the container; a load still on its way is ignored. */
    public void onDestroy() {
        destroyed = true;
        ad = null;
        if (builder.container != null) {
            builder.container.removeAllViews();
        }
    }

    public static final class Builder {
        private Activity activity;
        private Context context;
        private boolean autoLoad;
        private boolean autoShow;
        private boolean useAdMargin = true;
        private String position;
        private ViewGroup container;
        @ColorRes
        private int backgroundColor;
        private String statKey;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** Load as soon as the loader is built. */
        public Builder setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        /** Put the ad into the container as soon as it loads. */
        public Builder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        public Builder setUseAdMargin(boolean useAdMargin) {
            this.useAdMargin = useAdMargin;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setAdPos(String position) {
            return setPosition(position);
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            return setContainer(container);
        }

        /** The container's colour while it shows the ad. */
        public Builder setBackgroundColor(@ColorRes int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /** Category of the ad's show event. */
        public Builder setStatKey(String statKey) {
            this.statKey = statKey;
            return this;
        }

        public AdBridgeLoader build() {
            AdBridgeLoader loader = new AdBridgeLoader(this);
            if (autoLoad) {
                loader.load();
            }
            return loader;
        }
    }
}
