/*
 * Robolectric tests that AdBridgeLoader and IdiomChaPingHolder put loaded ads on screen. A feed ad
 * is added to its container and removed by onDestroy. A preloaded interstitial opens in the ad
 * player activity and serves a single show. Each test drains the main looper after a load so
 * queued callbacks run. Robolectric records the player's intent without launching it, so the test
 * builds the player from that intent.
 */
package com.talrobex.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.talrobex.idiom.business.idiom.IdiomChaPingHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's ad layer puts loaded ads on screen: a feed ad in its container, an interstitial on top. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeLoaderTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void loadPutsTheFeedAdIntoItsContainerAndOnDestroyTakesItOut() {
    FrameLayout container = new FrameLayout(activity);
    activity.setContentView(container);
    // Built as NewUserDialog builds it.
    AdBridgeLoader loader = new AdBridgeLoader.Builder().setActivity(activity).setContext(activity)
        .setAutoLoad(false).setAutoShow(true).setPosition("new_user_b").setContainer(container)
        .setBackgroundColor(android.R.color.white).build();
    // autoLoad is off, so nothing loads until this call; with autoShow on, the ad then lands in
    // the container without a separate show call.
    loader.load();
    idle();

    assertEquals(1, container.getChildCount());
    View ad = container.getChildAt(0);
    assertTrue(ad.isShown());
    assertEquals("Ad 946100002", ((TextView) ad).getText().toString());
    // The white colour resource ends up as the container's background, not the ad view's.
    assertEquals(0xFFFFFFFF, ((ColorDrawable) container.getBackground()).getColor());

    loader.onDestroy();
    assertEquals(0, container.getChildCount());
  }

  @Test
  public void preloadedInterstitialShowsOverTheTopActivityOnce() {
    IdiomChaPingHolder.Companion.preload("idiom_gold_reward_chaping");
    idle();

    // It plays in the SDK's player, opened over the top activity, until tapped.
    IdiomChaPingHolder.Companion.show("idiom_gold_reward_chaping");
    Activity player = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    View ad = ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
    assertTrue(ad.isShown());
    assertEquals("Ad 946200001", ((TextView) ad).getText().toString());

    // Tapping the ad finishes the player. A second show then starts no activity, so one preload
    // serves exactly one show.
    ad.performClick();
    assertTrue(player.isFinishing());
    IdiomChaPingHolder.Companion.show("idiom_gold_reward_chaping");
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
