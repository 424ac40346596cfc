package appcontext;

import android.content.Context;

/** Holds the application context, set by the Application class when the app starts. */
public final class AppContextHolder {
  private static Context context;

  private AppContextHolder() {}

  public static void setContext(Context ctx) {
    context = ctx.getApplicationContext();
  }

  public static Context getContext() {
    return context;
  }
}
