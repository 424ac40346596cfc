// Stands in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** What the stand-in's ads share: the slot they were loaded for, their bid and a plain ad view. */
abstract class StandInAd {
    /** Every stand-in ad bids this eCPM, in fen. */
    static final int PRICE = 100;

    final Context context;
    final String codeId;

    StandInAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", PRICE);
        return info;
    }

    /** The ad itself: a coloured panel labelled with its code id. */
    View newView(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad " + codeId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
