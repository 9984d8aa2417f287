package com.valririo.app.util.chrometabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page inside the app (deal of the day help, prepaid card details).
 */
public class WebViewActivity extends AppCompatActivity {

    public static void launch(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }

    /** javaScript turns on JavaScript for pages that need it, such as the card details page. */
    public static void openWebView(Activity activity, String url, boolean javaScript) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url)
                .putExtra("java_script", javaScript));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("java_script", false));
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
