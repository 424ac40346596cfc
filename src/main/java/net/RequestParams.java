package net;

import org.json.JSONObject;

/** One request to the game server: its name and its parameters. */
public abstract class RequestParams {
  public abstract JSONObject requestParams();

  public abstract String requestName();
}
