/*
 * Copies a string to the system clipboard as a plain-text clip, using the application context.
 */
package common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import appcontext.AppContextHolder;

/** Puts text on the system clipboard. */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
