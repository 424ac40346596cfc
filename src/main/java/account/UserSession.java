package account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import prefs.SharedPrefsUtils;

/** The signed-in user, kept in the "user" prefs file so it lasts from one start to the next. */
public final class UserSession {
  private static final String FILE = "user";
  private static final MutableLiveData<User> user = new MutableLiveData<>();

  private UserSession() {}

  /** A user as the game server's login gives it; an empty uid is nobody signed in. */
  public static final class User {
    public final String uid;
    public final String nickname;
    public final String logo;

    public User(String uid, String nickname, String logo) {
      this.uid = uid;
      this.nickname = nickname;
      this.logo = logo;
    }

    public String getLogo() {
      return logo;
    }

    public boolean isLogin() {
      return !uid.isEmpty();
    }
  }

  /** The user, read from the prefs on first use (main thread). */
  public static LiveData<User> userLiveData() {
    if (user.getValue() == null) {
      load();
    }
    return user;
  }

  public static String uid() {
    User u = user.getValue();
    return u != null ? u.uid : SharedPrefsUtils.getString("uid", "", FILE);
  }

  public static boolean isLoggedIn() {
    return !uid().isEmpty();
  }

  /** Reads the kept user (main thread). */
  public static void load() {
    set(new User(SharedPrefsUtils.getString("uid", "", FILE), SharedPrefsUtils.getString("nickname", "", FILE),
        SharedPrefsUtils.getString("logo", "", FILE)));
  }

  /** Keeps the user the game server's login answered with ({uid, nickname, logo}); main thread. */
  public static void save(JSONObject data) {
    User u = new User(data.optString("uid"), data.optString("nickname"), data.optString("logo"));
    SharedPrefsUtils.putString("uid", u.uid, FILE);
    SharedPrefsUtils.putString("nickname", u.nickname, FILE);
    SharedPrefsUtils.putString("logo", u.logo, FILE);
    set(u);
  }

  private static void set(User u) {
    user.setValue(u);
  }
}
