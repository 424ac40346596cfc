package com.talrobex.idiom.app;

import android.app.Application;

import activitystack.AppManager;
import appcontext.AppContextHolder;
import common.ActivityStack;

/** The app's Application: makes the app context reachable through AppContextHolder. */
public class IdiomApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    AppContextHolder.setContext(this);
    registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    registerActivityLifecycleCallbacks(AppManager.getInstance());
  }
}
