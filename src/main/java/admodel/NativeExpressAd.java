package admodel;

import android.view.View;

import adcore.AdInfo;

/** A native express ad, rendered by the network into a view. */
public interface NativeExpressAd extends AdInfo {
    View getAdView();
}
