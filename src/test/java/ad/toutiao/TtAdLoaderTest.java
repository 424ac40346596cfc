/*
 * Robolectric tests of loading ads through AdBridgeLoader and TtAdLoader. Each load reports into
 * an Outcome callback, the main looper is drained so queued callbacks run, and the test then
 * checks whether the ad or the error code was filled. Robolectric records started intents without
 * launching them, so the success test builds the player activity by hand and records the
 * listener's calls in order. The failure test covers a position with no entry and a splash load
 * made while offline.
 */
package ad.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.ad.config.AdLoadParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import adcallback.AdLoadCallback;
import adcore.AdInfo;
import admodel.RewardVideoAd;
import admodel.SplashAd;
import adwrapper.RewardVideoAdWrapper;

/** TtAdLoader hands a loaded ad, wrapped, or the SDK's error to the app's callback. */
@RunWith(RobolectricTestRunner.class)
public class TtAdLoaderTest {
  /**
   * Keeps the values from the last callback. code is an Integer, so null means onFailed never ran,
   * which the tests check with assertNull.
   */
  static class Outcome<T> implements AdLoadCallback<T> {
    T ad;
    Integer code;
    String message;

    @Override public void onSuccess(T ad) { this.ad = ad; }
    @Override public void onFailed(int code, String message) { this.code = code; this.message = message; }
  }

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * Runs everything queued on the main looper, so posted callbacks and activity starts happen
   * before the assertions.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void rewardVideoOfAListedPositionLoadsWrappedAndPlaysThrough() {
    Outcome<RewardVideoAd> outcome = new Outcome<>();
    AdBridgeLoader.loadRewardVideo(activity, "idiom_reward_cash_v", outcome);
    idle();

    assertNull(outcome.code);
    assertTrue(outcome.ad instanceof RewardVideoAdWrapper);
    // The wrapper still reports the source of the loaded ad and a price above zero.
    assertEquals(AdInfo.SOURCE_TOUTIAO, outcome.ad.getSource());
    assertTrue(outcome.ad.getPrice() > 0);

    List<String> heard = new ArrayList<>();
    outcome.ad.show(activity, new RewardVideoAd.Listener() {
      @Override public void onAdShow() { heard.add("show"); }
      @Override public void onReward() { heard.add("reward"); }
      @Override public void onClick() { heard.add("click"); }
      @Override public void onComplete() { heard.add("complete"); }
      @Override public void onError() { heard.add("error"); }
      @Override public void onClose() { heard.add("close"); }
    });
    // The video plays in the SDK's player, which closes itself when done.
    ActivityController<Stub_Standard_Portrait_Activity> player =
        Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, shadowOf(activity).getNextStartedActivity()).setup();
    // Once the player is set up, draining the looper lets the video play through until the player
    // finishes itself.
    idle();
    assertTrue(player.get().isFinishing());
    player.pause().stop().destroy();
    // The order is checked too: show, reward, complete, close, with no click and no error for a
    // video that plays through.
    assertEquals(Arrays.asList("show", "reward", "complete", "close"), heard);
  }

  @Test
  public void failuresReachOnFailedWithTheirCodeAndMessage() {
    // A position the table doesn't list has no code id: the SDK's error is handed on as it is.
    Outcome<RewardVideoAd> unlisted = new Outcome<>();
    AdBridgeLoader.loadRewardVideo(activity, "no_such_position", unlisted);
    idle();
    assertNull(unlisted.ad);
    assertEquals(Integer.valueOf(TTAdNative.ERROR_CODE_ID), unlisted.code);
    assertEquals("ad slot has no code id", unlisted.message);

    // Offline, a splash times out, which TtAdLoader reports as code 0.
    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Clearing the active network makes the device look offline to ConnectivityManager for the
    // splash load that follows.
    shadowOf(cm).setActiveNetworkInfo(null);
    Outcome<SplashAd> splash = new Outcome<>();
    new TtAdLoader().loadSplashAd2(new AdLoadParam(activity, "splash", "946400001", "splash"), splash);
    idle();
    assertNull(splash.ad);
    // The code is compared as an Integer because Outcome stores the boxed value.
    assertEquals(Integer.valueOf(0), splash.code);
    assertEquals("time out", splash.message);
  }
}
