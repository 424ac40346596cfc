package com.talrobex.idiom.business.mm.data;

import org.json.JSONObject;

/** One task of the task centre as the game server lists it: its key, name and claims left. */
public abstract class BaseTask {
  public final String key;
  public final String name;
  protected final int times;

  protected BaseTask(JSONObject json) {
    key = json.optString("key");
    name = json.optString("name");
    times = json.optInt("times");
  }

  /** A task from the server's list: "type" list gives a ListTask, anything else a NormalTask. */
  public static BaseTask parse(JSONObject json) {
    return "list".equals(json.optString("type")) ? new ListTask(json) : new NormalTask(json);
  }

  /** Claims left today. */
  public int times() {
    return times;
  }

  /** Whether a claim can be made now. */
  public abstract boolean isReceivable();
}
