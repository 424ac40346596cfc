/*
 * Coin video screen that reads an analytics event name from its launch intent and logs an event
 * each time an ad is clicked or shown. createIntent packs the ad position, event name, text
 * resource id and image resource id. This class reads only the event name, which it keeps in
 * statistics for both ad callbacks.
 */
package com.talrobex.idiom.business.servant.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.talrobex.idiom.business.mm.CoinVideoActivity;

import adcore.AdInfo;

import adutil.AdUtils;

import appcontext.AppContextHolder;

import stats.Analytics;

public final class ServantRewardVideoActivity extends CoinVideoActivity {
    public static final ServantRewardVideoActivity.Companion Companion = new ServantRewardVideoActivity.Companion();
    public static final class Companion {
        public Companion() {
        }
        /**
         * The intent uses the application context from AppContextHolder, so no caller context is
         * needed to build it.
         */
        public final Intent createIntent(String adPos, String statType, @StringRes int textRes, @DrawableRes int imageRes) {
            final Intent intent = new Intent(AppContextHolder.getContext(), ServantRewardVideoActivity.class);
            intent.putExtra("extra_statistics", statType);
            intent.putExtra("extra_ad_pos", adPos);
            intent.putExtra("extra_text_res", textRes);
            intent.putExtra("extra_image_res", imageRes);

            return intent;
        }
    }
    public String statistics;
    public ServantRewardVideoActivity() {
        // Starting empty keeps statistics non-null, even if an ad callback runs before
        // onActivityCreate.
        this.statistics = "";
    }
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        String stringExtra;
        // A launch without this extra keeps the name empty rather than null.
        if ((stringExtra = this.getIntent().getStringExtra("extra_statistics")) == null) {
            stringExtra = "";
        }
        this.statistics = stringExtra;
    }
    @Override
    public void onAdClicked(AdInfo ad) {
        if (ad != null) {
            // The event value is the source, then "_click_", then the formatted price; for a null
            // ad nothing is logged.
            Analytics.getInstance().logEvent(this.statistics, String.format("%s_click_%s", ad.getSource(), AdUtils.formatPrice(ad.getPrice(), ad.getCurrency())));
        }
    }
    @Override
    public void onVideoShown(AdInfo ad) {
        if (ad != null) {
            // Same layout as the click event, with "_show_" in the middle; a null ad is skipped.
            Analytics.getInstance().logEvent(this.statistics, String.format("%s_show_%s", ad.getSource(), AdUtils.formatPrice(ad.getPrice(), ad.getCurrency())));
        }
    }
}
