/*
 * Opens the address from the "url" extra in a WebView with JavaScript enabled, wide viewport and
 * overview mode, so pages fit the screen width; ProgressWebViewClient is given this activity while
 * pages load.
 */
package com.valririo.app.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.valririo.app.R;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

public class WebViewActivity extends android.support.v7.a.ag {
    WebView webView;
    AVLoadingIndicatorView loadingIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // A missing extra yields null, which goes straight to loadUrl.
        String url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webView1);
        loadingIndicator = (AVLoadingIndicatorView)findViewById(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new ProgressWebViewClient(this));
        webView.loadUrl(url);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            // Items other than home fall back to the superclass handler.
            default : result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
