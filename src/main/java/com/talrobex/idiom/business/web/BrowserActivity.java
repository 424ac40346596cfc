/*
 * Shows the page whose URL createIntent put in the intent, in a WebView built in code as the whole
 * content.
 */
package com.talrobex.idiom.business.web;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrobex.idiom.business.main.IdiomBaseActivity;

import appcontext.AppContextHolder;

/** A web page: a WebView on the URL the screen is started with. */
public final class BrowserActivity extends IdiomBaseActivity {
    private static final String EXTRA_URL = "extra_url";

    public static Intent createIntent(String url) {
        return new Intent(AppContextHolder.getContext(), BrowserActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links the page opens load in this WebView instead of going to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
