// Stands in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A full-screen video (interstitial) ad: covers the activity until it is tapped. */
public class TTFullScreenVideoAd extends StandInAd {
    TTFullScreenVideoAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void showFullScreenVideoAd(Activity activity) {
        View view = newView(activity, Color.rgb(0x6A, 0x1B, 0x9A));
        view.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
