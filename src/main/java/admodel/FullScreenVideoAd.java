package admodel;

import android.app.Activity;

import adcore.AdInfo;

/** A full-screen video ad, shown over an activity. */
public interface FullScreenVideoAd extends AdInfo {
    void show(Activity activity);
}
