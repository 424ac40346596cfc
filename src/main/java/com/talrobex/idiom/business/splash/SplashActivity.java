package com.talrobex.idiom.business.splash;

import android.content.Intent;
import android.os.Bundle;

import com.talrobex.idiom.business.main.IdiomBaseActivity;
import com.talrobex.idiom.business.main.MainActivity;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import appcontext.AppContextHolder;
import login.LoginManager;

/** The launcher: loads the login state, the money data and the task list, then opens the main screen. */
public class SplashActivity extends IdiomBaseActivity {
  private static final String EXTRA_OPEN_MAIN = "open_main";

  /** openMain false: only load, then go back to the main screen already open. */
  public static Intent createIntent(boolean openMain) {
    return new Intent(AppContextHolder.getContext(), SplashActivity.class)
        .putExtra(EXTRA_OPEN_MAIN, openMain).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  @Override
  public void onPageCreate(Bundle savedInstanceState) {
    super.onPageCreate(savedInstanceState);
    LoginManager.load();
    MakeMoneyCenter.instance.refreshData(false);
    MakeMoneyCenter.instance.loadTasks(() -> {
      if (isActivityDestroyed()) {
        return;
      }
      if (getIntent().getBooleanExtra(EXTRA_OPEN_MAIN, true)) {
        startActivity(MainActivity.createIntent());
      }
      finish();
    });
  }
}
