// Stands in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A splash ad: one view the splash screen shows. */
public class TTSplashAd extends StandInAd {
    private View view;

    TTSplashAd(Context context, String codeId) {
        super(context, codeId);
    }

    public View getSplashView() {
        if (view == null) {
            view = newView(context, Color.rgb(0xEF, 0x6C, 0x00));
        }
        return view;
    }
}
