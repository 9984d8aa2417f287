/*
 * Routes page loads inside a WebView and reports the query parameters of pages on two listed hosts
 * to a UrlChangeListener. A URL on any other host is loaded again by this client with the headers
 * given at construction. A URL on a listed host is left to the WebView, and its query string is
 * turned into a JSONObject and reported the first time only. UrlJsInterface does the same parsing
 * for URLs passed from page JavaScript, on every call, and reports through the same static
 * listener. HTTP auth for the listed hosts is answered with the stored username and password, and
 * the error callbacks run the default handling and log.
 */
package com.valririo.app.survey.webviewclient;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ValririoWebViewClient extends WebViewClient {
    /**
     * Static and overwritten by each constructor, so UrlJsInterface, which has no client instance,
     * reports to the listener of the most recently built client.
     */
    private static UrlChangeListener urlChangeListener;
    private Context context;
    private String username = "YOUR_USERNAME";
    private String password = "YOUR_PASSWORD";
    private HashMap<String, String> headers;
    /**
     * Null until the first report from a listed host. Once it is set, later loads on those hosts
     * are not reported again by this client.
     */
    JSONObject queryParams;


    public ValririoWebViewClient(Context context, UrlChangeListener listener, HashMap<String, String> headers) {
        this.context = context;
        this.urlChangeListener = listener;
        this.headers = headers;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.e("WebView Error", error.toString());
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Hosts are compared exactly, so any other host gets the default auth handling.
        if ("www.app.example".equals(host) || "staging.app.example".equals(host)) {
            handler.proceed(username, password);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Log.e("WebView Http Error", "URL****** " + request.getUrl());
        Log.e("WebView Http Error", errorResponse.getReasonPhrase() + "");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load, and the error is then only logged.
        super.onReceivedSslError(view, handler, error);
        Log.e("WebView SSL Error", error.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i("callbak URL", "********* " + request.getUrl());

        // This is a prefix test on the full URL string, so only https URLs on the two hosts take
        // this branch, and anything else is reloaded with headers.
        if (request.getUrl().toString().startsWith("https://www.app.example") || request.getUrl().toString().startsWith("https://staging.app.example")) {
            // Redirect back to the app's own host: report its query parameters once
            Uri uri = request.getUrl();
            if (queryParams == null) {
                queryParams = new JSONObject();
                for (String parameterName : uri.getQueryParameterNames()) {
                    // With a repeated name such as a=1&a=2, getQueryParameter returns the first
                    // value, so "a" is stored as "1".
                    String parameterValue = uri.getQueryParameter(parameterName);
                    try {
                        queryParams.put(parameterName, parameterValue);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                urlChangeListener.onUrlChanged(queryParams, request.getUrl().toString());
            }
        } else {
            // Returning true tells the WebView that this client has taken over the load, so the
            // page loads once, with the extra headers.
            view.loadUrl(request.getUrl().toString(), headers);
            return true;
        }
        // False lets the WebView load the listed hosts itself, without the extra headers.
        return false;
    }

    public interface UrlChangeListener {
        void onUrlChanged(JSONObject object, String url);
    }

    public static class UrlJsInterface {
        @JavascriptInterface
        public void onUrlChange(String url) {
            // The query is parsed on every call, with no once-only check, and the listener is
            // called each time, even for a URL without parameters, in which case it gets an empty
            // object.
            Uri uri = Uri.parse(url);
            JSONObject queryParamsJson = new JSONObject();
            for (String parameterName : uri.getQueryParameterNames()) {
                String parameterValue = uri.getQueryParameter(parameterName);
                try {
                    queryParamsJson.put(parameterName, parameterValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            urlChangeListener.onUrlChanged(queryParamsJson, url);
        }
    }
}
