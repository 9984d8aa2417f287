/*
 * Opens the PayU Checkout Pro flow with fixed payment details when the pay button is tapped, and
 * signs the hashes the SDK asks for. onCreate wires btnPay to onClick, which calls startPayment.
 * startPayment builds the payment parameters and passes them, with a default config and a
 * listener, to PayUCheckoutPro.open. The SDK calls the listener's generateHash with the text to
 * sign. The listener appends a salt, takes the SHA-512 hex digest with computeSha512Hex and hands
 * it back through the hash generation listener, while the other callbacks only log the outcome or
 * do nothing.
 */
package com.valririo.app.cart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.valririo.app.R;

import java.security.MessageDigest;
import java.util.HashMap;

public class NewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Hashes the string's bytes in the platform default charset and returns 128 lowercase hex
     * characters, or an empty string if the digest cannot be created.
     */
    private String computeSha512Hex(String dataToHash) {

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update(dataToHash.getBytes());
            byte[] digest = messageDigest.digest();
            return toHexString(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps exactly two, including
            // any leading zero. Byte 0x0A gives 266, then "10a", then "0a"; byte -1 gives 511,
            // then "1ff", then "ff".
            String hex = Integer.toString((aByte & 0xFF) + 0x100, 16).substring(1);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public void startPayment() {//executed in the action of a button click

        // The five user-defined fields go along as extra payment parameters, each holding its own
        // name as a placeholder value.
        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("udf1", "udf1");
        additionalParams.put("udf2", "udf2");
        additionalParams.put("udf3", "udf3");
        additionalParams.put("udf4", "udf4");
        additionalParams.put("udf5", "udf5");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        // The transaction id is the current time in milliseconds, so it changes from one tap to
        // the next.
        builder.setAmount("10")
                .setIsProduction(true)
                .setProductInfo("productInfo")
                .setKey("YOUR_MERCHANT_KEY")
                .setPhone("9000000000")
                .setTransactionId(String.valueOf(System.currentTimeMillis()))
                .setFirstName("Alex")
                .setEmail("buyer@mail.example")
                .setSurl("https://payuresponse.firebaseapp.com/success")
                .setFurl("https://payuresponse.firebaseapp.com/failure")
                .setUserCredential("YOUR_MERCHANT_KEY:alex@mail.example")
                .setAdditionalParams(additionalParams);

        // Opens the checkout UI on top of this activity; every outcome comes back only through the
        // listener below.
        PayUCheckoutPro.open(
                this,
                builder.build(),
                createCheckoutConfig(),
                new PayUCheckoutProListener() {

                    @Override
                    public void onPaymentSuccess(Object o) {
                        Log.d("TAG", "onPaymentSuccess: " + o.toString());
                    }

                    @Override
                    public void onPaymentFailure(Object o) {
                        Log.d("onPaymentFailure", "onPaymentFailure: "+o.toString());
                    }

                    @Override
                    public void onPaymentCancel(boolean isTxnInitiated) {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        errorResponse.getErrorMessage();
                    }

                    @Override
                    public void setWebViewProperties(WebView webView, Object o) {

                    }

                    @Override
                    public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener
                            hashGenerationListener) {
                        // The SDK puts the name of the hash it wants and the string to be hashed
                        // in this map.
                        String hashName = valueMap.get("hashName");
                        String hashData = valueMap.get("hashString");

                        Log.d("TAG", "hashName: "+hashName);
                        Log.d("TAG", "hashData: "+hashData);
                        // If either value is missing or empty, the hash generation listener is
                        // never called back.
                        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                            String merchantKey = "YOUR_MERCHANT_SALT";
                            // The digest covers the SDK's string with the salt appended at its
                            // end.
                            String hashWithSalt = hashData + merchantKey;
                            // The salt is kept out of the log
                            Log.d("TAG", "calculateHAshWithSalt: "+hashData);
                            String hash = computeSha512Hex(hashWithSalt);
                            Log.d("TAG", "generateHash: "+hash);
                            HashMap<String, String> dataMap = new HashMap<>();
                            // The reply maps the requested hash name to its digest, so the SDK can
                            // pair it with its request.
                            dataMap.put(hashName, hash);
                            hashGenerationListener.onHashGenerated(dataMap);
                        }

                    }

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        Button button = findViewById(R.id.btnPay);
        // The activity itself is the click listener, and onClick starts a payment for any view it
        // is set on.
        button.setOnClickListener(this);

    }

    private PayUCheckoutProConfig createCheckoutConfig() {
        // A default config with no options changed.
        PayUCheckoutProConfig checkOutConfig = new PayUCheckoutProConfig();
        return checkOutConfig;
    }

    @Override
    public void onClick(View v) {
        startPayment();
    }
}
