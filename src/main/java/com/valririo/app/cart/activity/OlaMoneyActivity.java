/*
 * Posts a set of form fields to a checkout URL inside a WebView and closes once the browser
 * reaches the return URL. launch sends the URL and a map of fields as extras, and logExtras reads
 * them back. setupAdditionalViews builds a hidden HTML form that submits itself on load. The
 * WebViewClient compares each finished page with the map's returnUrl entry to decide when to
 * finish.
 */
package com.valririo.app.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fueled.snippety.core.Truss;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.util.DialogUtils;

import java.text.MessageFormat;
import java.util.HashMap;

public class OlaMoneyActivity extends DDContentActivity {

    @BindView(R.id.webView)
    protected WebView mWebView;

    private String checkoutUrl;
    /**
     * Fields to post; its returnUrl entry also marks the page that ends the screen.
     */
    HashMap<String, String> postData;

    public static void launch(Activity context, String checkoutUrl, HashMap<String, String> postData) {
        Intent intent = new Intent(context, OlaMoneyActivity.class);
        intent.putExtra("checkout_url", checkoutUrl);
        intent.putExtra("post_data", postData);
        // Request code 225 identifies this screen's result to the caller.
        context.startActivityForResult(intent, 225);
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        checkoutUrl = bundle.getString("checkout_url", "");
        // The map must be non-null, because setupAdditionalViews iterates it directly.
        postData = (HashMap<String, String>) bundle.getSerializable("post_data");
    }

    @Override
    protected String getScreenName() {
        return "Ola Money";
    }

    @Override
    protected int getTitleRes() {
        return R.string.ola_money;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_paypal;
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        showContent();
        swipeRefreshLayout.setEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishes without setting a result, so the caller receives the default result
                // code.
                if (url.equals(postData.get("returnUrl"))) {
                    finish();
                }
                AppLogger.e(url);
            }
        });
        // Self-submitting hidden form that posts the payment data to the checkout URL
        Truss html = new Truss();
        html.append("<!DOCTYPE html>");
        html.append("<html>");
        html.append("<body onload='document.frm1.submit()'>");
        html.append("<div style='display: none;'>");
        // MessageFormat treats single quotes in its pattern as quoting, so method and name come
        // out unquoted, while arguments are inserted as given. That is why the quotes around the
        // URL are added in the argument, and htmlEncode escapes any quote inside it.
        html.append(MessageFormat.format("<form action={0} method='post' name='frm1'>", "'" + TextUtils.htmlEncode(checkoutUrl) + "'"));
        html.append("method='post' name='frm1'>");
        // Fields appear in the HashMap's iteration order, not the order they were put in.
        for (String key : postData.keySet()) {
            String value = postData.get(key);
            html.append(MessageFormat.format("<input name={0}  value={1}><br>",
                    "'" + TextUtils.htmlEncode(String.valueOf(key)) + "'",
                    "'" + TextUtils.htmlEncode(String.valueOf(value)) + "'"));
        }
        html.append("</div></form></body></html>");
        // This local name hides the postData field only inside this method; onPageFinished still
        // reads the map field.
        String postData = html.build().toString();
        // With a null base URL the form page loads as about:blank, and the form's action URL is
        // where the data is sent.
        mWebView.loadDataWithBaseURL(null, postData, "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        // Back asks the user to confirm cancelling the transaction.
        DialogUtils.showCancelTransactionDialog(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
