package com.talrobex.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
    loader.load();
    idle();

    assertEquals(1, container.getChildCount());
    View ad = container.getChildAt(0);
    assertTrue(ad.isShown());
    assertEquals("Ad 946100002", ((TextView) ad).getText().toString());
    assertEquals(0xFFFFFFFF, ((ColorDrawable) container.getBackground()).getColor());

    loader.onDestroy();
    assertEquals(0, container.getChildCount());
  }

  @Test
  public void preloadedInterstitialShowsOverTheTopActivityOnce() {
    ViewGroup content = activity.findViewById(android.R.id.content);
    int before = content.getChildCount();
    IdiomChaPingHolder.Companion.preload("idiom_gold_reward_chaping");
    idle();

    IdiomChaPingHolder.Companion.show("idiom_gold_reward_chaping");
    assertEquals(before + 1, content.getChildCount());
    View ad = content.getChildAt(before);
    assertTrue(ad.isShown());

    ad.performClick();
    IdiomChaPingHolder.Companion.show("idiom_gold_reward_chaping");
    assertEquals(before, content.getChildCount());
  }
}
