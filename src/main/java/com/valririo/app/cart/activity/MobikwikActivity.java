/*
 * Shows an external checkout page in a WebView and turns the final page's body into this
 * activity's result. launch passes the checkout and redirect URLs as extras, logExtras copies them
 * into fields, and setupAdditionalViews starts loading the checkout URL. When a page finishes and
 * its URL equals the redirect URL, the WebViewClient sets a flag and runs a script that hands the
 * page HTML to the HtmlResultBridge registered as HTMLOUT. The bridge reads the body as JSON, puts
 * it in the result Intent and finishes. The volatile flag is the state shared between the client
 * callbacks and the bridge.
 */
package com.valririo.app.cart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.util.DialogUtils;

import org.json.JSONObject;

public class MobikwikActivity extends DDContentActivity {
    @BindView(R.id.webView)
    protected WebView mWebView;
    private String checkoutUrl;
    private String redirectUrl;
    /**
     * Set only while the finished page is the redirect page. The WebViewClient callbacks write it
     * and the bridge reads it, and the WebView calls the bridge on a thread of its own, hence
     * volatile.
     */
    private volatile boolean mOnRedirectPage;

    /**
     * Starts the screen for a result with request code 211, so the caller's onActivityResult must
     * match that code to read the result extra.
     */
    public static void launch(AppCompatActivity context, String checkoutUrl, String redirectUrl) {
        Intent intent = new Intent(context, MobikwikActivity.class);
        intent.putExtra("checkout_url", checkoutUrl);
        intent.putExtra("redirect_url", redirectUrl);
        context.startActivityForResult(intent, 211);
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        // Missing extras become empty strings rather than null, so url.equals(redirectUrl) never
        // receives null.
        checkoutUrl = bundle.getString("checkout_url", "");
        redirectUrl = bundle.getString("redirect_url", "");
    }

    @Override
    protected String getScreenName() {
        return "Mobikwik Payment Mode";
    }

    @Override
    protected int getTitleRes() {
        return R.string.mobikwik_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_mobikwik;
    }

    private void setupWebView() {
        // Skips all setup when the activity is already closing.
        if (isFinishing()) {
            return;
        }
        showLoadingState();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new navigation clears the flag, so a bridge call that arrives after leaving
                // the redirect page is ignored.
                mOnRedirectPage = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showContent();
                // Exact string match: the same address with a different query string or a trailing
                // slash does not count as the redirect page.
                if (url.equals(redirectUrl)) {
                    mOnRedirectPage = true;
                    // Keeps the loading state over the page while its result is read and the
                    // activity finishes.
                    showLoadingState();
                    // Hand the page's HTML to the JS bridge so the payment result can be read
                    view.loadUrl(
                            "javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('html')[0].innerHTML);");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other sub-resources are ignored; only a failed
                // main page replaces the content with the error state.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AppLogger.e(error.getDescription());
                    showErrorState(error.getDescription().toString());
                } else {
                    showErrorState(getString(R.string.something_went_wrong));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older callback loads the URL itself with the loading state shown, and
                // returns true so the WebView does not load it a second time.
                showLoadingState();
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                request.getUrl();
                // Returning false lets the WebView load the request itself, without the loading
                // state shown by the older overload.
                return false;
            }
        });
        mWebView.loadUrl(checkoutUrl);
        // The name HTMLOUT must match window.HTMLOUT in the script injected on the redirect page.
        mWebView.addJavascriptInterface(new HtmlResultBridge(), "HTMLOUT");
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        setupWebView();
    }

    @Override
    public void onBackPressed() {
        // Back asks the user to confirm cancelling the transaction instead of leaving straight
        // away.
        DialogUtils.showCancelTransactionDialog(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so this screen adds no menu items.
        return true;
    }


    class HtmlResultBridge {
        @JavascriptInterface
        public void processHTML(String html) {
            // Ignores calls made while any other page is showing.
            if (!mOnRedirectPage) {
                return;
            }
            AppLogger.e(html);
            Intent intent = new Intent();
            try {
                int start = html.indexOf("<body>");
                // Keeps only the text between the first <body> and the next </body>; an inner HTML
                // of <head></head><body>{"status":"ok"}</body> yields {"status":"ok"}.
                html = html.substring(start + "<body>".length(), html.indexOf("</body>", start));
                AppLogger.e(html);

                JSONObject paytm = new JSONObject(html);
                intent.putExtra("result", paytm.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // If the markers are missing or the body is not JSON, the raw response and the
                // error go to Crashlytics, and the Intent goes back without a result extra.
                FirebaseCrashlytics.getInstance().log("Response: " + html);
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }
            // RESULT_OK is set whether or not parsing succeeded, so callers must check for the
            // result extra.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
