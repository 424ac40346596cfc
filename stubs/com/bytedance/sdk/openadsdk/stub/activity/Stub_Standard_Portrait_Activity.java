// Stands in for the Toutiao ad SDK's video player activity, which can't be had here.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Plays a reward video: once on screen it reports show, then reward and completion, and closes
 * itself; a tap on the video is a click; its close is reported when it is gone.
 */
public class Stub_Standard_Portrait_Activity extends Activity {
    private static TTRewardVideoAd.RewardAdInteractionListener next;

    private TTRewardVideoAd.RewardAdInteractionListener listener;
    private boolean shown;

    /** Opens the player over the given activity for one video. */
    public static void play(Activity from, TTRewardVideoAd.RewardAdInteractionListener listener) {
        next = listener;
        from.startActivity(new Intent(from, Stub_Standard_Portrait_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = next;
        next = null;
        TextView video = new TextView(this);
        video.setText("Video");
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        video.setGravity(Gravity.CENTER);
        video.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        setContentView(video);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shown || listener == null) {
            return;
        }
        shown = true;
        listener.onAdShow();
        getWindow().getDecorView().post(() -> {
            listener.onRewardVerify(true);
            listener.onVideoComplete();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
