/*
 * Shows whether the user is subscribed to offer updates and lets them subscribe, or unsubscribe
 * with a chosen reason. onViewReady creates the repository with this fragment as its callback, and
 * loadData relies on it to fetch the current state. onResponse reads the fetched state, and
 * onModelLoaded reads the result of a subscribe or unsubscribe call. Both store it in `subscribed`
 * and redraw through updateSubscriptionUi. onSubscribe reads that same flag to decide which
 * request to send, and maps the checked radio button's position to an entry of
 * `unsubscribeValues`.
 */
package com.valririo.app.profile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fueled.snippety.core.Truss;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.fragment.SwipeMultiStateFragment;
import com.valririo.app.networkapi.api.SubscriptionRepository;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionFragment extends SwipeMultiStateFragment implements SubscriptionRepository.SubscriptionCallback {

    @BindView(R.id.subscribeButton)
    protected MaterialButton mSubscribeButton;
    @BindView(R.id.radioGroup)
    protected RadioGroup mRadioGroup;
    @BindView(R.id.subscribeTitle)
    protected AppCompatTextView mSubscribeTitle;
    @BindView(R.id.otherTextInputLayout)
    protected TextInputLayout mOtherReasonInputLayout;
    @BindView(R.id.otherEditText)
    protected TextInputEditText mOtherInputEditText;
    /**
     * Last state reported by the server; it decides whether the main button sends a subscribe or
     * an unsubscribe request.
     */
    private boolean subscribed;
    /**
     * Indexed by a radio button's child position in mRadioGroup, so the array order must match the
     * order of the group's children.
     */
    private String[] unsubscribeValues;
    private SubscriptionRepository presenter;

    public static SubscriptionFragment newInstance(){
        Bundle args = new Bundle();
        SubscriptionFragment subscriptionFragment=new SubscriptionFragment();
        subscriptionFragment.setArguments(args);
        return subscriptionFragment;
    }

    /**
     * Subscribed state shows the reason list and enables it; unsubscribed state hides and disables
     * it and resets the form.
     */
    private void updateSubscriptionUi(boolean isSubscribed) {
        // ContextCompat.getColor below needs the activity, so a detached fragment skips the
        // redraw.
        if (getActivity() == null) return;
        if (isSubscribed) {
            mSubscribeTitle.setText(R.string.unsubscribe_message_text);
            mSubscribeButton.setText(R.string.unsubscribe_text);
            mRadioGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                mRadioGroup.getChildAt(i).setEnabled(true);
                ((RadioButton)mRadioGroup.getChildAt(i)).setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
            }
        } else {
            // Clears any typed reason so it does not reappear when the form is shown again.
            mOtherInputEditText.setText("");
            mOtherReasonInputLayout.setVisibility(View.GONE);
            mSubscribeTitle.setText(new Truss()
                    .appendSelective("Offers & Cashback Updates:", new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD).textColor(Color.BLACK)).appendln()
                    .append("We'll inform you about the jaw dropping Cashback offers on Valririo.").build());
            mSubscribeButton.setText(R.string.subscribe_text);
            mRadioGroup.setVisibility(View.GONE);
            ((RadioButton)mRadioGroup.getChildAt(0)).setChecked(true);
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                mRadioGroup.getChildAt(i).setEnabled(false);
                ((RadioButton)mRadioGroup.getChildAt(i)).setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text));
            }
        }
    }

    @Override
    protected void loadData() {
        // There are three outcomes: an unverified email shows the empty state with a message, no
        // network shows the offline state, and otherwise the fetch starts behind a loading state.
        if (preferences.isEmailVerified()) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                showLoading();
                presenter.fetchSubscription();
            } else {
                showOffline();
            }
        } else {
            showEmpty(getString(R.string.confirm_email_message), -1);
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        presenter = new SubscriptionRepository(this);
    }

    /**
     * Receives the result of subscribe or unsubscribe; `status` becomes the new subscription state
     * and `response.success` is shown as the message.
     */
    @Override
    public void onModelLoaded(Model response, boolean status) {
        hideProgressDialog();
        subscribed = status;
        updateSubscriptionUi(status);
        showMessage(response.success);
    }

    @Override
    protected void onViewsCreated() {
        super.onViewsCreated();
        // Loaded here so it is ready before any click reaches onSubscribe.
        unsubscribeValues = getResources().getStringArray(R.array.unsubsribe_value);
    }

    @Override
    public void onFailure(String message) {
        hideProgressDialog();
        showMessage(message);
    }

    /**
     * Wired by the binding class to all eight reason buttons; only the "others" button reveals the
     * free-text field, and any other choice clears its error and hides it.
     */
    @OnClick
    protected void onRadioButton(RadioButton mRadioButton) {
        if (mRadioButton.getId() == R.id.others)
            mOtherReasonInputLayout.setVisibility(View.VISIBLE);
        else{
            AppUtils.clearInputError(mOtherReasonInputLayout);
            mOtherReasonInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(String response) {
        // Content is shown before parsing, so a parse failure leaves the previous UI visible and
        // only prints the stack trace.
        showContent();
        try {
            // optBoolean yields false when the key is missing or not a boolean, so an absent flag
            // is treated as unsubscribed.
            subscribed = new JSONObject(response).optBoolean("subscribed");
            HashMap<String,String> attributes=new HashMap<>();
            attributes.put("is_subscribed", String.valueOf(subscribed));
            WebEngageTracker.trackEvent("ProfileSubscribe",attributes);
            updateSubscriptionUi(subscribed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When subscribed, the checked button's position selects the category; for example, with the
     * third reason checked, the index is 2 and category is unsubscribeValues[2].
     */
    @OnClick
    protected void onSubscribe() {
        if (subscribed) {
            int selectedId = mRadioGroup.getCheckedRadioButtonId();
            RadioButton reason = mRadioGroup.findViewById(selectedId);
            int key = mRadioGroup.indexOfChild(reason);
            String category = unsubscribeValues[key];
            String otherMessage="";
            // The "others" reason requires non-empty text; if the text is empty, an input error is
            // shown and the method returns before any request or tracking.
            if (selectedId == R.id.others) {
                otherMessage = mOtherInputEditText.getText().toString();
                AppUtils.clearInputError(mOtherReasonInputLayout);
                if (StringUtils.hasValue(otherMessage)) {
                    showProgressDialog(false);
                    presenter.unsubscribe(category, otherMessage, false);
                } else {
                    AppUtils.showInputError(mOtherReasonInputLayout, getString(R.string.other_reason_empty_error_text));
                    return;
                }
            } else {
                showProgressDialog(false);
                presenter.unsubscribe(category, "", false);
            }
            // The event is tracked after the unsubscribe request is issued, with an empty reason
            // for every choice except "others".
            HashMap<String,String> attributes=new HashMap<>();
            attributes.put("category", category);
            attributes.put("reason", otherMessage);
            WebEngageTracker.trackEvent("ProfilePreference",attributes);
        } else {
            showProgressDialog(false);
            // Not subscribed, so the button sends a subscribe request and no reason is collected.
            presenter.subscribe(true);
        }
    }

    @Override
    public String getScreenName() {
        return "My Subscription";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected int getInitialState() {
        return 1;
    }

    /**
     * Pull-to-refresh is off; state is loaded only through loadData.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Unlike onFailure, which hides the dialog and shows a message, this switches the screen into
     * its error state.
     */
    @Override
    public void onError(String s) {
        showError(s);
    }

}
