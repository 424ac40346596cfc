/*
 * Shows RewardGoldDialog through its companion's show2 and showAsync and follows the double-reward
 * path to its end. A click on the double button starts a coin video page, which starts the ad
 * player; watchVideo builds each started activity in turn, then tears the player down and idles so
 * the page's response runs. The double reward goes through a GameServer named by
 * ServerConfig.apiUrl, and stopping that server forces the failure branch. Whether ads are on is
 * read from AdConfig's lazily built Properties table, which a test edits through reflection and
 * tearDown restores.
 */
package idiom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.mm.CoinVideoActivity;
import com.talrobex.idiom.business.mm.RewardVideoTest;

import config.AdConfig;
import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.ServerConfig;

/** The gold reward dialog as show2 and showAsync show it. */
@RunWith(RobolectricTestRunner.class)
public class RewardGoldDialogTest {
  private AppCompatActivity activity;
  private GameServer server;

  @Before
  public void setUp() throws Exception {
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    server = new GameServer(0).start();
    ServerConfig.apiUrl = server.getUrl();
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
    // The table belongs to the AdConfig singleton, so turning ads off in one test would otherwise
    // carry into the next.
    adTable().setProperty("ad_enabled", "true");
  }

  private static Properties adTable() throws Exception {
    // A Kotlin by-lazy property keeps its Lazy in a field with a $delegate suffix; getValue builds
    // the table on first use and returns that same one afterwards.
    Field field = AdConfig.class.getDeclaredField("table$delegate");
    field.setAccessible(true);
    return (Properties) ((Lazy<?>) field.get(AdConfig.INSTANCE)).getValue();
  }

  /** Plays the video the double button started, through to its end. */
  private void watchVideo() {
    // The double button starts CoinVideoActivity from the test activity; its intent is taken here
    // and the page built from it.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    CoinVideoActivity page = Robolectric.buildActivity(CoinVideoActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ActivityController<Stub_Standard_Portrait_Activity> player = Robolectric.buildActivity(
        Stub_Standard_Portrait_Activity.class, shadowOf(page).getNextStartedActivity()).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // Pausing, stopping and destroying the player closes the video, and the idle after it runs
    // what the page queues in response.
    player.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private RewardGoldDialog latest() {
    return (RewardGoldDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void doubleWatchesAVideoThenShowsTheTotal() throws Exception {
    // 12750 coins read as 12.7K on the only-want button: one decimal, cut rather than rounded.
    RewardGoldDialog.companion.show2(activity, 12750, 0);
    shadowOf(Looper.getMainLooper()).idle();
    RewardGoldDialog dialog = latest();
    assertEquals("不要双倍，只领12.7K元宝", dialog.getBinding().onlyWant.getText().toString());
    // With ads on, the ad container holds one view.
    assertEquals(1, dialog.getBinding().adContainer.getChildCount());

    dialog.getBinding().receiveDouble.performClick();
    watchVideo();
    // The total dialog appears only after the server answers, so the test polls for it rather than
    // idling once; the gold dialog is gone by then and the total reads 12.8K.
    RewardVideoTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleRewardDialog);
    assertFalse(dialog.isShowing());
    Dialog total = ShadowDialog.getLatestDialog();
    assertEquals("12.8K", ((TextView) total.findViewById(R.id.amount)).getText().toString());
  }

  @Test
  public void failedDoubleToastsAndOnlyWantCloses() throws Exception {
    RewardGoldDialog.companion.show2(activity, 100, 1);
    RewardGoldDialog dialog = latest();
    server.stop();
    dialog.getBinding().receiveDouble.performClick();
    watchVideo();
    // With the server stopped the double fails with a net_error toast, and the gold dialog stays
    // open for the single reward.
    RewardVideoTest.waitFor(() -> activity.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(dialog.isShowing());
    dialog.getBinding().onlyWant.performClick();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void withAdsOffShow2ShowsThePlainReward() throws Exception {
    // ad_enabled "false" makes show2 skip the gold dialog and its video and show
    // SimpleRewardDialog directly.
    adTable().setProperty("ad_enabled", "false");
    RewardGoldDialog.companion.show2(activity, 300, 0);
    assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleRewardDialog);
  }

  @Test
  public void showAsyncResumesWithTheVideoCoinsOrMinusOne() throws Exception {
    List<Object> results = new ArrayList<>();
    // A hand-written continuation stands in for a suspending caller; a successful Kotlin Result
    // reaches resumeWith as the bare value, so results holds plain Integers.
    Continuation<Integer> caller = new Continuation<Integer>() {
      @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
      @Override public void resumeWith(Object result) { results.add(result); }
    };
    RewardGoldDialog.companion.showAsync(activity, "idiom_reward_gold_double_v", R.drawable.icon_idiom_reward_gold,
        "hongbaoshu", caller);
    latest().getBinding().receiveDouble.performClick();
    watchVideo();
    // With the "hongbaoshu" scene the video yields 100 coins and the caller resumes with that
    // number.
    assertEquals(100, results.get(0));

    RewardGoldDialog.companion.showAsync(activity, "idiom_reward_gold_double_v", R.drawable.icon_idiom_reward_gold,
        "other", caller);
    // Closing without a video resumes the caller with -1.
    latest().getBinding().close.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(-1, results.get(1));
  }
}
