/*
 * Drives the paged "my idioms" and withdraw-history view models against the game server, using a
 * bare ComponentActivity as lifecycle and view-model owner. Each test fills the server first, then
 * alternates refresh or loadMore with awaitLoads, which joins the background loader threads and
 * drains the main looper so posted LiveData values are visible. The results show a page size of
 * 20: 25 idioms come back as 20, then 25 with no more pages.
 */
package com.talrobex.idiom.business.mine.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.talrobex.idiom.business.mine.data.MyIdiomData;
import com.talrobex.idiom.business.mine.data.WithdrawHistoryData;
import gameserver.GameServer;
import java.util.ArrayList;
import java.util.List;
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
public class MineListsTest {
  /**
   * Serves as both ViewModelStoreOwner and LifecycleOwner, so the observer registered on the list
   * becomes active.
   */
  private ComponentActivity activity;
  private GameServer server;

  @Before
  public void setUp() throws Exception {
    activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    server = new GameServer(0).start();
    // Set per test because each server is created in setUp and stopped in tearDown.
    ServerConfig.apiUrl = server.getUrl();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Waits for the view model's page requests, then runs the results they posted. */
  private static void awaitLoads() throws InterruptedException {
    // Loader threads are found by the "LoadMore" name prefix; each join waits at most 5 s, so a
    // hung load lets the later asserts fail instead of blocking.
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t.getName().startsWith("LoadMore")) t.join(5000);
    }
    // Results are posted to the main looper, which Robolectric runs only when idled, so the
    // LiveData values change here.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void myIdiomsLoadTwoPagesThenNoMore() throws Exception {
    // Twenty-five entries make one full page of 20 plus a partial page of 5.
    for (int i = 0; i < 25; i++) {
      IdiomApi.INSTANCE.post("saveIdiom", new JSONObject().put("name", "成语" + i).put("info", "释义" + i));
    }
    MyIdiomViewModel model = new ViewModelProvider(activity).get(MyIdiomViewModel.class);
    List<Integer> sizes = new ArrayList<>();
    // Records every list size the observer sees, including the initial value delivered on observe.
    model.getList().observe(activity, items -> sizes.add(items.size()));

    model.refresh();
    awaitLoads();
    List<MyIdiomData> items = model.getList().getValue();
    assertEquals(20, items.size());
    assertEquals("成语0", items.get(0).getName());
    assertEquals("释义0", items.get(0).getInfo());
    // A full page of 20 means more may follow, so hasMore stays true.
    assertEquals(true, model.getHasMore().getValue());

    model.loadMore();
    awaitLoads();
    items = model.getList().getValue();
    assertEquals(25, items.size());
    assertEquals("成语24", items.get(24).getName());
    // The second page brought only 5, fewer than 20, so hasMore turns false.
    assertEquals(false, model.getHasMore().getValue());

    // With hasMore false this call emits no list, which the recorded sizes below confirm.
    model.loadMore();
    awaitLoads();
    model.refresh();
    awaitLoads();
    // Traced: 0 on observe, 20 after refresh, 25 after the second page, nothing from the extra
    // loadMore, then 20 again because refresh replaces the list rather than appending.
    assertEquals(List.of(0, 20, 25, 20), sizes);
    assertNull(model.getError().getValue());
  }

  /**
   * Twenty-one withdrawals leave a second page, so hasMore is still true when the server goes
   * away.
   */
  @Test
  public void withdrawHistoryKeepsWhatWasLoadedWhenTheServerIsDown() throws Exception {
    for (int i = 1; i <= 21; i++) {
      server.addWithdrawal(i + ".00", "2026-08-" + i);
    }
    WithdrawHistoryViewModel model = new ViewModelProvider(activity).get(WithdrawHistoryViewModel.class);
    model.refresh();
    awaitLoads();
    WithdrawHistoryData first = model.getList().getValue().get(0);
    assertEquals("1.00", first.getAmount());
    assertEquals("2026-08-1", first.getTime());

    // After stop the next request fails, which exercises the error path without clearing what was
    // loaded.
    server.stop();
    model.loadMore();
    awaitLoads();
    assertEquals("网络异常，请稍后重试", model.getError().getValue());
    // Failure sets the error text but keeps the 20 loaded rows and leaves hasMore as it was.
    assertEquals(20, model.getList().getValue().size());
    assertEquals(true, model.getHasMore().getValue());

    // A failed refresh also keeps the previous rows instead of emptying the list.
    model.refresh();
    awaitLoads();
    assertEquals(20, model.getList().getValue().size());
  }
}
