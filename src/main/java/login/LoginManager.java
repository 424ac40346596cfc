package login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;

import org.json.JSONObject;

import net.ServerResult;
import account.UserSession;
import net.IdiomApi;
import thread.ThreadUtils;

/** Sign-in: whether the user must sign in, and the game server's login with a WeChat code. */
public final class LoginManager {
  private static final MutableLiveData<Boolean> state = new MutableLiveData<>();

  private LoginManager() {}

  /** Answers a login: null on success, else the server's message (empty when it gave none). */
  public interface Callback {
    void onResult(String error);
  }

  /** Whether the user is signed in; null until the kept state has been loaded. */
  public static LiveData<Boolean> loginState() {
    return state;
  }

  /** Loads the kept user (main thread). */
  public static void load() {
    UserSession.load();
    state.setValue(UserSession.isLoggedIn());
  }

  public static boolean shouldLogin() {
    return !UserSession.isLoggedIn();
  }

  /** Sends the WeChat code to the game server's login and keeps the user it answers with. */
  public static void login(String code, Callback callback) {
    new Thread(() -> {
      ServerResult result = IdiomApi.INSTANCE.post("login", new JSONObject(Collections.singletonMap("code", code)));
      ThreadUtils.runOnUiThread(() -> {
        if (result instanceof ServerResult.Success) {
          UserSession.save((JSONObject) ((ServerResult.Success<?>) result).getData());
          state.setValue(true);
          callback.onResult(null);
        } else {
          callback.onResult(result.getMsg());
        }
      });
    }, "login").start();
  }
}
