/*
 * Posts one JSON request to the game server and returns the parsed response object. The body wraps
 * the request's parameters under its name. Any status other than 200, an I/O failure or a body
 * that is not a JSON object ends in an exception. The connection is dropped in every case.
 */
package net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * Talks to the game server: POSTs {"requestName": {params}} as JSON to url and returns the
 * response object, whose entry under the request name is {"errno", "msg", "data"}. Blocking: call
 * it off the main thread.
 */
public final class HttpClient {
  /**
   * Applied separately to connecting and to each read, so one call can take longer than 10 s
   * overall.
   */
  private static final int TIMEOUT_MS = 10_000;

  private HttpClient() {}

  public static JSONObject request(String name, String url, RequestParams params)
      throws IOException, JSONException {
    // For example, name "login" with params {"code":"x"} sends {"login":{"code":"x"}}.
    byte[] body = new JSONObject().put(params.requestName(), params.requestParams()).toString()
        .getBytes(StandardCharsets.UTF_8);
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      // The stream is closed before the response code is read, so the whole body has been written
      // before the client waits on the reply.
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body);
      }
      int code = connection.getResponseCode();
      // Only 200 is accepted; for example, a 500 on login throws "login: HTTP 500".
      if (code != HttpURLConnection.HTTP_OK) {
        throw new IOException(name + ": HTTP " + code);
      }
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
          bytes.write(buffer, 0, n);
        }
        Logger.debug("HttpClient", name + " -> " + code);
        // Throws JSONException when the body is not a JSON object, such as an empty body or a JSON
        // array.
        return new JSONObject(bytes.toString("UTF-8"));
      }
    } finally {
      // Runs on success and on every exception above.
      connection.disconnect();
    }
  }
}
