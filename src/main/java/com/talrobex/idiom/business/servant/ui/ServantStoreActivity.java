/*
 * Opens the servant shop as a screen that holds one text view showing the shop's title string.
 */
package com.talrobex.idiom.business.servant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.idiom.qmxcy32bf01s.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;

/** The servant shop page, in its plainest form: its title. */
public final class ServantStoreActivity extends IdiomBaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ServantStoreActivity.class));
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // The base class's creation steps run before the content view is set.
        super.onActivityCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.servant_shop);
        // The text view is the whole content, with no layout file.
        setContentView(text);
    }
}
