/*
 * Runs once by hand to show what a user would see on startup: it points the app's API base at a
 * fresh game server, walks the main window's view tree with the recursive print helper, then walks
 * the tree of each dialog Robolectric recorded that is still showing. Output indents one step
 * under each app-defined view, so the dump mirrors the layout's nesting without the framework's
 * wrapper views.
 */
package com.talrobex.idiom.business.main;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import config.ServerConfig;

/**
 * The start command (README), not part of the suite: starts the game-server stand-in, launches
 * SplashActivity through to MainActivity and prints the visible views' ids and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    // The server must be started before ServerConfig.apiUrl is set from its URL, so the app's
    // first requests during launch reach it.
    GameServer server = new GameServer(0).start();
    ServerConfig.apiUrl = server.getUrl();
    MainActivity main = MainScreenTest.launch().get();
    System.out.println("== " + main.getClass().getSimpleName());
    print(main.getWindow().getDecorView(), "");
    // getShownDialogs also returns dialogs that were dismissed, so isShowing filters them out.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        System.out.println("== " + dialog.getClass().getSimpleName());
        print(dialog.getWindow().getDecorView(), "");
      }
    }
    // Stopped only after both dumps, since views may still be loading from the server while they
    // are printed.
    server.stop();
  }

  /**
   * Depth-first walk that prunes at the first view that is not VISIBLE, so nothing inside a hidden
   * or gone container is printed.
   */
  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // App resource ids start above 0x7f000000, so framework and generated ids are skipped; a view
    // with id 0x7f0a0012, for instance, prints by its entry name plus its text when it is a
    // TextView.
    if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
      String text = view instanceof TextView ? "  \"" + ((TextView) view).getText() + "\"" : "";
      System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + text);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        // Children get two more spaces only under an app-id parent, so e.g. a LinearLayout with an
        // app id nests its children, while an unnamed FrameLayout passes its own indent through.
        print(((ViewGroup) view).getChildAt(i), indent + (view.getId() > 0x7f000000 ? "  " : ""));
      }
    }
  }
}
