package com.talrobex.idiom.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;
import com.tencent.mm.WeChatAuth;

import login.LoginManager;
import taskdialog.DialogViews;
import ui.ToastUtils;

/** Sign-in with WeChat: WeChat hands a code, the game server's login turns it into the user. */
public class WechatLoginActivity extends IdiomBaseActivity {
  private static final String EXTRA_AUTO_LOGIN = "auto_login";

  /** autoLogin: ask WeChat at once instead of waiting for the button. */
  public static Intent createIntent(Context context, boolean autoLogin) {
    return new Intent(context, WechatLoginActivity.class).putExtra(EXTRA_AUTO_LOGIN, autoLogin);
  }

  @Override
  public void onPageCreate(Bundle savedInstanceState) {
    super.onPageCreate(savedInstanceState);
    LinearLayout column = DialogViews.column(this);
    DialogViews.button(column, R.id.login_button, R.string.wechat_login, v -> login());
    setContentView(column);
    if (getIntent().getBooleanExtra(EXTRA_AUTO_LOGIN, false)) {
      login();
    }
  }

  private void login() {
    WeChatAuth.authorize(this, code -> LoginManager.login(code, error -> {
      if (error == null) {
        finish();
      } else {
        ToastUtils.showToast(error.isEmpty() ? getString(R.string.net_error) : error);
      }
    }));
  }
}
