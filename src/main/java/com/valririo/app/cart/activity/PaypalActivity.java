/*
 * Runs a PayPal checkout inside a WebView and hands its result back to the caller. start passes a
 * redirect URL, a callback URL and the order id, and logExtras stores them. setupAdditionalViews
 * installs a WebViewClient and enables JavaScript, and loadData opens the redirect URL. When a
 * finished page's URL contains the callback URL, its query parameters plus the order id go back as
 * a HashMap under "result" with RESULT_OK, and the activity closes. Back shows a
 * cancel-transaction dialog instead of leaving.
 */
package com.valririo.app.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.utilities.NetworkUtils;

import java.util.HashMap;
import java.util.Set;

public class PaypalActivity extends DDContentActivity {

    private String redirectUrl;
    private String callbackUrl;
    private long orderId;

    @BindView(R.id.webView)
    protected WebView mWebView;

    public static void start(AppCompatActivity activity, String redirectUrl, String callbackUrl, long orderId) {
        Intent intent = new Intent(activity, PaypalActivity.class);
        intent.putExtra("redirect_url", redirectUrl);
        intent.putExtra("callback_url", callbackUrl);
        intent.putExtra("orderId", orderId);
        // The caller receives request code 209 along with the "result" map set when the callback
        // page is reached.
        activity.startActivityForResult(intent, 209);
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        redirectUrl = bundle.getString("redirect_url", "");
        callbackUrl = bundle.getString("callback_url", "");
        orderId = bundle.getLong("orderId", 0L);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_paypal;
    }

    @Override
    protected String getScreenName() {
        return "Paypal Payment Mode";
    }

    @Override
    protected int getTitleRes() {
        return R.string.paypal_text;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity by itself. Any exit goes through the dialog that
        // DialogUtils builds.
        DialogUtils.showCancelTransactionDialog(this);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The loading state lasts until onPageFinished or onReceivedError from the client
            // installed in setupAdditionalViews.
            showLoadingState();
            if (mWebView != null) {
                mWebView.loadUrl(redirectUrl);
            }
        } else {
            showErrorState(getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        if (mWebView != null) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Every finished page clears the loading state, including the intermediate
                    // pages before the callback.
                    showContent();
                    // The callback page carries the payment result in its query parameters
                    if (url.contains(callbackUrl)) {
                        // For example, a callback page whose query is "status=ok&token=t", with
                        // orderId 42, gives {status=ok, token=t, order_id=42}.
                        Uri uri = Uri.parse(url);
                        Set<String> queryParameterNames = uri.getQueryParameterNames();
                        HashMap<String, String> parameters = new HashMap<>();
                        for (String key : queryParameterNames) {
                            // Uri.getQueryParameter returns the first value of a repeated key, so
                            // later duplicates are dropped.
                            parameters.put(key, uri.getQueryParameter(key));
                        }
                        // This is put after the page's parameters, so it replaces any "order_id"
                        // the page itself sent.
                        parameters.put("order_id", String.valueOf(orderId));
                        Intent intent = new Intent();
                        intent.putExtra("result", parameters);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Failures of images, scripts and other subresources are ignored. Only a
                    // failed main page shows the error state.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    // WebResourceError.getDescription exists only from API 23 (M), so older
                    // devices get the generic message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showErrorState(error.getDescription().toString());
                    } else {
                        showErrorState(getString(R.string.something_went_wrong));
                    }
                }
            });
            // JavaScript is turned on for the payment pages once the client is in place, and
            // before loadData opens the first URL.
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * Skips super and adds no items, so the toolbar shows no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //do nothing
        return true;
    }
}
