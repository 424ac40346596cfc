/*
 * End-to-end Robolectric tests of the app from its splash screen to the main screen, run against a
 * local GameServer whose URL replaces the configured API URL. The helpers launch screens, wait by
 * sleeping while moving the paused main looper's clock, tap views, and read the dialogs and toasts
 * that result. server.setTask changes a task's fields on the server and reloadTasks fetches them
 * again. After each test, every MainActivity controller it opened is destroyed and the server is
 * stopped.
 */
package com.talrobex.idiom.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.newuser.NewUserDialog;
import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.main.view.FreeProgressBar;
import com.talrobex.idiom.business.mine.WechatLoginActivity;
import com.talrobex.idiom.business.mm.data.ListTask;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.business.servant.ui.ServantHomeActivity;
import com.talrobex.idiom.business.splash.SplashActivity;
import exitconfig.ExitConfig;
import exitdialog.ConfirmDialog;
import gameserver.GameServer;
import idiom.dialog.SimpleRewardDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import login.LoginManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import rewarddialog.CashRewardDialog;
import servantdata.ServantRepository;
import taskdialog.LimitTaskDialog;
import taskdialog.TaskPopup;
import config.ServerConfig;

/** The app from SplashActivity to the main screen and its tasks, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  private GameServer server;
  private ActivityController<MainActivity> controller;
  private MainActivity main;
  /**
   * Every controller that start opens is kept here, so tearDown can take each one through the rest
   * of its lifecycle.
   */
  private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    // Android 14's check: a receiver registered without an export flag fails once the app targets 34.
    System.setProperty("robolectric.validateReceiverExportFlags", "true");
    // The server is started before its URL is read. apiUrl is set before any screen launches, so
    // every request goes to this server.
    server = new GameServer(0).start();
    ServerConfig.apiUrl = server.getUrl();
    LoginManager.load();
    NewUserDialog.Companion.setLastUserId("");
  }

  @After
  public void tearDown() {
    // Destroyed, so their observers of the shared LiveData go with them.
    opened.forEach(c -> c.pause().stop().destroy());
    server.stop();
    // Clearing the property keeps the receiver-flag check from carrying over into other test
    // classes run in the same process.
    System.clearProperty("robolectric.validateReceiverExportFlags");
  }

  /** Launches SplashActivity and opens the MainActivity it starts. */
  static ActivityController<MainActivity> launch() throws Exception {
    // Frames only as the clock moves (see wait): the screen's endless animations would keep idle() busy.
    ShadowChoreographer.setPaused(true);
    // setup runs create, start and resume, so the splash logic begins at once; waitFor then lets
    // it run until the splash finishes itself.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    waitFor(splash::isFinishing);
    // Robolectric only records the intent the splash started, so MainActivity is built from that
    // intent.
    ActivityController<MainActivity> c =
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    // Drains what the main screen posted while it was starting, such as its first dialog, before
    // the caller looks.
    shadowOf(Looper.getMainLooper()).idle();
    return c;
  }

  /** Waits for done, moving the clock on 20 ms a step so frames (and what waits for them) run. */
  static void waitFor(BooleanSupplier done) throws Exception {
    // At most 250 steps of 20 ms, about five seconds of both real time and looper time, before the
    // final assertion fails.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      // The real sleep gives background threads, such as requests to the server, time to progress
      // while the looper clock moves.
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    // The condition is checked once more after the loop, so a timeout fails here instead of
    // returning quietly.
    assertTrue(done.getAsBoolean());
  }

  private void start() throws Exception {
    controller = launch();
    opened.add(controller);
    main = controller.get();
  }

  private View view(int id) {
    return main.findViewById(id);
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  private Intent clickStarts(int id, Class<?> page) {
    view(id).performClick();
    // getNextStartedActivity takes the recorded start off the queue, so each call checks only what
    // this tap started.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(page.getName(), next.getComponent().getClassName());
    return next;
  }

  /** Taps the view and waits for the dialog it opens. */
  private Dialog clickDialog(View view) throws Exception {
    // The latest dialog from before the tap is kept, so the wait ends only once a different dialog
    // has become the latest.
    Dialog before = getLatestDialog();
    view.performClick();
    waitFor(() -> getLatestDialog() != before);
    return getLatestDialog();
  }

  private String amount(int id) throws Exception {
    return text(clickDialog(view(id)).findViewById(R.id.amount));
  }

  /** Sign-in: a logged-out tap opens WechatLoginActivity, which signs in. */
  private void signIn() throws Exception {
    // While logged out, a tap on the head image must start WechatLoginActivity. Building that page
    // from the intent runs its sign-in, and the wait lasts until the page finishes.
    WechatLoginActivity page = Robolectric.buildActivity(WechatLoginActivity.class,
        clickStarts(R.id.head_image, WechatLoginActivity.class)).setup().get();
    waitFor(page::isFinishing);
  }

  private void reloadTasks() throws Exception {
    // An array lets the lambda set the flag, which waitFor then polls until loadTasks calls back.
    boolean[] done = {false};
    MakeMoneyCenter.instance.loadTasks(() -> done[0] = true);
    waitFor(() -> done[0]);
  }

  @Test
  public void startShowsTheMainScreen() throws Exception {
    // Waits until the servant cash balance reads 5000 before start, so the main screen shows it in
    // compact form as 5K.
    ServantRepository.INSTANCE.load(true, e -> Unit.INSTANCE);
    waitFor(() -> Long.valueOf(5000).equals(ServantRepository.INSTANCE.cashBalance().getValue()));
    start();
    assertEquals(View.VISIBLE, view(R.id.login_text).getVisibility());
    for (int id : new int[] {R.id.free_button, R.id.free_bar, R.id.tree_container, R.id.red_button,
        R.id.benefit_button, R.id.limit_task_button}) {
      assertEquals(View.VISIBLE, view(id).getVisibility());
    }
    assertEquals("剩余5次", text(view(R.id.red_count_text)));
    assertEquals("剩余3次", text(view(R.id.benefit_count_text)));
    assertEquals("领取", text(view(R.id.tree_button)));
    assertEquals("0元宝", text(view(R.id.user_account_view)));
    // The servant energy view appears later than the other views, so the test waits for it instead
    // of asserting at once.
    waitFor(() -> view(R.id.servant_energy).getVisibility() == View.VISIBLE);
    assertEquals("5K", text(view(R.id.money_text)));
  }

  @Test
  public void signInFromTheMainScreen() throws Exception {
    start();
    signIn();
    assertEquals(View.GONE, view(R.id.login_text).getVisibility());
    assertNotNull(view(R.id.head_image).getBackground());
  }

  @Test
  public void buttonsOpenTheirPages() throws Exception {
    start();
    signIn();
    // The page extra selects the WrapperActivity page: 1 from the sign button, 2 from the task
    // button and, once signed in, 3 from the head image.
    assertEquals(1, clickStarts(R.id.sign_button, WrapperActivity.class).getIntExtra("page", 0));
    Intent tasks = clickStarts(R.id.task_button, WrapperActivity.class);
    assertEquals(2, tasks.getIntExtra("page", 0));
    WrapperActivity page = Robolectric.buildActivity(WrapperActivity.class, tasks).setup().get();
    // Tapping the task line opens a reward of 500. After that the line's text changes and the line
    // no longer takes taps.
    line(page, "每日签到 剩余1次").performClick();
    waitFor(() -> getLatestDialog() instanceof SimpleRewardDialog);
    assertEquals("500", text(getLatestDialog().findViewById(R.id.amount)));
    assertFalse(line(page, "每日签到 剩余0次").isClickable());
    assertEquals(3, clickStarts(R.id.head_image, WrapperActivity.class).getIntExtra("page", 0));
    clickStarts(R.id.servant, ServantHomeActivity.class);
    clickStarts(R.id.servant_entrance, ServantHomeActivity.class);
  }

  /** The task page's line that shows text. */
  private static View line(WrapperActivity page, String text) {
    ArrayList<View> found = new ArrayList<>();
    // findViewsWithText matches any view whose text contains the given text, ignoring case, so
    // asserting exactly one match keeps a looser match from picking the wrong line.
    page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, found.size());
    return found.get(0);
  }

  @Test
  public void fullFreeBarClaims() throws Exception {
    start();
    signIn();
    FreeProgressBar bar = main.findViewById(R.id.free_bar);
    // The first three taps each fill a quarter of the bar: 0.25, 0.5, 0.75. The fourth tap, made
    // in amount, pays 100 and resets the bar to 0.
    for (int i = 1; i < 4; i++) {
      view(R.id.free_button).performClick();
      assertEquals(i / 4f, bar.getProgress(), 0f);
    }
    assertEquals("100", amount(R.id.free_button));
    assertEquals(0f, bar.getProgress(), 0f);
  }

  @Test
  public void envelopeBenefitAndTreeClaims() throws Exception {
    start();
    signIn();
    // amount taps the button and reads the newest dialog. The benefit tap opens a cash dialog of
    // 0.30, and a reward dialog of 150 is among the dialogs shown as well.
    assertEquals("200", amount(R.id.red_button));
    assertEquals("0.30", amount(R.id.benefit_button));
    assertTrue(getLatestDialog() instanceof CashRewardDialog);
    assertTrue(ShadowDialog.getShownDialogs().stream()
        .anyMatch(d -> d instanceof SimpleRewardDialog && text(d.findViewById(R.id.amount)).equals("150")));
    assertEquals("300", amount(R.id.tree_container));
    // After the tree claim, its button shows a countdown of 05:00 and its dot becomes invisible.
    assertEquals("05:00", text(view(R.id.tree_button)));
    assertEquals(View.INVISIBLE, view(R.id.tree_red0).getVisibility());
    // With no times left, a tap on the red button ends in a toast instead of a reward.
    server.setTask("dailinghongbao", "times", 0);
    view(R.id.red_button).performClick();
    waitFor(() -> "今日次数已用完".equals(getTextOfLatestToast()));
    // The countdown text, ticking each second, and the tree claimable again at 0.
    server.setTask("hongbaoshu", "count_down", 125);
    reloadTasks();
    // 125 s shows as 02:05. Minutes are not capped at 60, so 6000 s shows as 100:00 and then ticks
    // down to 99:59 during the wait.
    assertEquals("02:05", text(view(R.id.tree_button)));
    server.setTask("hongbaoshu", "count_down", 6000);
    reloadTasks();
    assertEquals("100:00", text(view(R.id.tree_button)));
    waitFor(() -> text(view(R.id.tree_button)).equals("99:59"));
    server.setTask("hongbaoshu", "count_down", 1);
    reloadTasks();
    // A 1 s countdown reaches 0, and the button returns to the text it had before the first claim,
    // with its dot visible again.
    waitFor(() -> text(view(R.id.tree_button)).equals("领取"));
    assertEquals(View.VISIBLE, view(R.id.tree_red0).getVisibility());
  }

  /**
   * Sets the limited task's hour window on the server and reloads the tasks so the screen sees the
   * new window.
   */
  private void window(int start, int end) throws Exception {
    server.setTask("time_idiom_task", "start_hour", start);
    server.setTask("time_idiom_task", "end_hour", end);
    reloadTasks();
  }

  @Test
  public void limitedTaskWindow() throws Exception {
    // The current hour sets three windows: one that opens next hour, one that ended at this hour,
    // and one that covers this hour.
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    start();
    signIn();
    window(hour + 1, 24);
    view(R.id.limit_task_button).performClick();
    // A window that hasn't opened yet toasts its start hour; a window that is over toasts
    // event_end with its start hour, 0.
    assertEquals(main.getString(R.string.event_no_start, hour + 1), getTextOfLatestToast());
    window(0, hour);
    view(R.id.limit_task_button).performClick();
    assertEquals(main.getString(R.string.event_end, 0), getTextOfLatestToast());
    window(hour, hour + 1);
    // Pausing and resuming makes the screen check the window again, and with the task open that
    // starts the button's animation.
    controller.pause().resume();
    assertNotNull(view(R.id.limit_task_button).getAnimation());
    Dialog limit = clickDialog(view(R.id.limit_task_button));
    assertTrue(limit instanceof LimitTaskDialog);
    // The dialog's claim button opens a reward dialog whose amount reads 1K.
    assertEquals("1K", text(clickDialog(limit.findViewById(R.id.dialog_ok)).findViewById(R.id.amount)));
  }

  @Test
  public void taskPopupBeforeSignIn() throws Exception {
    start();
    // Right after start, while logged out, the latest dialog is the task popup offering the
    // sign-in task.
    Dialog popup = getLatestDialog();
    assertTrue(popup instanceof TaskPopup);
    assertEquals("每日签到 可以领取了", text(popup.findViewById(R.id.dialog_message)));
    // Logged out, the claim signs in first and pays nothing: the sign reward is still there after.
    popup.findViewById(R.id.dialog_ok).performClick();
    Intent login = shadowOf(main).getNextStartedActivity();
    assertEquals(WechatLoginActivity.class.getName(), login.getComponent().getClassName());
    WechatLoginActivity page = Robolectric.buildActivity(WechatLoginActivity.class, login).setup().get();
    waitFor(page::isFinishing);
    // A new MainActivity, now signed in, offers the same task again, and its claim pays 500.
    start();
    Dialog reward = clickDialog(getLatestDialog().findViewById(R.id.dialog_ok));
    assertEquals("500", text(reward.findViewById(R.id.amount)));
    start();
    // A third start opens no new dialog: nothing can be claimed any more, so the latest dialog is
    // still the reward.
    assertSame(reward, getLatestDialog());
  }

  private String back() {
    // Toasts are cleared first, so a press that shows no toast returns null instead of an older
    // text.
    ShadowToast.reset();
    main.onBackPressed();
    return getTextOfLatestToast();
  }

  private String prompt() {
    assertTrue(getLatestDialog() instanceof ConfirmDialog);
    return text(getLatestDialog().findViewById(R.id.dialog_message));
  }

  @Test
  public void backDoublePressAndExitPrompts() throws Exception {
    start();
    // With the exit dialog off, back works by double press. The first press shows the hint, a
    // second press 2.5 s later shows it again, and a quick third press finishes the screen.
    ExitConfig.setExitDialogEnabled(false);
    String hint = main.getString(R.string.quit_hint);
    assertEquals(hint, back());
    main.setLastBackPressTime(System.currentTimeMillis() - 2500);
    assertEquals(hint, back());
    assertFalse(main.isFinishing());
    back();
    assertTrue(main.isFinishing());

    start();
    // In a fresh start, back prompts about the claimable sign task. OK leads to the login page,
    // and cancel on a second prompt finishes the screen.
    back();
    assertEquals(main.getString(R.string.sign_receivable), prompt());
    getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    assertEquals(WechatLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    back();
    getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
    assertTrue(main.isFinishing());

    start();
    signIn();
    // Once signed in, the popup's sign task is claimed, so the prompt speaks of the other tasks
    // and OK opens page 2, the task page.
    clickDialog(getLatestDialog().findViewById(R.id.dialog_ok));
    back();
    assertEquals(main.getString(R.string.task_receivable), prompt());
    getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("page", 0));
    // When these five tasks have no times left, back falls through to the double-press hint.
    for (String key : new String[] {"mianfeilingqian", "hongbaoshu", "dailinghongbao", "xianshifuli", "time_idiom_task"}) {
      server.setTask(key, "times", 0);
    }
    reloadTasks();
    assertEquals(hint, back());
  }

  @Test
  public void taskToBackBroadcast() throws Exception {
    start();
    main.sendBroadcast(new Intent("task_to_back_action"));
    // The broadcast is handled asynchronously, so the test waits for its log line under the
    // general_ad tag.
    waitFor(() -> ShadowLog.getLogsForTag("general_ad").stream().anyMatch(l -> l.msg.equals("moveTaskToBack  尝试退到后台")));
  }

  private boolean talk(NewUserDialog dialog) throws Exception {
    // runBlocking runs the suspend function talkServer from Java by passing it the continuation,
    // and returns its Boolean.
    return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dialog.talkServer(c));
  }

  @Test
  public void newUserRedPacket() throws Exception {
    start();
    signIn();
    // Loads still on their way would answer with the balance from before the red packet.
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t.getName().startsWith("MakeMoneyCenter")) t.join(5000);
    }
    waitFor(() -> MakeMoneyCenter.instance.getMoneyLiveData().getValue() != null);
    List<Integer> balances = new ArrayList<>();
    // observeForever records every balance posted from now on, and the test then waits for 5000
    // among them.
    MakeMoneyCenter.instance.getMoneyLiveData().observeForever(d -> balances.add(d.getJinbi_balance()));
    NewUserDialog dialog = new NewUserDialog(main, 0);
    // The first talkServer call for this user sends the request and returns true.
    assertTrue(talk(dialog));
    waitFor(() -> balances.contains(5000));
    assertTrue(dialog.isShowing());
    View amount = dialog.findViewById(R.id.cash_amount);
    assertEquals("0.5", text(amount));
    // The cash amount already holds 0.5 but stays invisible until the open button is tapped.
    assertEquals(View.INVISIBLE, amount.getVisibility());
    dialog.findViewById(R.id.cash_open).performClick();
    assertEquals(View.VISIBLE, amount.getVisibility());
    dialog.findViewById(R.id.close).performClick();
    assertFalse(dialog.isShowing());
    // talkServer's guard: the same uid again sends no request.
    assertFalse(talk(new NewUserDialog(main, 0)));
  }

  @Test
  public void checkTimeAnswers() throws Exception {
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    // checkTime gives -1 before the window opens, 0 inside it and 1 after it has ended.
    assertEquals(-1, task(hour + 1, 24).checkTime());
    assertEquals(0, task(hour, hour + 1).checkTime());
    assertEquals(1, task(0, hour).checkTime());
  }

  private static ListTask task(int start, int end) throws Exception {
    return new ListTask(new JSONObject().put("start_hour", start).put("end_hour", end));
  }
}
