/*
 * Checks the lock-screen conditions against shadowed Android services and shared singletons:
 * screen interactivity, the active network, call state, pop and lock-page flags, recorded lock and
 * active times, and memory use. setUp puts every input on the side where a true-flagged condition
 * is unmet, so each test changes only what it needs. AnyConditionGroup is met when a member is met
 * and then takes that member's name, otherwise keeping its own. CleanCheckCondition is tested
 * through Recorder, which captures whether a real or fake trash or memory clean was asked for, and
 * with what size or percent.
 */
package lock.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import adconfig.AdConfigManager;
import adsettings.PopAdState;
import devicestate.DeviceStateUtils;
import lockscreen.LockScreenManager;

@RunWith(RobolectricTestRunner.class)
public class LockConditionsTest {
  /**
   * Bytes in a mebibyte, used for file sizes and memory totals alike.
   */
  private static final long MB = 1024 * 1024;

  /** Records what the clean check asks to clean. */
  static class Recorder extends CleanCheckCondition {
    /**
     * Which clean was asked for, "trash" or "memory"; null if neither was called.
     */
    String cleaned;
    boolean fake;
    long size;
    float percent;

    Recorder() { super(true); }
    @Override public void cleanTrash(boolean f, long s) { cleaned = "trash"; fake = f; size = s; }
    @Override public void cleanMemory(boolean f, float p) { cleaned = "memory"; fake = f; percent = p; }
  }

