/*
 * Caches one interstitial ad per ad position: preload asks the shared loader for the position's
 * express full-screen video and stores it in a static map when it arrives, and show takes it out
 * and plays it over the activity ActivityStack holds. All calls go through the single Companion
 * instance, and each ad is used at most once.
 */
package com.talrobex.idiom.business.idiom;

import android.app.Activity;

import com.talrobex.ad.cache.AdBridgeLoader;

import java.util.HashMap;
import java.util.Map;

import adcallback.AdLoadCallback;
import admodel.ExpressFullScreenVideoAd;
import appcontext.AppContextHolder;
import common.ActivityStack;
import config.AdConfig;
import logging.Logger;

/** Holds the interstitial (chaping) ads preloaded per ad position until they are shown. */
public final class IdiomChaPingHolder {
    public static final Companion Companion = new Companion();

    /**
     * Maps each position to its loaded ad; a newer load for a position overwrites the older one,
     * and an entry stays until show removes it.
     */
    private static final Map<String, ExpressFullScreenVideoAd> ADS = new HashMap<>();

    private IdiomChaPingHolder() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Loads the position's interstitial and keeps it, replacing one not yet shown. */
        public void preload(final String position) {
            if (!AdConfig.INSTANCE.isAdEnabled()) {
                return;
            }
            AdBridgeLoader.LOADER.loadExpressFullScreenVideoAd(
                    AdBridgeLoader.param(AppContextHolder.getContext(), position, "chaping"),
                    new AdLoadCallback<ExpressFullScreenVideoAd>() {
                        @Override
                        public void onSuccess(ExpressFullScreenVideoAd ad) {
                            ADS.put(position, ad);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            Logger.info("ad_log", position + ": chaping preload failed, errorCode = " + code + ", errorMsg: " + message);
                        }
                    });
        }

        /** Shows the position's preloaded interstitial over the top activity, once; else nothing. */
        public void show(String position) {
            // The ad is removed before the checks, so an ad that finds no usable activity is
            // dropped rather than kept for a later show.
            ExpressFullScreenVideoAd ad = ADS.remove(position);
            Activity activity = ActivityStack.getInstance().activityRef == null ? null : ActivityStack.getInstance().activityRef.get();
            if (ad == null || activity == null || activity.isFinishing()) {
                Logger.info("ad_log", position + ": no chaping to show");
                return;
            }
            ad.show(activity);
        }
    }
}
