/*
 * logExtras reads the expiry, the interval and the order id, then starts the countdown straight
 * away. Each tick rewrites tvTimer, and once ten seconds have passed since the last poll it calls
 * loadData. loadData asks the orderSummaryApi built in setupContentViews to notify the payment IPN
 * for this order. lastCheckMillis, the time left at the last poll, is shared by the timer and
 * onPaymentIpnError. A successful IPN reply cancels the timer, opens order details and closes this
 * screen.
 */
package com.valririo.app.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.model.Model;

import java.util.Locale;

/**
 * Waits while a UPI payment is approved. It shows an expiry countdown, polls the order through
 * notifyPaymentIpn, and opens order details on the first successful response.
 */
public class UPIWaitingActivity extends DDContentActivity implements OrderSummaryApi.PaymentIpnListener {

    /**
     * Holds the milliseconds left when the last poll was made. It starts at the full expiry, so
     * the first poll comes ten seconds in. For example, an expiry of 300 s gives 300000, and the
     * tick at 290000 triggers a poll.
     */
    long lastCheckMillis;
    private int expirySeconds;
    private CountDownTimer countDownTimer;
    private long orderId;
    private int intervalSeconds;
    private OrderSummaryApi orderSummaryApi;
    @BindView(R.id.tvTimer)
    protected TextView tvTimer, tvStep1Info, tvStep2Info, tvStep3Info;

    /**
     * The extra keys must match the ones logExtras reads.
     */
    public static void start(Context context, int upiExpirySeconds, int interval, long orderID) {
        Intent intent = new Intent(context, UPIWaitingActivity.class);
        intent.putExtra("upi_expiry_seconds", upiExpirySeconds);
        intent.putExtra("interval_seconds", interval);
        intent.putExtra("orderId", orderID);
        context.startActivity(intent);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_upi_waiting;
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        expirySeconds = bundle.getInt("upi_expiry_seconds");
        // Converts seconds to milliseconds, so an expiry of 300 gives 300000.
        lastCheckMillis = expirySeconds * 1000;
        intervalSeconds = bundle.getInt("interval_seconds");
        orderId = bundle.getLong("orderId");
        // The timer starts as soon as the extras are read. Its ticks later call loadData, which
        // needs orderSummaryApi.
        startCountdown();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    public void onPaymentIpn(Model response) {
        // The timer is cancelled first so no further tick polls or touches the views after the
        // screen moves on.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        OrderActivity.startOrderDetails(this, orderId, true);
        finish();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The order id is sent as a string. Each poll triggered from onTick arrives here.
        orderSummaryApi.notifyPaymentIpn(String.valueOf(orderId));
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        orderSummaryApi = new OrderSummaryApi().setPaymentIpnListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Each step's text puts a primary-colored action word before its instruction in the
        // primary_text color. Step one spans two lines.
        CharSequence stepOne = new Truss()
                .appendSelective(getResources().getString(R.string.text_go_to), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary)))
                .append(" ")
                .appendSelective(getResources().getString(R.string.text_upi_waiting_step_1_1), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary_text)))
                .appendln()
                .appendSelective(getResources().getString(R.string.text_click), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary)))
                .append(" ")
                .appendSelective(getResources().getString(R.string.text_upi_waiting_step_1_2), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary_text)))
                .build();
        tvStep1Info.setText(stepOne);
        CharSequence stepTwo = new Truss()
                .appendSelective(getResources().getString(R.string.text_check), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary)))
                .append(" ")
                .appendSelective(getResources().getString(R.string.text_upi_waiting_step_2), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary_text)))
                .build();
        tvStep2Info.setText(stepTwo);
        CharSequence stepThree = new Truss()
                .appendSelective(getResources().getString(R.string.text_complete), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary)))
                .appendSelective(getResources().getString(R.string.text_upi_waiting_step_3), new Snippety().textColor(ContextCompat.getColor(this, R.color.primary_text)))
                .build();
        tvStep3Info.setText(stepThree);
    }

    private void startCountdown() {
        long txIniatedAtMillis = System.currentTimeMillis();
        // Ticks about once a second for the full expiry. onFinish does nothing, so at expiry the
        // timer stops and the last value stays on screen.
        countDownTimer = new CountDownTimer(expirySeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Poll the order status every 10 seconds
                if (lastCheckMillis - millisUntilFinished >= 10 * 1000) {
                    lastCheckMillis = millisUntilFinished;
                    loadData();
                }
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                // For example, 125000 ms is 125 s, or 2 minutes, leaving 125 % 60 = 5 seconds and
                // showing "02m : 05s". Under a minute, seconds is already below 60.
                if (minutes > 0L) {
                    seconds = seconds % 60;
                }
                // A failed setText is logged to Crashlytics instead of crashing the tick.
                try {
                    tvTimer.setText(String.format(Locale.getDefault(), "%02dm : %02ds", minutes, seconds));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep polling and updating views after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPaymentIpnError(String errorMessage) {
        // The error reaches setResult only while lastCheckMillis is 0, for example when the expiry
        // extra was 0. Other errors are ignored, the activity stays open, and polling continues on
        // later ticks.
        if (lastCheckMillis == 0L) {
            Intent data = new Intent();
            data.putExtra("error", errorMessage);
            setResult(RESULT_CANCELED, data);
        }
    }
}
