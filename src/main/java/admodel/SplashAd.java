package admodel;

import android.view.View;

import adcore.AdInfo;

/** A splash ad: the view the splash screen shows. */
public interface SplashAd extends AdInfo {
    View getSplashView();
}
