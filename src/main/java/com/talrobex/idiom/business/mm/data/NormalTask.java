package com.talrobex.idiom.business.mm.data;

import android.os.SystemClock;

import org.json.JSONObject;

/** A task claimed a number of times a day, each claim perhaps followed by a countdown. */
public class NormalTask extends BaseTask {
  /** When the countdown ends, on the SystemClock.elapsedRealtime clock. */
  private final long readyAt;

  public NormalTask(JSONObject json) {
    super(json);
    readyAt = SystemClock.elapsedRealtime() + json.optInt("count_down") * 1000L;
  }

  /** Seconds until the task can be claimed again; 0 once it can. */
  public int getCountDown() {
    return (int) Math.max(0, (readyAt - SystemClock.elapsedRealtime() + 999) / 1000);
  }

  @Override
  public boolean isReceivable() {
    return times > 0 && getCountDown() == 0;
  }
}
