/*
 * Shows the claimed store row from the launch extras, checks the order fields and posts a ticket
 * form through TicketApi's text callbacks. logExtras keeps the extras bundle. setupAdditionalViews
 * replaces a null bundle with an empty one and fills the header from it, and submitTicket reads
 * the same bundle again to build the form. The server's raw reply text goes to onTextLoaded, which
 * reads the new ticket's id from it and hands over to TicketDetailsActivity. An image picked
 * through the attach text is copied to the cache, and its path is sent as the single file field.
 */
package com.valririo.app.support.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.TicketApi;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Last step of a missing or rejected cashback claim. It shows the store row passed by the
 * launching screen ("store_type" missing_store or rejected_store, "store_name", "store_date" in
 * milliseconds, "store_amount", "store_earning", "ticket_type", "record_id", "shipping_date"),
 * takes the order details and an optional image, files the ticket and opens it.
 */
public class TicketSubmitActivity extends DDContentActivity implements TicketApi.TicketTextCallbacks {

    private EditText orderNoInput;
    private EditText orderValueInput;
    private EditText couponNoInput;
    private EditText messageInput;
    private TextView attachText;
    private TicketApi ticketApi;
    /**
     * The launch extras, kept for setupAdditionalViews and submitTicket. They become an empty
     * Bundle when none were passed, so lookups fall back to their defaults.
     */
    private Bundle extras;
    /**
     * Path of the cached copy of the picked image; null until an image is picked.
     */
    private String attachmentPath;

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        this.extras = extras;
    }

    @Override
    protected void setupContentViews() {
        // Only the text callbacks are set, because the reply is handled as raw JSON text in
        // onTextLoaded.
        ticketApi = new TicketApi().setTextCallbacks(this);
        orderNoInput = findViewById(R.id.edtOrderNo);
        orderValueInput = findViewById(R.id.edtOrderValue);
        couponNoInput = findViewById(R.id.edtCouponNo);
        messageInput = findViewById(R.id.edtMessage);
        attachText = findViewById(R.id.attachTextView);
        // Request code 202 is the one onActivityResult checks before it accepts the picked image.
        attachText.setOnClickListener(v -> startActivityForResult(AppUtils.createImagePickerIntent(this), 202));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submitTicket());
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Without this, the lookups here and in submitTicket would fail with a
        // NullPointerException when the screen is started with no extras.
        if (extras == null) extras = new Bundle();
        // "missing_store" shows the visit date only; a rejected transaction also shows its amounts.
        boolean missing = "missing_store".equalsIgnoreCase(extras.getString("store_type"));
        ((TextView) findViewById(R.id.storeTextView)).setText(String.valueOf(extras.getString("store_name", "")).toUpperCase());
        ((TextView) findViewById(R.id.storeDateText)).setText(formatDate(extras.getString("store_date"), missing));
        // The row with the amount and the earning is shown only for a rejected transaction.
        findViewById(R.id.rejectionTableRow).setVisibility(missing ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.amountText)).setText(extras.getString("store_amount", ""));
        ((TextView) findViewById(R.id.earningText)).setText(extras.getString("store_earning", ""));
    }

    /**
     * store_date holds epoch milliseconds as text. A null or non-numeric value makes
     * Long.parseLong throw NumberFormatException, and the date is then shown as an empty string.
     */
    private static String formatDate(String millis, boolean dateOnly) {
        try {
            long time = Long.parseLong(millis);
            return dateOnly ? DateHelper.formatDayMonthYear(time) : DateHelper.formatDateTime(time);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Order number and order value are required, and only the first empty one is reported. */
    void submitTicket() {
        // Offline, nothing is validated or sent, and the typed fields are kept.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        if (orderNoInput.getText().length() == 0) {
            showSnackbar(getString(R.string.text_please_enter_order_no));
        } else if (orderValueInput.getText().length() == 0) {
            showSnackbar(getString(R.string.text_please_enter_order_value));
        } else {
            // The ticket type goes into both the subject and its own field. For example, type
            // "missing" and store "abc" give the subject "missing - abc".
            String ticketType = extras.getString("ticket_type", "");
            FormDataMap form = new FormDataMap();
            form.addString("device_type", "android");
            form.addString("support[subject]", ticketType + " - " + extras.getString("store_name", ""));
            form.addString("support[ticket_type]", ticketType);
            form.addString("support[description]", messageInput.getText().toString());
            // The email comes from the signed-in user's preferences, not from a field on this
            // screen.
            form.addString("support[email]", ValririoApplication.getInstance().getUserPrefs().getEmail());
            form.addString("support[store_name]", extras.getString("store_name", ""));
            // The raw millisecond string from the extras is sent, not the formatted date shown on
            // screen.
            form.addString("support[transaction_date]", extras.getString("store_date", ""));
            form.addString("support[record_id]", extras.getString("record_id", ""));
            form.addString("support[order_id]", orderNoInput.getText().toString());
            form.addString("support[order_amount]", orderValueInput.getText().toString());
            form.addString("support[coupon_code]", couponNoInput.getText().toString());
            // The shipping date is sent only when the launcher passed one; an empty coupon or
            // message is still sent as an empty string.
            if (extras.getString("shipping_date") != null) {
                form.addString("support[shipping_date]", extras.getString("shipping_date"));
            }
            // The picked image is added only when its cache copy produced a non-empty path.
            if (StringUtils.hasValue(attachmentPath)) {
                form.addFile("support[file]", new File(attachmentPath));
            }
            showProgressDialog(false);
            ticketApi.submitTicket(form);
        }
    }

    @Override
    public void onTextLoaded(String result) {
        dismissProgressDialog();
        try {
            // The new ticket's id is read from the "id" key and defaults to 0 when the key is
            // absent. This screen finishes after opening the details, so back from the details
            // skips the filled-in form.
            TicketDetailsActivity.open(this, new JSONObject(result).optLong("id", 0L));
            finish();
        } catch (Exception e) {
            showSnackbar(getString(R.string.something_went_wrong));
            FirebaseCrashlytics.getInstance().log("onTicketSubmit" + result);
        }
    }

    @Override
    public void onTextError(String error) {
        dismissProgressDialog();
        showSnackbar(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no uri, leaves any earlier attachment in place.
        if (requestCode == 202 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            attachmentPath = AppUtils.copyUriToCache(this, uri);
            // The label shows the cache path. If the copy failed, the path is null and the label
            // becomes empty text.
            attachText.setText(attachmentPath);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected String getScreenName() {
        return "Ticket Submit";
    }

    @Override
    protected int getTitleRes() {
        return R.string.ticket_submit_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_ticket_submit;
    }
}
