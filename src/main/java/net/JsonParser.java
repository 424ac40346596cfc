package net;

import com.google.gson.Gson;

/** Turns the server's JSON into the app's beans, field names as in the JSON. */
public final class JsonParser {
  private static final Gson GSON = new Gson();

  private JsonParser() {}

  public static <T> T fromJson(String json, Class<T> type) {
    return GSON.fromJson(json, type);
  }
}
