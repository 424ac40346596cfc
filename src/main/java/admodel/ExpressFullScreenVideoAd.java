package admodel;

import android.app.Activity;

import adcore.AdInfo;

/** An express full-screen video ad (the interstitial), shown over an activity. */
public interface ExpressFullScreenVideoAd extends AdInfo {
    void show(Activity activity);
}
