// Stands in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A native express ad: the SDK renders it into a view, which is null until render(). */
public class TTNativeExpressAd extends StandInAd {
    private View view;

    TTNativeExpressAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void render() {
        if (view == null) {
            view = newView(context, Color.rgb(0x15, 0x65, 0xC0));
        }
    }

    public View getExpressAdView() {
        return view;
    }
}
