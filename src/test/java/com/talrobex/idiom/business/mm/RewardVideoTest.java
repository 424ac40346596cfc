/*
 * Exercises the reward-video pages as RewardManager starts them: a host activity asks for a video,
 * the test builds the recorded page, then the SDK stub player that page starts, and plays the
 * player's lifecycle to the end. The task callback collects each RewardTask in order, and
 * analytics events are read from the log tag "analytics". Because money data is app-wide LiveData,
 * setUp clears it by reflection so each test sees the load the reward triggers. The waitFor
 * helper, shared with other tests, polls while idling the main looper so background results land.
 */
package com.talrobex.idiom.business.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.mm.data.MakeMoneyData;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.business.servant.ui.ServantRewardVideoActivity;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import config.ServerConfig;

/** CoinVideoActivity and ServantRewardVideoActivity, started as RewardManager starts them. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
  private Activity host;
  private GameServer server;
  /**
   * Filled by the showRewardVideo callback in start; index 0 is the first video's task, index 1
   * the next.
   */
  private final List<RewardManager.RewardTask> tasks = new ArrayList<>();

  /** A page that gives an overlay, as a subclass may. */
  public static class OverlayVideoActivity extends CoinVideoActivity {
    @Override
    public View getOverlayView() {
      return new TextView(this);
    }
  }

  @Before
  public void setUp() throws Exception {
    host = Robolectric.buildActivity(Activity.class).setup().get();
    server = new GameServer(0).start();
    ServerConfig.apiUrl = server.getUrl();
    // The money data is app-wide: start with none loaded, whatever tests ran before.
    java.lang.reflect.Field data = MakeMoneyCenter.class.getDeclaredField("moneyData");
    // setAccessible lets the test read the field regardless of its visibility; get(null) works
    // because the field is static.
    data.setAccessible(true);
    ((androidx.lifecycle.MutableLiveData<?>) data.get(null)).setValue(null);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Polls up to 250 times with 20 ms sleeps, about 5 s, idling the main looper each pass so posted
   * results are delivered.
   */
  public static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Checked once more after the loop so a timeout fails the test instead of passing silently.
    assertTrue(done.getAsBoolean());
  }

  /** Opens the page RewardManager started from the host, and the SDK player it opens in turn. */
  static ActivityController<Stub_Standard_Portrait_Activity> open(Intent intent, Class<? extends Activity> page,
      List<Activity> pages) {
    // Uses the intent RewardManager produced so the page sees the same extras as in the app.
    Activity video = Robolectric.buildActivity(page, intent).setup().get();
    pages.add(video);
    // The page starts the player from posted work, so the looper must run before the started
    // intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent player = shadowOf(video).getNextStartedActivity();
    // Null when the page started no player, as happens when the video cannot load.
    return player == null ? null : Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, player).setup();
  }

  /** Plays the position's video from the host, the network going as the video starts when offlineAtPlay. */
  private CoinVideoActivity start(String position, boolean offlineAtPlay) {
    // The Kotlin callback must return Unit; it only records the task for later asserts.
    RewardManager.showRewardVideo(host, position, null, R.string.reward_video_other, R.drawable.icon_video_coin,
        task -> { tasks.add(task); return Unit.INSTANCE; });
    // The action extra is added so the test can check the page echoes it back in its result
    // intent.
    Intent intent = shadowOf(host).getNextStartedActivity().putExtra("extra_task_action", "act");
    ActivityController<CoinVideoActivity> page = Robolectric.buildActivity(CoinVideoActivity.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // No started activity means the page gave up before playing, as in the offline case.
    Intent next = shadowOf(page.get()).getNextStartedActivity();
    if (next != null) {
      // The player covers the page; as it finishes the page is back on top, then it is destroyed.
      page.pause();
      if (offlineAtPlay) {
        // Set after the page pauses and before the player is built, so the network drops at the
        // moment playback begins.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
      }
      ActivityController<Stub_Standard_Portrait_Activity> player =
          Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, next).setup();
      shadowOf(Looper.getMainLooper()).idle();
      // The stub player finishes itself once it has played, which is what returns control to the
      // page.
      assertTrue(player.get().isFinishing());
      page.resume();
      // Destroying the player afterward is the video's end from the page's point of view.
      player.pause().stop().destroy();
    }
    return page.get();
  }

  /**
   * Keeps only the message text, e.g. "cash_reward_ad: page_show".
   */
  private static List<String> events() {
    return ShadowLog.getLogsForTag("analytics").stream().map(l -> l.msg).collect(Collectors.toList());
  }

  /**
   * The watched cash video yields result code 1000 with cpm 100, a coin task for 100, an analytics
   * page_show, the reward-done interstitial, and a money refresh in two steps.
   */
  @Test
  public void watchedVideoPaysItsCpmAndRefreshesTheMoney() throws Exception {
    CoinVideoActivity page = start("idiom_reward_cash_v", false);
    assertTrue(page.isFinishing());
    // 1000 marks a watched video; it differs from the 1001 seen on the error path.
    assertEquals(1000, shadowOf(page).getResultCode());
    assertEquals("act", shadowOf(page).getResultIntent().getStringExtra("extra_task_action"));
    assertEquals(100, shadowOf(page).getResultIntent().getIntExtra("cpm", 0));
    assertEquals(1, tasks.size());
    assertEquals(100, ((RewardManager.RewardTask.CoinRewardTask) tasks.get(0)).getCoin());
    assertTrue(events().contains("cash_reward_ad: page_show"));
    assertEquals(View.VISIBLE, page.iconView.getVisibility());
    // The reward-done interstitial plays over the page the user returns to, until tapped.
    Activity chaping = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class,
        shadowOf(page).getNextStartedActivity()).setup().get();
    // The stub shows its ad as the first child of the content view.
    TextView ad = (TextView) ((android.view.ViewGroup) chaping.findViewById(android.R.id.content)).getChildAt(0);
    assertTrue(ad.isShown());
    assertEquals("Ad 946200002", ad.getText().toString());
    ad.performClick();
    assertTrue(chaping.isFinishing());

    // The coins now, the whole money data 2 s later.
    waitFor(() -> MakeMoneyCenter.instance.getMoneyLiveData().getValue() != null);
    // Just after the reward only the coins are set; the invite code stays null until the full
    // refresh 2 s later.
    assertNull(MakeMoneyCenter.instance.getMoneyLiveData().getValue().getInviteCode());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    waitFor(() -> MakeMoneyCenter.instance.getMoneyLiveData().getValue().getInviteCode() != null);
  }

  /**
   * Three ways to end without a reward: the network dropping at play, a video that cannot load
   * while still offline, and back pressed after onRewardEarned(null).
   */
  @Test
  public void errorBackAndOfflineLeaveNoReward() throws Exception {
    CoinVideoActivity failed = start("idiom_reward_cash_v", true);
    assertTrue(failed.isFinishing());
    // 1001 is the failure result, paired with the video-error toast and the idle task.
    assertEquals(1001, shadowOf(failed).getResultCode());
    assertEquals(host.getString(R.string.mm_video_error), ShadowToast.getTextOfLatestToast());
    assertSame(RewardManager.RewardTask.IdleRewardTask.instance, tasks.get(0));
    assertNull(shadowOf(failed).getNextStartedActivity());

    // Still offline, the next video does not load.
    CoinVideoActivity offline = start("reward_treasure_box", false);
    // Offline, the page finishes at once with the network-error toast, hides its icon and starts
    // no player.
    assertTrue(offline.isFinishing());
    assertEquals(host.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, offline.iconView.getVisibility());
    // The treasure-box position reports its own page name for analytics.
    assertEquals("swimming_bag_ad", offline.getPageName());

    // Built directly, not through RewardManager, to test back pressed on a page that got only a
    // null reward.
    CoinVideoActivity back = Robolectric.buildActivity(CoinVideoActivity.class,
        CoinVideoActivity.createIntent("idiom_reward_cash_v")).setup().get();
    back.onRewardEarned(null);
    back.onBackPressed();
    assertEquals(0, shadowOf(back).getResultCode());
    assertTrue(back.isFinishing());
    // The second recorded task is also the idle one, so no coins were given on either path.
    assertSame(RewardManager.RewardTask.IdleRewardTask.instance, tasks.get(1));
  }

  /**
   * Opening a servant video and tapping its ad logs show and click under the statistics name
   * passed to createIntent.
   */
  @Test
  public void servantVideoCountsShowAndClickUnderItsStatistics() {
    Intent intent = ServantRewardVideoActivity.Companion.createIntent("offline_revenue_ad", "offline_revenue_ad",
        R.string.reward_video_other, R.drawable.icon_video_coin);
    ActivityController<Stub_Standard_Portrait_Activity> player =
        open(intent, ServantRewardVideoActivity.class, new ArrayList<>());
    ((android.view.ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
    // Event text joins the name with a count and a value, e.g. "offline_revenue_ad: 1_show_1.00".
    assertTrue(events().contains("offline_revenue_ad: 1_show_1.00"));
    assertTrue(events().contains("offline_revenue_ad: 1_click_1.00"));
  }

  /**
   * A subclass that supplies an overlay gets it placed over the player's content view, and hidden
   * after 5 s.
   */
  @Test
  public void overlayFloatsOverThePlayerThenHides() {
    // The page is collected here so the test can reach its overlayView after open returns.
    List<Activity> pages = new ArrayList<>();
    ActivityController<Stub_Standard_Portrait_Activity> player =
        open(CoinVideoActivity.createIntent("idiom_reward_cash_v"), OverlayVideoActivity.class, pages);
    View overlay = ((CoinVideoActivity) pages.get(0)).overlayView;
    assertNotNull(overlay);
    // The overlay is attached to the player's window, not the page's.
    assertSame(player.get().findViewById(android.R.id.content), overlay.getParent());
    assertEquals(View.VISIBLE, overlay.getVisibility());
    // Advancing the clock 5 s runs the delayed hide.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(View.GONE, overlay.getVisibility());
  }
}
