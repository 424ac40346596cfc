/*
 * Plays the servant game screens against the game server with a stopped clock, so every energy
 * amount follows from explicit passTime calls and server settings. Each test opens the home
 * through open, which closes any earlier home and waits for new home data and the expected cash
 * text, then drives it with clicks and synthetic drags whose touches land at view centres.
 * Dialogs, toasts and started activities are read back through Robolectric shadows, and frames
 * only advance when frames or waitFor move the main looper clock 50 ms at a time. tearDown stops
 * the server before closing the home and letting pending work drain.
 */
package com.talrobex.idiom.business.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.servant.ui.EnergyTotalTextView;
import com.talrobex.idiom.business.servant.ui.ServantGuideActivity;
import com.talrobex.idiom.business.servant.ui.ServantHomeActivity;
import com.talrobex.idiom.business.servant.ui.ServantRewardVideoActivity;
import com.talrobex.idiom.business.servant.ui.ServantStoreActivity;
import com.talrobex.idiom.business.servant.ui.ShareEnvoyActivity;
import com.talrobex.idiom.business.servant.ui.dialog.ServantDialog;
import com.talrobex.idiom.business.servant.ui.view.ServantSelfDragView;
import com.talrobex.idiom.business.web.BrowserActivity;
import com.talrobex.idiom.databinding.ActivityServantGuideBinding;

import gameserver.GameServer;
import golddialog.GoldChangeDialog;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import kotlin.Unit;
import prefs.SharedPrefsUtils;
import servantdata.ServantRepository;
import servantstate.ServantStatus;
import config.ServerConfig;

/** The servant home and guide against the game-server stand-in, dragged with real touches. */
@RunWith(RobolectricTestRunner.class)
public class ServantGameTest {
  private GameServer server;
  private ActivityController<ServantHomeActivity> opened;

  @Before
  public void setUp() throws Exception {
    // Frames run only as the clock moves on: a max-level servant's label pulses without end.
    ShadowChoreographer.setPaused(true);
    server = new GameServer(0).start();
    // With the server clock stopped, energy grows only when a test calls passTime.
    server.stopClock();
    ServerConfig.apiUrl = server.getUrl();
    // Cleared so open can tell fresh home data apart from what an earlier test left.
    ServantStatus.INSTANCE.setHomeData(null);
    // Off by default; only the test that checks the guide turns it on.
    SharedPrefsUtils.putBoolean("need_show_new_user_guide", false);
  }

  @After
  public void tearDown() throws Exception {
    // App-wide LiveData (money, servants) must get no load posted after the test: a post the
    // reset looper drops would block every later one. So no server, then let loads settle.
    server.stop();
    close();
    // Ten passes of 20 ms sleep plus 50 ms of frames let in-flight loads fail and their posts run
    // before the looper is reset.
    for (int i = 0; i < 10; i++) {
      Thread.sleep(20);
      frames();
    }
  }

  /** The home's data is app-wide: a home left open would take the next one's. */
  private void close() {
    // Runs the full lifecycle down to destroy, so the closed home stops observing the shared data.
    if (opened != null) {
      opened.pause().stop().destroy();
      opened = null;
    }
  }

  /** Runs the frames (layout, animations) of the next 50 ms. */
  private static void frames() {
    // Advancing the clock also runs delayed messages, so animation timers progress in 50 ms steps.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
  }

  /**
   * Like RewardVideoTest.waitFor but advances frames each pass, up to 250 passes.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      frames();
    }
    assertTrue(done.getAsBoolean());
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Closes the home opened before, opens it again and waits for the stand-in's data (cash shown as expected). */
  private ServantHomeActivity open(String cash) throws Exception {
    close();
    // Compared by identity below, so only a new data object counts as loaded.
    Object before = ServantStatus.INSTANCE.getHomeData();
    opened = Robolectric.buildActivity(ServantHomeActivity.class).setup();
    ServantHomeActivity home = opened.get();
    // Waiting on the cash text too ensures the view shows the loaded value, not just the data.
    waitFor(() -> ServantStatus.INSTANCE.getHomeData() != before && text(home, R.id.tv_cash).equals(cash));
    // One more frame lays out the slots before tests read their screen positions.
    frames();
    return home;
  }

