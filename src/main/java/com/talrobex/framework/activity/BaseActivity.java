package com.talrobex.framework.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: onCreate hands on to onActivityCreate, then onPageCreate, and a
 * page names itself for statistics.
 */
public abstract class BaseActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onActivityCreate(savedInstanceState);
    onPageCreate(savedInstanceState);
  }

  /** Sets up the activity itself; runs first. */
  public void onActivityCreate(@Nullable Bundle savedInstanceState) {}

  /** Builds the page; runs after onActivityCreate. */
  public void onPageCreate(@Nullable Bundle savedInstanceState) {}

  public String getPageName() {
    return getClass().getSimpleName();
  }

  public String getPageTitle() {
    return String.valueOf(getTitle());
  }

  public boolean isActivityDestroyed() {
    return isFinishing() || isDestroyed();
  }
}
