// Stands in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

/** A full-screen video (interstitial) ad: plays in the SDK's player over the activity until it is tapped. */
public class TTFullScreenVideoAd extends StandInAd {
    TTFullScreenVideoAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void showFullScreenVideoAd(Activity activity) {
        Stub_Standard_Portrait_Activity.showAd(activity, "Ad " + codeId);
    }
}
