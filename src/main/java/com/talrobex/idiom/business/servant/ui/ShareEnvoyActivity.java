/*
 * Opens a screen that holds one text view with the dividends guide text for the messenger page.
 */
package com.talrobex.idiom.business.servant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;

/** The dividend messenger page: what a messenger earns. */
public final class ShareEnvoyActivity extends IdiomBaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareEnvoyActivity.class));
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // The base class's creation steps run before the content view is set.
        super.onActivityCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The text comes from a string resource, so it follows the device's language resources.
        text.setText(R.string.servant_guide_dividends);
        setContentView(text);
    }
}