  private Context context;
  /**
   * This state object outlives each test, so setUp must clear every flag a test may have set.
   */
  private final LockScreenManager.State state = LockScreenManager.getInstance().getState();

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    power(true);
    network(true);
    call(TelephonyManager.CALL_STATE_IDLE);
    PopAdState.setHasPop(false);
    state.setLockPageShowing(false);
    state.setChargePageOn(false);
    state.setLockPageAlreadyShown(false);
    state.setLockPageNeedShow(false);
    state.setScreenOffOrPowerConnectShowed(false);
    // Recording both times now means the 60 s conditions start unmet.
    AdConfigManager.getInstance().recordLockTime();
    AdConfigManager.getInstance().recordActiveTime();
    memory(10);
  }

  private void power(boolean on) {
    shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
  }

  private void network(boolean on) {
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
  }

  private void call(int callState) {
    shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(callState);
  }

  private void memory(int usedPercent) {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    info.totalMem = 4000 * MB;
    // Free memory is the unused share of 4000 MB: 90% used leaves 400 MB available.
    info.availMem = info.totalMem * (100 - usedPercent) / 100;
    shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
  }

  private long trash(String name, long size) throws IOException {
    File file = new File(context.getCacheDir(), name);
    // Parent folders are made so nested names such as a/big.tmp can be created.
    file.getParentFile().mkdirs();
    try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
      out.setLength(size); // sparse: no disk used
    }
    return size;
  }

  private static List<Condition<?>> conditions(boolean v) {
    // Same order as the on and off arrays below, so index i pairs a condition with the input that
    // meets it.
    return Arrays.asList(new LockScreenCondition(v), new NoNetworkCondition(v),
        new PhoneCallingCondition(v), new HasPopCondition(v), new LockPageShowingCondition(v),
        new ChargePageCondition(v), new AlreadyShownLockPageCondition(v),
        new LockPageNeedShowCondition(v), new ScreenOffOrChargeCondition(v));
  }

  @Test
  public void groupReportsTheFirstMetConditionOverTheStateSet() {
    List<Condition<?>> any = new java.util.ArrayList<>(conditions(true));
    any.add(new TimeIntervalCondition(60_000L));
    any.add(new ElapsedSinceLockCondition(60_000L));
    any.add(new JustCoolingCondition(true));
    AnyConditionGroup group = new AnyConditionGroup(true, any, "pass");
    // In the base state no member is met, so the group reports its own name.
    assertFalse(group.isMet());
    assertEquals("pass", group.getName());
    // Built with false, each condition is met in the base state: the flag picks which side of its
    // input counts.
    for (Condition<?> c : conditions(false)) assertTrue(c.getName(), c.isMet());
    assertEquals("none", new AnyConditionGroup(true, java.util.Collections.emptyList(), "none").getName());

    Runnable[] on = {() -> power(false), () -> network(false),
        () -> call(TelephonyManager.CALL_STATE_OFFHOOK), () -> PopAdState.setHasPop(true),
        () -> state.setLockPageShowing(true), () -> state.setChargePageOn(true),
        () -> state.setLockPageAlreadyShown(true), () -> state.setLockPageNeedShow(true),
        () -> state.setScreenOffOrPowerConnectShowed(true)};
    Runnable[] off = {() -> power(true), () -> network(true),
        () -> call(TelephonyManager.CALL_STATE_IDLE), () -> PopAdState.setHasPop(false),
        () -> state.setLockPageShowing(false), () -> state.setChargePageOn(false),
        () -> state.setLockPageAlreadyShown(false), () -> state.setLockPageNeedShow(false),
        () -> state.setScreenOffOrPowerConnectShowed(false)};
    // Each input in turn meets its own condition, the group takes that condition's name, the
    // false-flagged twin stops being met, and undoing the input restores the base state.
    for (int i = 0; i < on.length; i++) {
      on[i].run();
      assertTrue(group.isMet());
      assertEquals(conditions(true).get(i).getName(), group.getName());
      assertFalse(conditions(false).get(i).isMet());
      off[i].run();
      assertFalse(group.isMet());
      assertEquals("pass", group.getName());
    }

    // A pop or a lock page only counts while the screen is on.
    PopAdState.setHasPop(true);
    state.setLockPageShowing(true);
    power(false);
    assertFalse(new HasPopCondition(true).isMet());
    assertFalse(new LockPageShowingCondition(true).isMet());
    power(true);
    PopAdState.setHasPop(false);
    state.setLockPageShowing(false);

    // Advancing the clock 61 s puts both recorded times over 60 s back, so the time conditions
    // meet the group.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    assertTrue(group.isMet());
    // A fresh active time leaves the since-lock condition met; a fresh lock time brings the group
    // back to unmet.
    AdConfigManager.getInstance().recordActiveTime();
    assertTrue(new ElapsedSinceLockCondition(60_000L).isMet());
    AdConfigManager.getInstance().recordLockTime();
    assertFalse(group.isMet());

    assertFalse(new JustCoolingCondition(true).isMet());
    // Recording a cool-down meets the cooling condition, and the group is named after it.
    DeviceStateUtils.recordCooled();
    assertTrue(group.isMet());
    assertEquals("just_cooling", group.getName());
  }

  @Test
  public void trashOverThresholdIsScannedOnceThenTakenFromTheCache() throws IOException {
    // 250 MB in a subfolder plus 1000 bytes is over the trash threshold, and the reported size
    // sums both files.
    long size = trash("a/big.tmp", 250 * MB) + trash("small.tmp", 1000);
    Recorder scan = new Recorder();
    assertTrue(scan.isMet());
    assertEquals("trash", scan.cleaned);
    assertFalse(scan.fake);
    assertEquals(size, scan.size);
    assertEquals(size, (long) CleanCheckCondition.readCachedTrashSize());

    // The scanned total is cached: with the big file deleted, a new check still reports the old
    // size.
    new File(context.getCacheDir(), "a/big.tmp").delete();
    Recorder cached = new Recorder();
    assertTrue(cached.isMet());
    assertEquals(size, cached.size);
  }

  @Test
  public void trashUnderThresholdFallsToMemoryThenToAFakeResult() throws IOException {
    trash("small.tmp", 1000);
    // 1000 bytes is under the threshold, so with 90% used the check falls to a real memory clean
    // at that percent; the small scan still updates the cache.
    memory(90);
    Recorder full = new Recorder();
    assertTrue(full.isMet());
    assertEquals("memory", full.cleaned);
    assertFalse(full.fake);
    assertEquals(90f, full.percent, 0.01f);
    assertEquals(1000L, (long) CleanCheckCondition.readCachedTrashSize());

    // At 50% neither real case holds, so a fake result comes back: either trash between 500 MB and
    // 1000 MB, or memory at the current 50%.
    memory(50);
    Recorder low = new Recorder();
    assertTrue(low.isMet());
    assertTrue(low.fake);
    if (low.cleaned.equals("trash")) {
      assertTrue(low.size >= 500 * MB && low.size < 1000 * MB);
    } else {
      assertEquals(50f, low.percent, 0.01f);
    }
  }

  @Test
  public void justCleanedSkipsTheTrashAndJustBoostedFakes() throws IOException {
    trash("big.tmp", 250 * MB);
    memory(90);
    // Right after a recorded clean the trash scan is skipped, leaving the cache at -1, so the 90%
    // memory case wins.
    DeviceStateUtils.recordCleaned();
    Recorder cleaned = new Recorder();
    assertTrue(cleaned.isMet());
    assertEquals("memory", cleaned.cleaned);
    assertFalse(cleaned.fake);
    assertEquals(-1L, (long) CleanCheckCondition.readCachedTrashSize());

    // Right after a recorded boost the result comes back fake.
    DeviceStateUtils.recordBoosted();
    Recorder boosted = new Recorder();
    assertTrue(boosted.isMet());
    assertTrue(boosted.fake);
  }
}
