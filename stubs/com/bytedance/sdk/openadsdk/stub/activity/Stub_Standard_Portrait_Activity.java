// Stands in for the Toutiao ad SDK's video player activity, which can't be had here.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Plays a reward video: once on screen it reports show, then reward and completion, and closes
 * itself; a tap on the video is a click; its close is reported when it is gone. A video that can't
 * stream (no network as it starts) reports a video error instead, and nothing after it. Started
 * with an ad's label, it plays a full-screen ad until that is tapped.
 */
public class Stub_Standard_Portrait_Activity extends Activity {
    private static final String EXTRA_AD = "ad";
    private static TTRewardVideoAd.RewardAdInteractionListener next;

    private TTRewardVideoAd.RewardAdInteractionListener listener;
    private boolean shown;

    /** Opens the player over the given activity for one video. */
    public static void play(Activity from, TTRewardVideoAd.RewardAdInteractionListener listener) {
        next = listener;
        from.startActivity(new Intent(from, Stub_Standard_Portrait_Activity.class));
    }

    /** Opens the player over the given activity for one full-screen ad, shown with this label. */
    public static void showAd(Activity from, String label) {
        from.startActivity(new Intent(from, Stub_Standard_Portrait_Activity.class).putExtra(EXTRA_AD, label));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ad = getIntent().getStringExtra(EXTRA_AD);
        TextView video = new TextView(this);
        video.setTextColor(Color.WHITE);
        video.setGravity(Gravity.CENTER);
        setContentView(video);
        if (ad != null) {
            video.setText(ad);
            video.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
            video.setOnClickListener(v -> finish());
            return;
        }
        listener = next;
        next = null;
        video.setText("Video");
        video.setBackgroundColor(Color.BLACK);
        video.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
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
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                TTRewardVideoAd.RewardAdInteractionListener failed = listener;
                listener = null;
                failed.onVideoError();
                return;
            }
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
