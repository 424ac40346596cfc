// Stand-in for the game's server, which cannot be had here.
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
 * Answers the app's requests ({"name": {params}} POSTed as JSON, see net.HttpClient) with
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
    on("login", this::login);
    on("taskList", this::taskList);
    on("claimTask", this::claimTask);
    on("newUserHongbao", this::newUserHongbao);
    on("servantsHome", this::servantsHome);
    on("buyServant", this::buyServant);
    on("compositeServant", this::compositeServant);
    on("recoveredServant", this::recoveredServant);
    on("energySpeedUp", this::energySpeedUp);
    on("freeObtainEnergy", this::freeObtainEnergy);
    on("offlineProfitDouble", this::offlineProfitDouble);
    on("servantUpgradeReward", this::servantUpgradeReward);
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

  /** The URL to set as config.ServerConfig.apiUrl. */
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
      int errno = e instanceof Refused ? ((Refused) e).errno : 1;
      return new JSONObject().put("errno", errno).put("msg", String.valueOf(e.getMessage()));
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

  // Sign-in, the task centre and the new-user red packet.
  /** The signed-in WeChat user's uid, given at the first login; the codes already used. */
  private String uid = "";
  private final java.util.Set<String> usedCodes = new java.util.HashSet<>();
  /** The uids paid the new-user red packet. */
  private final java.util.Set<String> newUsersPaid = new java.util.HashSet<>();
  /** Tasks by key; each claim pays "reward" coins and "cash" fen, then waits "cooldown" seconds. */
  private final Map<String, JSONObject> tasks = new LinkedHashMap<>();
  /** When each task can be claimed again (System.currentTimeMillis). */
  private final Map<String, Long> readyAt = new HashMap<>();

  {
    task("sign", "每日签到", 1, 500, 0, 0);
    task("mianfeilingqian", "免费领元宝", 10, 100, 0, 0);
    task("hongbaoshu", "红包树", 5, 300, 0, 300);
    task("dailinghongbao", "待领红包", 5, 200, 0, 0);
    task("xianshifuli", "限时福利", 3, 150, 30, 0);
    task("time_idiom_task", "限时成语", 1, 1000, 0, 0);
    setTask("time_idiom_task", "start_hour", 12);
    setTask("time_idiom_task", "end_hour", 14);
  }

  private void task(String key, String name, int times, int reward, int cashFen, int cooldown) {
    tasks.put(key, new JSONObject(Map.of("key", key, "name", name, "type", "normal", "times", times,
        "reward", reward, "cash", cashFen, "cooldown", cooldown)));
  }

  /** Sets a task's int field (times, start_hour, end_hour; count_down starts a countdown); a list window makes it a list task. */
  public synchronized void setTask(String key, String field, int value) {
    try {
      if (field.equals("count_down")) {
        readyAt.put(key, System.currentTimeMillis() + value * 1000L);
      } else {
        tasks.get(key).put(field, value).put("type", field.endsWith("_hour") ? "list" : tasks.get(key).get("type"));
      }
    } catch (org.json.JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** Turns a WeChat code (each good once) into the user: {uid, nickname, logo}. */
  private JSONObject login(JSONObject p) throws Exception {
    String code = p.optString("code");
    if (code.isEmpty() || !usedCodes.add(code)) {
      throw new IllegalArgumentException("bad code");
    }
    if (uid.isEmpty()) {
      uid = String.valueOf(10000000 + new java.util.Random().nextInt(90000000));
    }
    return new JSONObject().put("uid", uid).put("nickname", "微信用户" + uid.substring(4)).put("logo", getUrl() + "logo/" + uid);
  }

  private JSONObject taskView(JSONObject task) throws Exception {
    long left = readyAt.getOrDefault(task.getString("key"), 0L) - System.currentTimeMillis();
    return new JSONObject(task.toString()).put("count_down", Math.max(0, (left + 999) / 1000));
  }

  /** The task list and whether back on the main screen may prompt before exiting. */
  private JSONObject taskList(JSONObject p) throws Exception {
    org.json.JSONArray list = new org.json.JSONArray();
    for (JSONObject task : tasks.values()) {
      list.put(taskView(task));
    }
    return new JSONObject().put("tasks", list).put("exit_dialog", true);
  }

  /** Pays one claim of the task when it has one left, its countdown is over and, for a list task, within its hours. */
  private JSONObject claimTask(JSONObject p) throws Exception {
    JSONObject task = tasks.get(p.getString("key"));
    int hour = java.time.LocalTime.now().getHour();
    if (task.getInt("times") <= 0) {
      throw new IllegalStateException("今日次数已用完");
    } else if (taskView(task).getInt("count_down") > 0) {
      throw new IllegalStateException("时间未到");
    } else if (task.getString("type").equals("list") && (hour < task.getInt("start_hour") || hour >= task.getInt("end_hour"))) {
      throw new IllegalStateException("不在活动时间");
    }
    task.put("times", task.getInt("times") - 1);
    setTask(task.getString("key"), "count_down", task.getInt("cooldown"));
    coins += task.getInt("reward");
    cashFen += task.getInt("cash");
    JSONObject answer = new JSONObject().put("jinbi_change_amount", task.getInt("reward")).put("jinbi_balance", coins);
    if (task.getInt("cash") > 0) {
      answer.put("cash_change", String.format(java.util.Locale.US, "%.2f", task.getInt("cash") / 100.0));
    }
    return answer.put("task", taskView(task));
  }

  /** Pays a user the new-user red packet once. */
  private JSONObject newUserHongbao(JSONObject p) throws Exception {
    String user = p.getString("user_id");
    if (user.isEmpty() || !newUsersPaid.add(user)) {
      throw new IllegalStateException("已领取");
    }
    coins += 5000;
    return new JSONObject().put("jinbi_change_amount", 5000).put("jinbi_balance", coins);
  }

  // The servant game: servants on 12 slots make energy, which buys servants; two of one level merge
  // into one of the next. Each answer is the whole home data, plus what the request brought.

  /** A refusal with its own errno (201: too little energy to buy). */
  private static final class Refused extends Exception {
    final int errno;

    Refused(int errno, String msg) {
      super(msg);
      this.errno = errno;
    }
  }

  private static final int SLOTS = 12;
  private static final int MAX_LEVEL = 10;
  private static final int DAILY = 3;
  private static final long NEWCOMER_SUBSIDY = 5000;
  private static final String[] LEVEL_NAMES = {"小妖", "山精", "树怪", "石灵", "水鬼", "火狐", "雷兽", "风神", "龙王", "仙尊"};
  private static final String ICON = "android.resource://com.idiom.qmxcy32bf01s/drawable/icon_servant";
  /** Servants by slot, {id, level} each; null for an empty slot. A new player has two of level 1. */
  private final int[][] slots = new int[SLOTS][];
  private int lastServantId;
  private int topLevel = 1;
  private int bought;
  private int speedUps = DAILY;
  private int freeObtains = DAILY;
  private long energy = NEWCOMER_SUBSIDY;
  private long lastOffline;
  private long upgradeGold;
  /** When a servant request last counted the servants' energy (0: never), on a clock passTime moves on. */
  private long lastSeen;
  private long clockShift;
  private boolean clockStopped;

  {
    slots[0] = new int[] {++lastServantId, 1};
    slots[1] = new int[] {++lastServantId, 1};
  }

  /** Sets the game: the energy held, free obtains and speed-ups left, and servants of these levels from slot 0. */
  public synchronized void setServantGame(long energy, int freeObtains, int speedUps, int... levels) {
    this.energy = energy;
    this.freeObtains = freeObtains;
    this.speedUps = speedUps;
    java.util.Arrays.fill(slots, null);
    for (int i = 0; i < levels.length; i++) {
      slots[i] = new int[] {++lastServantId, levels[i]};
      topLevel = Math.max(topLevel, levels[i]);
    }
  }

  /** Moves the clock on, as if the player stayed away that long. */
  public synchronized void passTime(long seconds) {
    clockShift += seconds * 1000;
  }

  /** Stops the clock where it is: time then passes only through passTime. */
  public synchronized void stopClock() {
    clockShift = now();
    clockStopped = true;
  }

  private long now() {
    return (clockStopped ? 0 : System.currentTimeMillis()) + clockShift;
  }

  /**
   * Adds what the servants made since the last servant request, at the rate that held (up to the
   * cap); answers it when that was an absence of a minute or more, else 0.
   */
  private long produce() {
    long now = now();
    long away = lastSeen == 0 ? 0 : (now - lastSeen) / 1000;
    long made = Math.min(rate() * away, energyCap());
    energy += made;
    lastSeen = lastSeen == 0 ? now : lastSeen + away * 1000;
    return away < 60 ? 0 : made;
  }

  private static long rate(int level) {
    return 5L << (level - 1);
  }

  private long rate() {
    long sum = 0;
    for (int[] servant : slots) {
      sum += servant == null ? 0 : rate(servant[1]);
    }
    return sum;
  }

  private long price(int level) {
    return (500L + 100L * bought) << (level - 1);
  }

  /** Five minutes of energy; and the most that gathers while away, two hours of it. */
  private long speedUpCost() {
    return Math.max(1000, rate() * 300);
  }

  private long energyCap() {
    return Math.max(10000, rate() * 7200);
  }

  private int slotOf(int id) throws Refused {
    for (int i = 0; i < SLOTS; i++) {
      if (slots[i] != null && slots[i][0] == id) {
        return i;
      }
    }
    throw new Refused(1, "没有这个怪灵");
  }

  private JSONObject servant(int position) throws Exception {
    int[] s = slots[position];
    return new JSONObject().put("id", s[0]).put("position", position).put("servantLevel", s[1]).put("icon", ICON)
        .put("energyPerSecondAdd", rate(s[1]));
  }

  private JSONObject home() throws Exception {
    org.json.JSONArray servants = new org.json.JSONArray();
    for (int i = 0; i < SLOTS; i++) {
      if (slots[i] != null) {
        servants.put(servant(i));
      }
    }
    return new JSONObject().put("servants", servants).put("energyPerSecondAdd", rate()).put("cash", energy)
        .put("level", topLevel).put("levelName", LEVEL_NAMES[topLevel - 1]).put("maxLevel", MAX_LEVEL)
        .put("energySpeedUpCount", speedUps).put("totalEnergySpeedUpCount", DAILY).put("speedUpCost", speedUpCost())
        .put("freeObtainCount", freeObtains).put("energyCap", energyCap()).put("newcomerSubsidy", NEWCOMER_SUBSIDY)
        .put("isFreeObtainEnergyEnable", true).put("showDividends", topLevel >= 3);
  }

  /** The home; what a player away a minute or more made meanwhile is offered to double, until doubled or another absence's. */
  private JSONObject servantsHome(JSONObject p) throws Exception {
    boolean reopen = lastSeen != 0;
    long offline = produce();
    lastOffline = offline > 0 ? offline : lastOffline;
    return home().put("reopen", reopen).put("energyOffline", offline);
  }

  /** Buys a servant of p.level (0: level 1) into the first free slot; its price rises with each buy. */
  private JSONObject buyServant(JSONObject p) throws Exception {
    produce();
    int level = Math.max(1, p.optInt("level"));
    int free = java.util.Arrays.asList(slots).indexOf(null);
    if (free < 0) {
      throw new Refused(202, "格子已满");
    }
    if (energy < price(level)) {
      throw new Refused(201, "体力不足");
    }
    energy -= price(level);
    bought++;
    slots[free] = new int[] {++lastServantId, level};
    return home();
  }

  /** Merges servant p.from into p.to, two of one level below the top, into one of the next level. */
  private JSONObject compositeServant(JSONObject p) throws Exception {
    produce();
    int from = slotOf(p.getInt("from"));
    int to = slotOf(p.getInt("to"));
    int level = slots[to][1];
    if (from == to || slots[from][1] != level) {
      throw new Refused(1, "等级不同，不能合成");
    }
    if (level >= MAX_LEVEL) {
      throw new Refused(1, "已是最高等级");
    }
    slots[from] = null;
    slots[to][1] = ++level;
    boolean upgrade = level > topLevel;
    topLevel = Math.max(topLevel, level);
    JSONObject answer = home().put("servant", servant(to));
    if (upgrade) {
      upgradeGold = 100L * level;
      answer.put("upgrade", new JSONObject().put("level", level).put("goldChangeAmount", upgradeGold));
    }
    return answer;
  }

  /** Takes servant p.id off the grid for half its level's price in energy. */
  private JSONObject recoveredServant(JSONObject p) throws Exception {
    produce();
    int slot = slotOf(p.getInt("id"));
    energy += price(slots[slot][1]) / 2;
    slots[slot] = null;
    return home();
  }

  /** Adds amount of energy, answered as energyChangeAmount; refused when no turn was left. */
  private JSONObject energy(long amount, int left) throws Exception {
    produce();
    if (left <= 0 || amount <= 0) {
      throw new Refused(1, "次数已用完");
    }
    energy += amount;
    return home().put("energyChangeAmount", amount);
  }

  private JSONObject energySpeedUp(JSONObject p) throws Exception {
    return energy(speedUpCost(), speedUps > 0 ? speedUps-- : 0);
  }

  /** Two minutes of the servants' energy, 1000 to 1,800,000. */
  private JSONObject freeObtainEnergy(JSONObject p) throws Exception {
    return energy(Math.max(1000, Math.min(1_800_000, rate() * 120)), freeObtains > 0 ? freeObtains-- : 0);
  }

  /** Pays the last offline energy a second time. */
  private JSONObject offlineProfitDouble(JSONObject p) throws Exception {
    JSONObject answer = energy(lastOffline, 1);
    lastOffline = 0;
    return answer;
  }

  /** Pays the gold of the last new top level, once, into the coins. */
  private JSONObject servantUpgradeReward(JSONObject p) throws Exception {
    produce();
    if (upgradeGold <= 0) {
      throw new Refused(1, "没有升级奖励");
    }
    coins += upgradeGold;
    JSONObject answer = home().put("goldChangeAmount", upgradeGold);
    upgradeGold = 0;
    return answer;
  }

  /** Starts the stand-in alone: GameServer [port], port 8080 by default. */
  public static void main(String[] args) throws IOException {
    GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    System.out.println("Game server stand-in at " + server.getUrl());
  }
}
