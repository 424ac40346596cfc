/*
 * Exercises the guide, save and loading dialogs and the IdiomApi client against a GameServer
 * started for each test and stopped afterwards. ServerConfig.apiUrl is pointed at that server, and
 * tests stop it early to force network failures. Requests made from dialogs run on IdiomApi
 * background threads, so tests join those threads and then drain the main looper before checking
 * results, while direct post calls return on the calling thread. Callbacks append to one events
 * list, whose order is part of what the tests check.
 */
package idiom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.JsonParser;
import net.ServerResult;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.databinding.DialogIdiomGuideBinding;
import gameserver.GameServer;
import idiom.board.IdiomBoard;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import net.IdiomApi;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import config.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class IdiomDialogsTest {
  private Activity activity;
  private GameServer server;
  /**
   * The hidden position "2" makes 心 the blank, and info 专心 feeds the save dialog's meaning line.
   */
  private final GateIdiomBean idiom = JsonParser.fromJson(
      "{\"name\":\"一心一意\",\"x\":0,\"y\":0,\"orientation\":0,\"hide\":\"2\",\"info\":\"专心\"}",
      GateIdiomBean.class);
  private final List<String> events = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    server = new GameServer(0).start();
    // Pointing apiUrl at this server is what makes the requests in these tests reach it.
    ServerConfig.apiUrl = server.getUrl();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Waits for IdiomApi's background requests, then runs the callbacks they posted. */
  private static void awaitRequests() throws InterruptedException {
    // Joining each IdiomApi thread for at most 5 s lets its request finish and post its callback;
    // idle(0) then runs those callbacks, so the order of the two steps matters.
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t.getName().startsWith("IdiomApi")) t.join(5000);
    }
    idle(0);
  }

  private IdiomGuideDialog showGuide() {
    IdiomGuideDialog dialog = new IdiomGuideDialog(activity, idiom,
        () -> { events.add("dismiss"); return Unit.INSTANCE; },
        answer -> { events.add("success " + answer); return Unit.INSTANCE; });
    dialog.show();
    // Advancing the looper 100 ms runs what the dialog queued on showing, so the board and guide
    // word are ready to inspect.
    idle(100);
    return dialog;
  }

  @Test
  public void guideFillsTheBlankThenCloses() {
    // The first-guide flag starts true; both guide tests expect it false once the dialog closes,
    // whether filled or skipped.
    assertTrue(IdiomGuideDialog.companion.isFirstGuide());
    IdiomGuideDialog dialog = showGuide();
    DialogIdiomGuideBinding b = dialog.getBinding();
    List<IdiomBoard.WordChain> idioms = b.idiomView.getAdapter().getIdioms();
    assertEquals(1, idioms.size());
    IdiomBoard.Cell blank = idioms.get(0).getCells().get(1);
    assertEquals(2, blank.getState());
    assertTrue(blank.isHighlighted());
    assertEquals("心", b.guideWorld.getText().toString());
    // The guide word is sized to the blank's drawn width, so it can cover the blank exactly.
    assertEquals((int) blank.getDrawRect().width(), b.guideWorld.getLayoutParams().width);

    // Within 1000 ms of the click the word slides over the blank; the check allows half a pixel
    // for the float translation.
    b.guideWorld.performClick();
    idle(1000);
    assertEquals(b.idiomView.getLeft() + blank.getDrawRect().left,
        b.guideWorld.getLeft() + b.guideWorld.getTranslationX(), 0.5f);
    assertEquals(1, blank.getState());
    // The blank is filled but no callback has fired yet; 600 ms more brings success with the
    // answer, then dismiss, in that order.
    assertTrue(events.isEmpty());
    idle(600);
    assertEquals(Arrays.asList("success 心", "dismiss"), events);
    assertFalse(dialog.isShowing());
    assertFalse(IdiomGuideDialog.companion.isFirstGuide());
  }

  @Test
  public void skipClosesTheGuideWithoutSuccess() {
    IdiomGuideDialog dialog = showGuide();
    dialog.getBinding().guideSkip.performClick();
    idle(1000);
    // Skipping only dismisses: success never fires.
    assertEquals(Arrays.asList("dismiss"), events);
    assertFalse(dialog.isShowing());
    assertFalse(IdiomGuideDialog.companion.isFirstGuide());
  }

  private SaveIdiomDialog showSave(boolean isClearance) {
    SaveIdiomDialog dialog = new SaveIdiomDialog(activity, idiom, isClearance);
    dialog.setResultListener(saved -> { events.add("saved " + saved); return Unit.INSTANCE; });
    dialog.show();
    idle(0);
    return dialog;
  }

  private static String text(SaveIdiomDialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void saveIdiomSavesOnTheServerThenCloses() throws Exception {
    SaveIdiomDialog dialog = showSave(true);
    ViewGroup chars = dialog.findViewById(R.id.world_container);
    // All four characters are shown, including the hidden 心, and the meaning line puts 释义： before
    // the info text.
    assertEquals(4, chars.getChildCount());
    assertEquals("心", ((TextView) chars.getChildAt(1)).getText().toString());
    assertEquals("释义：专心", text(dialog, R.id.idiom_info));
    // With isClearance true the button offers to save; with false it offers to unsave, as the next
    // test checks.
    assertEquals("收藏成语", text(dialog, R.id.save_button));

    dialog.findViewById(R.id.save_button).performClick();
    awaitRequests();
    // The listener gets true, and the dialog closes only once the request's callback has run.
    assertEquals(Arrays.asList("saved true"), events);
    assertFalse(dialog.isShowing());
    // The server holds it now, so the next change takes it off.
    ServerResult again = IdiomApi.INSTANCE.post("saveIdiom", new JSONObject().put("name", "一心一意"));
    assertFalse(((JSONObject) ((ServerResult.Success<?>) again).getData()).getBoolean("saved"));
  }

  @Test
  public void unsaveStaysOpenWhenTheServerIsDown() throws Exception {
    SaveIdiomDialog dialog = showSave(false);
    assertEquals("取消收藏", text(dialog, R.id.save_button));
    server.stop();
    dialog.findViewById(R.id.save_button).performClick();
    awaitRequests();
    // With the server down the listener gets nothing and the dialog stays open.
    assertTrue(events.isEmpty());
    assertTrue(dialog.isShowing());
  }

  @Test
  public void unknownRequestIsAFailure() {
    ServerResult result = IdiomApi.INSTANCE.post("noSuchRequest", new JSONObject());
    // An unknown request name comes back as a Failure carrying a non-zero errno rather than
    // throwing.
    assertTrue(result instanceof ServerResult.Failure);
    assertNotEquals(0, result.getErrno());
  }

  @Test
  public void doubleRewardGivesTheExtraCoinsOrAMessage() throws Exception {
    // With the server up the callback gets true and the 100 extra coins; after stop the same call
    // gets false and a network-error message.
    IdiomApi.INSTANCE.doubleReward(100, (ok, any) -> { events.add(ok + " " + any); return Unit.INSTANCE; });
    awaitRequests();
    server.stop();
    IdiomApi.INSTANCE.doubleReward(100, (ok, any) -> { events.add(ok + " " + any); return Unit.INSTANCE; });
    awaitRequests();
    assertEquals(Arrays.asList("true 100", "false 网络异常，请稍后重试"), events);
  }

  @Test
  public void loadingDialogShowsTheSpinnerAndItsCancelRule() {
    LoadingDialog blocking = new LoadingDialog(activity, false);
    blocking.show();
    ViewGroup content = blocking.findViewById(android.R.id.content);
    // The spinner is the first child of the dialog's content view.
    assertTrue(content.getChildAt(0) instanceof ProgressBar);
    // A back press leaves the dialog built with false open and closes the one built with true.
    blocking.onBackPressed();
    assertTrue(blocking.isShowing());

    LoadingDialog plain = new LoadingDialog(activity, true);
    plain.show();
    plain.onBackPressed();
    assertFalse(plain.isShowing());
  }
}

