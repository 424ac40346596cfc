/*
 * Checks whether the WeChat package is installed, and sends plain text to it with a send intent
 * aimed only at that package. Both use the application context that AppContextHolder holds.
 */
package wechat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import appcontext.AppContextHolder;

/** Shares through the WeChat app, when it is installed. */
public final class WeChatShare {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final WeChatShare instance = new WeChatShare();

    private WeChatShare() {
    }

    public boolean isWeixinInstalled() {
        try {
            // Any installed version counts; only a package that can't be found gives false.
            AppContextHolder.getContext().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands the text to WeChat's share screen. */
    public void shareText(String text) {
        Context context = AppContextHolder.getContext();
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .setPackage(WECHAT_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
