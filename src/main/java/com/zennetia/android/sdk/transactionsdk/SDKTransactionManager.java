/*
 * Sends a scan report as a JSON POST through OkHttp and passes the outcome to an
 * SDKTransactionCallback. sendTransactionInfo builds the body, adds the key and secret as headers
 * and enqueues the call. The callback therefore runs later on an OkHttp worker thread, not on the
 * caller's thread.
 */
package com.zennetia.android.sdk.transactionsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reports a finished scan to the licence's API: POST <apiBaseURL>transaction with the app id,
 * product and details, authenticated by the licence's API key and secret.
 */
public class SDKTransactionManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The base URL is joined to "transaction" with no separator, so it must end in a slash: a base
     * of "api/v1/" gives "api/v1/transaction".
     */
    private final String apiBaseUrl;
    private final String apiKey;
    private final String apiSecret;
    /**
     * One client per manager is reused for every report, so calls share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    public SDKTransactionManager(String apiBaseUrl, String apiKey, String apiSecret) {
        this.apiBaseUrl = apiBaseUrl;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }

    public void sendTransactionInfo(String appId, String product, String info, final SDKTransactionCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("app_id", appId);
            body.put("product", product);
            body.put("info", info);
        } catch (JSONException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(apiBaseUrl + "transaction")
                .header("api-key", apiKey)
                .header("api-secret", apiSecret)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // enqueue returns at once; exactly one of the two overrides below reports back.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and cancellations reach the caller only as the exception's
                // message text.
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here for both branches. A missing
                // body becomes empty text.
                String text = response.body() != null ? response.body().string() : "";
                // isSuccessful covers codes 200 to 299. Any other status passes the server's body
                // text to onFailure, not the status code.
                if (response.isSuccessful()) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailure(text);
                }
            }
        });
    }
}
