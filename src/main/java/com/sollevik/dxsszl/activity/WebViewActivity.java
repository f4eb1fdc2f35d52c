/*
 * Loads the address in extra "link" into a WebView, with extra "KEY" as the title.
 */
package com.sollevik.dxsszl.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollevik.dxsszl.R;

/**
 * Shows the page of extra "link" under the title of extra "KEY".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initTitle(getIntent().getStringExtra("KEY"));
        WebView webView = (WebView) findViewById(R.id.webview);
        // With a WebViewClient set, links followed in the page load inside this view instead of in
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
