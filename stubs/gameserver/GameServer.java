// Stand-in for the game's server (DESIGN.md section 4), which cannot be had here.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Answers the app's requests ({"name": {params}} POSTed as JSON, see g8.HttpClient) with
 * {"name": {"errno", "msg", "data"}}, keeping one user's state in memory so answers follow from
 * earlier requests. Unknown names and failing handlers answer errno 1.
 *
 * <p>To add a request name: write one handler method (params in, data out) and register it in the
 * constructor with one {@code on("name", this::method)} line.
 */
public final class GameServer {
  /** One request name's work: its params in, the answer's data out; throw to refuse. */
  private interface Handler {
    JSONObject handle(JSONObject params) throws Exception;
  }

  private final HttpServer http;
  private final Map<String, Handler> handlers = new HashMap<>();

  private int coins;
  /** The cash account in fen; coins convert to yuan at GOLD_RATE. */
  private long cashFen;
  private static final int GOLD_RATE = 10000;
  private static final String INVITE_CODE = "QM8X2C";
  /** The user's saved idioms: name to info, in the order saved. */
  private final Map<String, String> savedIdioms = new LinkedHashMap<>();

  /** Binds 127.0.0.1 on port (0 for any free one); call start() to serve. */
  public GameServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::serve);
    on("saveIdiom", this::saveIdiom);
    on("doubleReward", this::doubleReward);
    on("makeMoneyData", this::makeMoneyData);
    on("jinbiBalance", this::jinbiBalance);
    on("myIdiomList", this::myIdiomList);
    on("tixianLiushui", this::tixianLiushui);
  }

  private void on(String name, Handler handler) {
    handlers.put(name, handler);
  }

  public GameServer start() {
    http.start();
    return this;
  }

  public void stop() {
    http.stop(0);
  }

  public int getPort() {
    return http.getAddress().getPort();
  }

  /** The URL to set as zb.ServerConfig.apiUrl. */
  public String getUrl() {
    return "http://127.0.0.1:" + getPort() + "/";
  }

  private synchronized void serve(HttpExchange exchange) throws IOException {
    JSONObject response = new JSONObject();
    try (InputStream in = exchange.getRequestBody()) {
      JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      for (Iterator<String> names = request.keys(); names.hasNext(); ) {
        String name = names.next();
        response.put(name, answer(name, request.optJSONObject(name)));
      }
    } catch (Exception e) {
      response = new JSONObject();
    }
    byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private JSONObject answer(String name, JSONObject params) throws Exception {
    Handler handler = handlers.get(name);
    if (handler == null) {
      return new JSONObject().put("errno", 1).put("msg", "unknown request " + name);
    }
    try {
      JSONObject data = handler.handle(params == null ? new JSONObject() : params);
      return new JSONObject().put("errno", 0).put("msg", "").put("data", data);
    } catch (Exception e) {
      return new JSONObject().put("errno", 1).put("msg", String.valueOf(e.getMessage()));
    }
  }

  /** Saves the idiom, or takes it off the list when it is already saved. */
  private JSONObject saveIdiom(JSONObject p) throws Exception {
    String name = p.getString("name");
    boolean saved = savedIdioms.remove(name) == null;
    if (saved) {
      savedIdioms.put(name, p.optString("info"));
    }
    return new JSONObject().put("saved", saved);
  }

  /** Pays the reward's coins a second time. */
  private JSONObject doubleReward(JSONObject p) throws Exception {
    int coin = p.getInt("coin");
    coins += coin;
    return new JSONObject().put("jinbi_change_amount", coin).put("jinbi_balance", coins);
  }

  /** The user's money: coins, the cash account and the invite code. */
  private JSONObject makeMoneyData(JSONObject p) throws Exception {
    JSONObject luBi = new JSONObject().put("moneyBalance", String.format(java.util.Locale.US, "%.2f", cashFen / 100.0))
        .put("goldRate", GOLD_RATE);
    return new JSONObject().put("jinbi_balance", coins).put("inviteCode", INVITE_CODE).put("luBiConfig", luBi);
  }

  private JSONObject jinbiBalance(JSONObject p) throws Exception {
    return new JSONObject().put("jinbi_balance", coins);
  }

  /** The user's withdrawals, oldest first: {"amount" in yuan, "time"} each. */
  private final java.util.List<JSONObject> withdrawals = new java.util.ArrayList<>();

  /** Records a withdrawal of amount yuan made at time (the app sends no withdrawal request yet). */
  public synchronized void addWithdrawal(String amount, String time) throws Exception {
    withdrawals.add(new JSONObject().put("amount", amount).put("time", time));
  }

  /** One page of the saved idioms, {"name", "info"} each, in the order saved. */
  private JSONObject myIdiomList(JSONObject p) throws Exception {
    java.util.List<JSONObject> items = new java.util.ArrayList<>();
    for (Map.Entry<String, String> idiom : savedIdioms.entrySet()) {
      items.add(new JSONObject().put("name", idiom.getKey()).put("info", idiom.getValue()));
    }
    return page(items, p);
  }

  /** One page of the withdrawals. */
  private JSONObject tixianLiushui(JSONObject p) throws Exception {
    return page(withdrawals, p);
  }

  /** Page p.page (from 1) of page_size items: {"list", "has_more"}. */
  private static JSONObject page(java.util.List<JSONObject> items, JSONObject p) throws Exception {
    int size = p.optInt("page_size", 20);
    int from = Math.min(items.size(), (p.getInt("page") - 1) * size);
    int to = Math.min(items.size(), from + size);
    return new JSONObject().put("list", new org.json.JSONArray(items.subList(from, to))).put("has_more", to < items.size());
  }

  /** Starts the stand-in alone: GameServer [port], port 8080 by default. */
  public static void main(String[] args) throws IOException {
    GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    System.out.println("Game server stand-in at " + server.getUrl());
  }
}