  /**
   * The i-th child of the servant grid, zero-based.
   */
  private static ServantSelfDragView slot(Activity home, int i) {
    return (ServantSelfDragView) ((ViewGroup) home.findViewById(R.id.servants_view)).getChildAt(i);
  }

  /**
   * The event is dispatched to view but placed at the centre of at in screen coordinates, so a
   * move or up over a target still reaches the dragged view.
   */
  private static void touch(View view, int action, View at) {
    int[] xy = new int[2];
    at.getLocationOnScreen(xy);
    // Down time and event time are 0 and meta state is 0; only action and position matter here.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f, 0));
  }

  /**
   * All three events go to the source view, the way a real drag keeps its touch target.
   */
  private static void drag(View from, View to) {
    touch(from, MotionEvent.ACTION_DOWN, from);
    // One move jumps straight to the target centre, with no intermediate points.
    touch(from, MotionEvent.ACTION_MOVE, to);
    touch(from, MotionEvent.ACTION_UP, to);
  }

  /**
   * Idles first so a dialog shown by posted work is the latest one.
   */
  private static ServantDialog dialog() {
    shadowOf(Looper.getMainLooper()).idle();
    return (ServantDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Empty string when no dialog has been shown, so startsWith and equals checks simply fail until
   * one appears.
   */
  private static String message() {
    return dialog() == null ? "" : dialog().getMessage().getText().toString();
  }

  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
  }

  /**
   * Waits for an intent, then consumes it, so the next call sees only later starts.
   */
  private static String started(Activity activity) throws InterruptedException {
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  private static void waitForToast(Activity activity, int text) throws InterruptedException {
    waitFor(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Plays the reward video the screen started through to its end. */
  private static void watchVideo(Activity from) {
    Activity page = Robolectric.buildActivity(ServantRewardVideoActivity.class,
        shadowOf(from).getNextStartedActivity()).setup().get();
    frames();
    // Tearing the player down right after setup ends the video, which pays the reward.
    ActivityController<Stub_Standard_Portrait_Activity> player = Robolectric.buildActivity(
        Stub_Standard_Portrait_Activity.class, shadowOf(page).getNextStartedActivity()).setup();
    frames();
    // The final frames let the reward result reach the screen.
    player.pause().stop().destroy();
    frames();
  }

  /**
   * Covers the first open with the guide, the offline-profit dialog on the second open, no repeat
   * on the third, and profit after an hour away doubled by a video.
   */
  @Test
  public void homeSubsidyGuideAndOfflineProfit() throws Exception {
    // With the flag on, the first home starts the guide activity instead of showing the profit
    // dialog.
    SharedPrefsUtils.putBoolean("need_show_new_user_guide", true);
    ServantHomeActivity first = open("5K");
    assertEquals("10/秒 最高等级 1 小妖 3", text(first, R.id.tv_energy_add) + " " + text(first, R.id.tv_max_level)
        + " " + text(first, R.id.tv_level_name) + " " + text(first, R.id.tv_speed_up_count));
    assertEquals(1, slot(first, 1).getServant().getServantLevel());
    assertEquals(View.GONE, first.findViewById(R.id.ib_dividends).getVisibility());
    assertEquals(View.VISIBLE, first.findViewById(R.id.group_speed_up).getVisibility());
    // The first open's guide flag is cleared, so the second open shows profit instead.
    assertEquals(ServantGuideActivity.class.getName(), started(first));

    // The second home shows the offline-profit dialog and starts nothing until its positive button
    // is pressed.
    ServantHomeActivity second = open("5K");
    assertTrue(message().contains("5K"));
    assertNull(shadowOf(second).getNextStartedActivity());
    dialog().getPositive().performClick();
    frames();
    assertEquals(1, shadowOf(second).getNextStartedActivity().getIntExtra("witch", 0));
    // Records the dialog count so the third open can be shown to add none.
    int shown = ShadowDialog.getShownDialogs().size();
    ServantHomeActivity third = open("5K");
    assertEquals(shown, ShadowDialog.getShownDialogs().size());
    assertNull(shadowOf(third).getNextStartedActivity());

    // A restart after an hour away: the main screen loads the home, then the home screen does.
    close();
    // An hour at the 10/秒 shown above makes 10 × 3600 = 36,000 energy, the 36K in the profit
    // dialog.
    server.passTime(3600);
    ServantRepository.INSTANCE.load(true, e -> Unit.INSTANCE);
    // 5K held plus 36K earned gives 41,000, loaded through the repository before any home is open.
    waitFor(() -> Long.valueOf(41_000).equals(ServantRepository.INSTANCE.cashBalance().getValue()));
    ServantHomeActivity back = open("41K");
    // The dialog offers the hour's 36K again, paid when the video is watched.
    assertTrue(message().contains("36K"));
    dialog().getPositive().performClick();
    watchVideo(back);
    // 41K plus the 36K bonus gives 77K, then the gain dialog confirms 36K.
    waitFor(() -> text(back, R.id.tv_cash).equals("77K"));
    waitFor(() -> "获得36K体力".equals(message()));
  }

  /**
   * Energy earned over two gaps split by a quick purchase must total the 600 shown on reopen, each
   * gap counted at the rate in force during it.
   */
  @Test
  public void energyMadeInShortGapsAtTheRateThatHeld() throws Exception {
    server.setServantGame(0, 3, 3, 1, 1);
    ServantHomeActivity home = open("0");
    // First gap: 50 s before the purchase changes the servants on the board.
    server.passTime(50);
    click(home, R.id.ib_quick_purchase);
    waitFor(() -> slot(home, 2).getServant() != null);
    server.passTime(40);
    // open waits for the reopened home to show 600, so this is the check.
    open("600");
  }

  /**
   * A drag onto a different level does nothing; same levels merge one level up, and reaching level
   * 3 offers a video reward of 300 元宝.
   */
  @Test
  public void sameLevelMergeOnlyAndUpgradeReward() throws Exception {
    server.setServantGame(100_000, 3, 3, 1, 1, 2);
    ServantHomeActivity home = open("100K");
    // Slot 2 holds a different level, so slot 0 stays level 1 and no merge happens.
    drag(slot(home, 0), slot(home, 2));
    assertEquals(1, slot(home, 0).getServant().getServantLevel());

    // Two level-1 servants merge into level 2 in the target slot and leave the source empty.
    drag(slot(home, 0), slot(home, 1));
    waitFor(() -> slot(home, 1).getServant().getServantLevel() == 2);
    assertNull(slot(home, 0).getServant());
    // Slot 1 is now level 2, matching slot 2, so this merge produces level 3 and the upgrade
    // dialog.
    drag(slot(home, 1), slot(home, 2));
    waitFor(() -> message().startsWith("升到3级"));
    assertEquals(3, slot(home, 2).getServant().getServantLevel());
    dialog().getPositive().performClick();
    watchVideo(home);
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoldChangeDialog);
    assertEquals("获得300元宝", message());
  }

  /**
   * Two max-level servants cannot merge; a low-level servant dropped on the purchase button is
   * recycled at once, while a max-level one asks first.
   */
  @Test
  public void quickPurchaseDropRecoversMaxLevelAsksBothWays() throws Exception {
    server.setServantGame(0, 3, 3, 1, 10, 10);
    ServantHomeActivity home = open("0");
    // Two level-10 servants give the already-max toast and both stay in place.
    drag(slot(home, 1), slot(home, 2));
    waitFor(() -> "已是最高等级".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(10, slot(home, 1).getServant().getServantLevel());
    View purchase = home.findViewById(R.id.ib_quick_purchase);
    // The level-1 servant is recycled without a dialog, raising cash from 0 to 250.
    drag(slot(home, 0), purchase);
    waitFor(() -> text(home, R.id.tv_cash).equals("250"));
    assertNull(slot(home, 0).getServant());

    // A max-level drop asks; declining keeps the servant and shows its drag layout again.
    drag(slot(home, 1), purchase);
    dialog().getNegative().performClick();
    assertEquals(10, slot(home, 1).getServant().getServantLevel());
    assertEquals(View.VISIBLE, slot(home, 1).findViewById(R.id.drag_layout).getVisibility());
    // The same drop again, now confirmed, sells it and cash reaches 128.2K.
    drag(slot(home, 1), purchase);
    dialog().getPositive().performClick();
    waitFor(() -> text(home, R.id.tv_cash).equals("128.2K"));
    assertNull(slot(home, 1).getServant());
  }

  /**
   * With no cash quick purchase offers free energy for a video, then buys; with no free energy
   * left, or with a full board, it shows toasts instead.
   */
  @Test
  public void quickPurchaseAndFreeEnergyClamp() throws Exception {
    server.setServantGame(0, 1, 3, 1);
    ServantHomeActivity home = open("0");
    // At 0 cash the button offers a video for 1K energy instead of buying.
    click(home, R.id.ib_quick_purchase);
    waitFor(() -> message().startsWith("看视频领1K体力"));
    dialog().getPositive().performClick();
    watchVideo(home);
    waitFor(() -> text(home, R.id.tv_cash).equals("1K"));
    // With 1K cash the purchase fills slot 1 and leaves 500, a price of 500.
    click(home, R.id.ib_quick_purchase);
    waitFor(() -> slot(home, 1).getServant() != null);
    assertEquals("500", text(home, R.id.tv_cash));
    // With no free energy left the button shows a disable toast.
    server.setServantGame(1, 0, 3, 1);
    ServantHomeActivity none = open("1");
    click(none, R.id.ib_quick_purchase);
    waitForToast(none, R.string.servant_obtain_free_energy_disable);

    // A board of high-level servants makes the free-energy offer grow to 1.8M.
    server.setServantGame(2, 1, 3, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
    ServantHomeActivity rich = open("2");
    click(rich, R.id.ib_quick_purchase);
    waitFor(() -> message().startsWith("看视频领1.8M体力"));
    // Every slot taken, so the button shows the full toast instead of buying.
    server.setServantGame(3, 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
    ServantHomeActivity full = open("3");
    click(full, R.id.ib_quick_purchase);
    waitForToast(full, R.string.servant_full);
  }

  /**
   * One video-backed speed-up pays 1.5K and leaves the counter at 0; another tap then shows the
   * disable toast.
   */
  @Test
  public void accelerate() throws Exception {
    server.setServantGame(0, 3, 1, 1);
    ServantHomeActivity home = open("0");
    click(home, R.id.ib_accelerate);
    dialog().getPositive().performClick();
    watchVideo(home);
    waitFor(() -> text(home, R.id.tv_speed_up_count).equals("0"));
    // The gain dialog reports the speed-up's 1.5K.
    assertEquals("获得1.5K体力", message());
    // With the count at 0 a further tap only shows the toast.
    click(home, R.id.ib_accelerate);
    waitForToast(home, R.string.servant_energy_speed_up_disable);
  }

  /**
   * Checks the dividends button is shown, then each header button: rule page, shop, dividends
   * share page and close.
   */
  @Test
  public void ruleShopDividendsAndClose() throws Exception {
    server.setServantGame(0, 3, 3, 3);
    ServantHomeActivity home = open("0");
    assertEquals(View.VISIBLE, home.findViewById(R.id.ib_dividends).getVisibility());
    click(home, R.id.ib_rule);
    Activity browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
    // The browser page shows a WebView as the first content child; its last loaded URL is the rule
    // page.
    assertEquals("http://rules.example/cms/idiom/page/ddl_hlccy.html", shadowOf(web).getLastLoadedUrl());
    click(home, R.id.ib_shop);
    assertEquals(ServantStoreActivity.class.getName(), started(home));
    click(home, R.id.ib_dividends);
    assertEquals(ShareEnvoyActivity.class.getName(), started(home));
    click(home, R.id.ib_close);
    assertTrue(home.isFinishing());
  }

  /**
   * Guide style 1 walks buy, merge and recover, finishing only after the merged servant is
   * recycled; style 2 shows the dividend hint and skips.
   */
  @Test
  public void guideStyles() throws Exception {
    ServantGuideActivity guide = Robolectric.buildActivity(ServantGuideActivity.class,
        ServantGuideActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
    ActivityServantGuideBinding b = guide.getBinding();
    // Tapping fast-buy puts a level-1 servant in each drag view.
    b.ctlFastbuy.performClick();
    frames();
    assertEquals("1 1", levelShown(b.dragView1) + " " + levelShown(b.dragView2));
    // Recycling before the merge step does not finish the guide.
    drag(b.dragView2, b.ctlFastbuy);
    assertFalse(guide.isFinishing());
    ViewGroup content = guide.findViewById(android.R.id.content);
    // Touches are sent one at a time to check the view mid-drag.
    touch(b.dragView1, MotionEvent.ACTION_DOWN, b.dragView1);
    touch(b.dragView1, MotionEvent.ACTION_MOVE, b.dragView2);
    // Mid-drag a second content child appears alongside the guide layout.
    assertEquals(2, content.getChildCount());
    touch(b.dragView1, MotionEvent.ACTION_UP, b.dragView2);
    frames();
    // The drop merges into level 2 and the guide switches to the recover hint.
    assertEquals("2", levelShown(b.dragView2));
    assertEquals(View.VISIBLE, b.ctlFastbuy.getVisibility());
    assertEquals(guide.getString(R.string.servant_guide_recover), b.tvServantFastbuyGuide.getText().toString());
    // Recycling the merged servant completes the guide and finishes it.
    drag(b.dragView2, b.ctlFastbuy);
    assertTrue(guide.isFinishing());

    // Style 2 hides the drag group and shows only the dividend hint.
    ServantGuideActivity hint = Robolectric.buildActivity(ServantGuideActivity.class,
        ServantGuideActivity.Companion.createIntent(guide, 2)).setup().get();
    assertEquals(View.VISIBLE, hint.getBinding().tvDividentGuide.getVisibility());
    assertEquals(View.GONE, hint.getBinding().group.getVisibility());
    hint.getBinding().btnSkip.performClick();
    assertTrue(hint.isFinishing());
  }

  /**
   * After a purchase the cash label briefly scales above 1.19, then settles back to 1.
   */
  @Test
  public void energyTotalPulsesOnChange() throws Exception {
    server.setServantGame(1000, 3, 3, 1);
    ServantHomeActivity home = open("1K");
    EnergyTotalTextView cash = home.findViewById(R.id.tv_cash);
    // Ten frames, 500 ms, let any entry animation settle so the baseline scale is 1.
    for (int i = 0; i < 10; i++) {
      frames();
    }
    assertEquals(1f, cash.getScaleX(), 0.001f);
    click(home, R.id.ib_quick_purchase);
    float[] top = {1f};
    // Keeps the highest scale seen, the smaller of the x and y scales, since a frame may land
    // after the peak.
    waitFor(() -> (top[0] = Math.max(top[0], Math.min(cash.getScaleX(), cash.getScaleY()))) > 1.19f);
    assertEquals("500", cash.getText().toString());
    // Another 500 ms lets the pulse end so the label is back to its normal size.
    for (int i = 0; i < 10; i++) {
      frames();
    }
    assertEquals(1f, cash.getScaleX(), 0.001f);
  }

  /** The servant's level as the user sees it, or null when it is not shown. */
  private static String levelShown(View slot) {
    TextView level = slot.findViewById(R.id.level_text);
    return level.isShown() ? level.getText().toString() : null;
  }
}
