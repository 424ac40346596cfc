// Stands in for the GDT ad SDK's video activity (com.qq.e.ads), which can't be had here.
package com.qq.e.ads;

import android.app.Activity;

/** The GDT player the app recognises by class name; no GDT ad is shown here. */
public class PortraitADActivity extends Activity {
}
