/*
 * Opens a web page. The plain layout shows the "title" extra with its text hidden, and a WebView
 * created in code is placed in the plain_content frame and loads the "adv" extra.
 */
package com.ixnevex.cloud.webtv.qingchengyan.link;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;

/**
 * Shows a link ("adv") in a WebView under its title.
 */
public class LinkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain(getIntent().getStringExtra("title"), null);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links tapped inside the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.plain_content)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("adv"));
    }
}
