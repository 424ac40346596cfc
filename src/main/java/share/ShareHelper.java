/*
 * Tracks whether a page may write to storage for sharing, asking for the permission where needed.
 * Build one with companion.create. Call init, then pass the activity's permission results to
 * handlePermissionResult.
 */
package share;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * A page's share support: before Android 10 sharing needs the storage permission, which init asks
 * for and handlePermissionResult takes the answer of.
 */
public final class ShareHelper {
    public static final Companion companion = new Companion();
    /**
     * handlePermissionResult only acts on results that carry this code.
     */
    static final int REQUEST_STORAGE = 0x5e;

    private final Activity activity;
    /**
     * True from Android 10 on, so init and the permission request are skipped there.
     */
    private boolean storageGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        if (storageGranted) {
            return;
        }
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            storageGranted = true;
        } else {
            // The answer arrives later through the activity's onRequestPermissionsResult; until it
            // is passed on, storageGranted stays false.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is cancelled, leaves the flag unchanged.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0) {
            storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public ShareHelper create(Activity activity) {
            return new ShareHelper(activity);
        }
    }
}
