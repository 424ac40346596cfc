// Stands in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A feed (stream) ad: one view the app places in its layout. */
public class TTFeedAd extends StandInAd {
    private View view;

    TTFeedAd(Context context, String codeId) {
        super(context, codeId);
    }

    public View getAdView() {
        if (view == null) {
            view = newView(context, Color.rgb(0x2E, 0x7D, 0x32));
        }
        return view;
    }
}
