/*
 * Opens the invite page the way its companion starter does and checks the invite code display, the
 * clipboard copy, the WeChat share, the rule link, the button shake and back. Setup loads the
 * shared money data from the game server and waits until it arrives, because the page reads the
 * invite code from that app-wide LiveData. Sharing depends on two conditions set per test: a
 * signed-in session uid and an installed WeChat package.
 */
package com.talrobex.idiom.business.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.animation.Animation;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.mine.WechatLoginActivity;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.business.web.BrowserActivity;

import account.UserSession;
import gameserver.GameServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.ServerConfig;

/** The invite page from InviteFriendActivity.companion.start. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
  /**
   * Share intents are recorded on the application, not on the page, so the tests read started
   * activities from here.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private GameServer server;

  @Before
  public void setUp() throws Exception {
    server = new GameServer(0).start();
    ServerConfig.apiUrl = server.getUrl();
    // The invite code comes from this data, so it must be loaded before a page is opened.
    MakeMoneyCenter.instance.refreshData(true);
    // Reuses RewardVideoTest's polling wait, which idles the main looper while the load finishes.
    RewardVideoTest.waitFor(() -> MakeMoneyCenter.instance.getMoneyLiveData().getValue() != null);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Starting from a plain host and building the page from the recorded intent means the intent the
   * companion builds is the one under test.
   */
  private InviteFriendActivity open() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    InviteFriendActivity.companion.start(host);
    // setup() runs the page through create, start and resume so the binding and click listeners
    // exist.
    return Robolectric.buildActivity(InviteFriendActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
  }

  /**
   * Registers the WeChat package name in the shadow package manager, the presence check the invite
   * button depends on.
   */
  private void installWeChat() {
    PackageInfo wechat = new PackageInfo();
    wechat.packageName = "com.tencent.mm";
    shadowOf(app.getPackageManager()).installPackage(wechat);
  }

  @Test
  public void showsCopiesAndSharesTheInviteCode() throws Exception {
    // A non-empty uid counts as signed in for sharing.
    UserSession.save(new JSONObject().put("uid", "u1"));
    installWeChat();
    InviteFriendActivity page = open();
    // Read from the same LiveData the page used, so the expected text matches whatever code the
    // server returned.
    String code = MakeMoneyCenter.instance.getMoneyLiveData().getValue().getInviteCode();
    assertEquals(page.getString(R.string.mine_invite_code, code), page.getBinding().tvInviteCode.getText().toString());

    page.getBinding().btnCopy.performClick();
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals(page.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

    page.getBinding().btnInvite.performClick();
    // Targeted at the WeChat package, with the code embedded in the share text.
    Intent share = shadowOf(app).getNextStartedActivity();
    assertEquals("com.tencent.mm", share.getPackage());
    String text = share.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.startsWith("✋点击【") && text.contains("填我邀请码【" + code + "】"));

    // The rule button opens the browser page from the page itself, unlike the share.
    page.getBinding().btnRule.performClick();
    assertEquals(BrowserActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    // The invite button swings 400 ms after the page opens, then shakes without end.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    Animation shake = page.getBinding().btnInvite.getAnimation();
    assertEquals(600, shake.getDuration());
    assertEquals(Animation.INFINITE, shake.getRepeatCount());

    // Back only finishes the page; nothing is started.
    page.getBinding().btnBack.performClick();
    assertTrue(page.isFinishing());
  }

  /**
   * Without WeChat a toast shows and nothing starts; with WeChat but an empty uid the login page
   * opens instead of the share.
   */
  @Test
  public void withoutWeChatOrSignInNothingIsShared() throws Exception {
    UserSession.save(new JSONObject().put("uid", "u1"));
    InviteFriendActivity page = open();
    page.getBinding().btnInvite.performClick();
    assertEquals(page.getString(R.string.mm_not_install_weixin_msg), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app).getNextStartedActivity());

    // An empty uid is treated as signed out even though a session is saved.
    UserSession.save(new JSONObject().put("uid", ""));
    installWeChat();
    page.getBinding().btnInvite.performClick();
    assertEquals(WechatLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    // Confirms the login redirect did not also fire the share.
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
