package com.talrobex.idiom.business.mm.data;

import java.util.Calendar;

import org.json.JSONObject;

/** The limited task: open each day from start_hour until end_hour (local time). */
public class ListTask extends BaseTask {
  private final int startHour;
  private final int endHour;

  public ListTask(JSONObject json) {
    super(json);
    startHour = json.optInt("start_hour");
    endHour = json.optInt("end_hour", 24);
  }

  public int startHour() {
    return startHour;
  }

  /** Seconds left in today's window (0 outside it). */
  public int secondsLeft() {
    if (checkTime() != 0) {
      return 0;
    }
    Calendar now = Calendar.getInstance();
    return (endHour - now.get(Calendar.HOUR_OF_DAY)) * 3600 - now.get(Calendar.MINUTE) * 60 - now.get(Calendar.SECOND);
  }

  /** -1 before today's window, 0 within it, 1 after it. */
  public int checkTime() {
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    return hour < startHour ? -1 : hour >= endHour ? 1 : 0;
  }

  @Override
  public boolean isReceivable() {
    return times > 0 && checkTime() == 0;
  }
}
