/*
 * Lets the user view and toggle a subscription through SubscriptionPresenter, which reports back
 * through the SubscriptionView callbacks this activity implements. onCreate binds the views,
 * creates the presenter and requests the current status. onLoadSuccess reads a "subscribed" flag,
 * and updateSubscriptionState switches the card between a subscribe offer and an unsubscribe form.
 * The subscribed field holds the last known state and decides what the button does. Load failures
 * fill an error panel that has a retry button, while subscribe failures only show a snackbar.
 */
package com.valririo.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.a.ag;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.a.a.ad;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.valririo.app.R;
import com.valririo.app.api.SubscriptionPresenter;
import com.valririo.app.api.SubscriptionView;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class MySubscriptionActivity extends ag implements View.OnClickListener, SubscriptionView {
    private static final String TAG = MySubscriptionActivity.class.getSimpleName();
    SubscriptionPresenter subscriptionPresenter;
    private LinearLayout progressBarLayout, noInternetLayout;
    private TextView emptyTextView;
    private AVLoadingIndicatorView progressBar;
    private LinearLayout mainLayout;
    private CardView cardView;
    private RadioGroup reasonsRadioGroup;
    private Button subscribeButton;
    private TextView subscribeTitleTextView;
    TextInputLayout otherReasonLayout;
    /**
     * Set by a successful load or subscribe call; it stays false until then, so a tap before the
     * first load sends a subscribe request.
     */
    private boolean subscribed;
    /**
     * Reason values are read by radio position, so the array order must match the order of the
     * buttons in the group.
     */
    private String[] unsubscribeReasons;
    private TextView errorTextView;
    private ImageView errorImageView;
    private Button retryButton;

    /**
     * Hides only the spinner and not progressBarLayout, then shows the error panel with the given
     * message and the no_internet image.
     */
    private void showNoInternet(String message) {
        progressBar.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
        errorTextView.setText(message);
        errorImageView.setImageResource(R.drawable.no_internet);

    }

    /**
     * Also hides the loading layout and shows the card, so every successful load ends here.
     */
    private void updateSubscriptionState(boolean subscribed) {
        progressBarLayout.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        if (subscribed) {
            subscribeTitleTextView.setText(R.string.unsubscribe_message_text);
            subscribeButton.setText(R.string.unsubscribe_text);
            reasonsRadioGroup.setVisibility(View.VISIBLE);
            // Every child of the group is cast to RadioButton, so the group must hold nothing
            // else.
            for (int i = 0; i < reasonsRadioGroup.getChildCount(); i++) {
                ((RadioButton) reasonsRadioGroup.getChildAt(i)).setEnabled(true);
                ((RadioButton) reasonsRadioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.primary_text));
            }

        } else {
            // Going back to the subscribe offer clears and hides the free-text reason and checks
            // the first button, so the next unsubscribe form starts on the first reason with
            // nothing typed.
            otherReasonLayout.getEditText().setText("");
            otherReasonLayout.setVisibility(View.GONE);
            subscribeTitleTextView.setText(R.string.subscrbie_message_text);
            subscribeButton.setText(R.string.subscribe_text);
            reasonsRadioGroup.setVisibility(View.GONE);
            ((RadioButton) reasonsRadioGroup.getChildAt(0)).setChecked(true);
            for (int i = 0; i < reasonsRadioGroup.getChildCount(); i++) {
                ((RadioButton) reasonsRadioGroup.getChildAt(i)).setEnabled(false);
                ((RadioButton) reasonsRadioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.secondary_text));
            }

        }
    }

    private void initViews() {
        cardView = (CardView) findViewById(R.id.card_view);
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        reasonsRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        subscribeButton = (Button) findViewById(R.id.subscribeButton);
        subscribeTitleTextView = (TextView) findViewById(R.id.subscribeTitle);
        subscribeButton.setOnClickListener(this);
        otherReasonLayout = (TextInputLayout) findViewById(R.id.otherTextInputLayout);

        //no internet error views
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        errorTextView = (TextView) findViewById(R.id.textView);
        errorImageView = (ImageView) findViewById(R.id.noInternetImage);
        retryButton = (Button) findViewById(R.id.btnRetry);
        // Retry shows the loading layout and asks for the status again; the error panel stays
        // until onLoadSuccess hides it.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBarLayout.setVisibility(View.VISIBLE);
                subscriptionPresenter.loadSubscriptionStatus();
            }
        });
        unsubscribeReasons = getResources().getStringArray(R.array.unsubsribe_value);
    }

    /**
     * Errors of type o get the no-internet text, ae gets the time-out text, and every other type
     * gets a generic text, all in the same panel.
     */
    @Override
    public void onLoadError(af error) {
        Log.d(TAG, error.toString());
        if (error instanceof o) {
            showNoInternet(getString(R.string.no_internet_connection));
        } else if (error instanceof ae) {
            showNoInternet(getString(R.string.time_out_error));

        } else {
            showNoInternet(getString(R.string.somthing_went_wrong));

        }
    }

    /**
     * A body such as {"subscribed":true} switches the card to the unsubscribe form. A body that
     * fails to parse only prints the trace, and both panels stay hidden with the card unchanged.
     */
    @Override
    public void onLoadSuccess(String message) {
        progressBarLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(message);
            subscribed = jsonObject.getBoolean("subscribed");
            updateSubscriptionState(subscribed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The state and the card change before the body is parsed, so they update even when "success"
     * is missing, in which case no snackbar appears.
     */
    @Override
    public void onSubscribeSuccess(String message, boolean subscribed) {
        try {
            this.subscribed = subscribed;
            updateSubscriptionState(this.subscribed);
            JSONObject jsonObject = new JSONObject(message);
            String msg = jsonObject.getString("success");
            Snackbar.a(mainLayout, msg, Snackbar.LENGTH_LONG).a();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null error is ignored. These errors only show a snackbar, and type ad shows the text that
     * AppUtils.getErrorMessage builds from the error.
     */
    @Override
    public void onSubscribeError(af error) {
        if (error != null) {
            Log.e(TAG, error.toString());
            if (error instanceof o) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.no_internet_connection));
            } else if (error instanceof ad) {
                AppUtils.showSnackbar(mainLayout, AppUtils.getErrorMessage(error, this));
            } else if (error instanceof ae) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.time_out_error));
            } else {
                AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
            }
        }
    }

    /**
     * When subscribed, the position of the checked button indexes unsubscribeReasons, so the third
     * button (index 2) picks the third value. The others button also needs non-empty typed text,
     * which is sent with the reason; any other choice sends an empty text.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.subscribeButton) {
            if (subscribed) {
                int selectedId = reasonsRadioGroup.getCheckedRadioButtonId();
                RadioButton selected = (RadioButton) findViewById(selectedId);
                int index = reasonsRadioGroup.indexOfChild(selected);
                String reason = unsubscribeReasons[index];
                if (selectedId == R.id.others) {
                    String text = otherReasonLayout.getEditText().getText().toString();
                    // The old error is cleared first, so it disappears once valid text is sent and
                    // is shown again if the text is still empty.
                    AppUtils.clearError(otherReasonLayout);
                    if (StringUtils.isNotEmpty(text)) {
                        subscriptionPresenter.unsubscribe(reason, text, false);
                    } else {
                        AppUtils.showError(otherReasonLayout, getString(R.string.other_reason_empty_error_text));

                    }

                } else {
                    subscriptionPresenter.unsubscribe(reason, "", false);
                }
            } else {
                subscriptionPresenter.subscribe(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscription);
        AppUtils.sendScreenView(this, "Subscription");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (h() != null) {
            h().c(true);
        }
        initViews();
        // The presenter is created after initViews because the retry listener uses it, and the
        // first status request starts right away.
        subscriptionPresenter = new SubscriptionPresenter(this, this);
        subscriptionPresenter.loadSubscriptionStatus();
        // Shows the free-text reason field only while the others button is checked.
        reasonsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.others) {
                    otherReasonLayout.setVisibility(View.VISIBLE);
                } else {
                    otherReasonLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * home goes back, and all other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
