package admodel;

import android.view.View;

import adcore.AdInfo;

/** A feed ad: a view the app places in its own layout. */
public interface FeedAd extends AdInfo {
    View getAdView();
}
