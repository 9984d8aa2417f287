/*
 * Shows how a payment ended as a screen with an icon, a title, a subtitle and two buttons.
 * onCreate reads the amount, an integer result type and the order id from the extras.
 * updateResultUi picks the texts and icon for that type, and onClick uses the same type to decide
 * what the main button does. Types 1, 4 and 5 also clear the stored gifting user details, while
 * types 2 and 3 keep them. Back presses are ignored, so the screen is left only through its
 * buttons.
 */
package com.valririo.app.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.myvoucher.activity.MyOrdersActivity;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.support.activity.GeneralQueriesActivity;

public class PaymentResultActivity extends AppCompatActivity implements View.OnClickListener {

    private UserPreferences preferences;
    /**
     * Read from the "type" extra. Only values 1 to 5 have a case, so any other value, including
     * the 0 left when extras are absent, keeps the layout's default texts and makes the main
     * button do nothing.
     */
    private int resultType;
    private long orderId;
    private String storeAmount;

    /**
     * Both buttons get their listener before the switch, so taps reach onClick whatever the type
     * is.
     */
    private void updateResultUi() {
        ImageView resultIcon = findViewById(R.id.mainIcon);
        TextView title = findViewById(R.id.title);
        TextView subtitle = findViewById(R.id.subtitle);
        TextView extraTitle = findViewById(R.id.extraTitle);
        Button viewDetailsButton = findViewById(R.id.viewDetailsButton);
        viewDetailsButton.setOnClickListener(this);
        Button supportButton = findViewById(R.id.supportButton);
        supportButton.setOnClickListener(this);
        switch (resultType) {
            case 1:
                extraTitle.setText(getString(R.string.order_will_be_updating_in_text));
                resultIcon.setImageResource(R.drawable.payment_success);
                title.setText(getString(R.string.paymnet_success));
                // The subtitle is built by concatenation. For example, name "N" and storeAmount
                // "500" give hey_text + "N" + your_payment_of_rs_text + "500" + was_success_text.
                subtitle.setText(getString(R.string.hey_text) + preferences.getName() + getString(R.string.your_payment_of_rs_text) + storeAmount + getString(R.string.was_success_text));
                viewDetailsButton.setText(getString(R.string.check_order_details_text));
                // A successful payment clears the gifting details stored in preferences, so they
                // don't carry over.
                preferences.setGiftingUserDetails(null);
                break;
            case 2:
                // Only the failed case empties extraTitle. Cases 3 to 5 leave whatever the layout
                // supplies.
                extraTitle.setText("");
                resultIcon.setImageResource(R.drawable.failed_payment);
                title.setText(getString(R.string.paymnet_failed_text));
                subtitle.setText(getString(R.string.hey_text) + preferences.getName() + getString(R.string.failed_substring_text));
                viewDetailsButton.setText(getString(R.string.try_again));
                break;
            case 3:
                resultIcon.setImageResource(R.drawable.payment_pending);
                title.setText(getString(R.string.pending_payment_text));
                subtitle.setText(getString(R.string.pending_request_message));
                viewDetailsButton.setText(getString(R.string.retry_text));
                // The pending state hides the support button, so only the retry button remains.
                supportButton.setVisibility(View.GONE);
                break;
            case 4:
                resultIcon.setImageResource(R.drawable.payment_pending);
                title.setText(getString(R.string.order_rejected_text));
                subtitle.setText(getString(R.string.order_rejected_subtitle_text));
                viewDetailsButton.setText(getString(R.string.okay_text));
                preferences.setGiftingUserDetails(null);
                break;
            case 5:
                resultIcon.setImageResource(R.drawable.payment_pending);
                title.setText(getString(R.string.pause_state_text_title));
                subtitle.setText(getString(R.string.pause_state_text_subtitle));
                viewDetailsButton.setText(getString(R.string.view_details));
                preferences.setGiftingUserDetails(null);
                break;
        }
    }

    /**
     * The caller receives request code 212, together with the RESULT_OK that onClick sets for
     * types 2 and 3.
     */
    public static void start(AppCompatActivity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PaymentResultActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 212);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewDetailsButton:
                // Types 1 and 4 open order details, 2 and 3 return RESULT_OK to the caller and
                // close, and 5 restarts the app at MyOrdersActivity.
                switch (resultType) {
                    case 1:
                    case 4:
                        OrderActivity.startOrderDetails(this, orderId, true);
                        break;
                    case 2:
                    case 3:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case 5:
                        Intent intent = new Intent(this, MyOrdersActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, this one included, so back from the orders list can't return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                }
                break;
            case R.id.supportButton:
                // The support route clears the task the same way as type 5.
                Intent intent = new Intent(this, GeneralQueriesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * An empty body keeps the system back action from closing the result screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature request must come before setContentView, or Android throws when it is
        // called afterwards.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // If the screen is shown with a dialog-style window, touches outside it don't dismiss it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.layout_payment_success);
        preferences = ValririoApplication.getInstance().getUserPrefs();
        Bundle bundle = getIntent().getExtras();
        // Without extras, storeAmount stays null, orderId 0 and resultType 0.
        if (bundle != null) {
            storeAmount = bundle.getString("store_amount", "");
            resultType = bundle.getInt("type");
            // A missing order id becomes 0L, which types 1 and 4 still pass to order details.
            orderId = bundle.getLong("orderId", 0L);
        }
        updateResultUi();
    }
}
