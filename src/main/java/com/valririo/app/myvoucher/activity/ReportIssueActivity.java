/*
 * Lets a user report a problem with one order by typing a description and optionally attaching an
 * image, then submits it as a support ticket. launch passes the order id as an extra, and
 * logExtras reads it back. setupContentViews creates the TicketApi with this activity as its
 * callback. The file button starts an image picker, and onActivityResult copies the chosen image
 * to a cache path. onSubmit checks the input, builds the form, shows a progress dialog and
 * submits. Either callback hides the dialog: success opens the new ticket's details and closes
 * this screen, and an error shows a toast.
 */
package com.valririo.app.myvoucher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.TicketApi;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.support.activity.TicketDetailsActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.File;

import org.json.JSONObject;

public class ReportIssueActivity extends DDContentActivity implements TicketApi.TicketTextCallbacks {

    /**
     * Created in setupContentViews. onSubmit uses it, so the content views must be set up before a
     * submit can run.
     */
    private TicketApi supportApi;
    /**
     * Is -1 when the "orderId" extra is missing, and that value is then sent in the subject and
     * both order fields.
     */
    private long orderId;
    @BindView(R.id.descriptionEditText) protected AppCompatEditText mDescriptionEditText;
    @BindView(R.id.textViewFile) protected AppCompatTextView mFileNameTextView;
    /**
     * Stays null until an image is picked, and the form includes a file only when it has a value.
     */
    private String attachmentPath;

    /**
     * The extra key "orderId" must match the key that logExtras reads.
     */
    public static void launch(Context context, long orderId) {
        Intent intent = new Intent(context, ReportIssueActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        orderId = bundle.getLong("orderId", -1);
    }

    @Override
    protected String getScreenName() {
        return "Report Issue";
    }

    @Override
    protected int getTitleRes() {
        return R.string.report_issue_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_report_issue;
    }

    @Override
    protected void setupContentViews() {
        // Registers this activity so that submit responses arrive in onTextLoaded or onTextError.
        supportApi = new TicketApi().setTextCallbacks(this);
    }

    @Override
    public void onTextLoaded(String response) {
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If the response has no "id", optLong returns 0, so a body of {} opens ticket details
            // for id 0. A body that is not JSON throws and goes to the catch block.
            TicketDetailsActivity.open(this, jsonObject.optLong("id", 0L));
            finish();
        } catch (Exception e) {
            // Logs the raw response and the parse error to Crashlytics, then still finishes,
            // because the request itself succeeded.
            FirebaseCrashlytics.getInstance().log("onTicketSubmit" + response);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            finish();
        }
    }

    @Override
    public void onTextError(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }

    @OnClick(R.id.buttonFile)
    protected void onChooseImage() {
        Intent intent = AppUtils.createImagePickerIntent(this);
        // Request code 202 is matched in onActivityResult to pick up the chosen image.
        startActivityForResult(intent, 202);
    }

    @OnClick(R.id.submitButton)
    protected void onSubmit() {

        // The network check comes first, so without a connection only the snackbar shows, even
        // when the description is empty. No request is sent in either failing case.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showSnackbarRes(R.string.no_internet_connection);
        } else if (StringUtils.isEmpty(mDescriptionEditText.getText().toString())) {
            showToast("Please enter description");
        } else {
            FormDataMap formDataMap = new FormDataMap();
            formDataMap.addString("device_type", "android");
            // For example, orderId 42 gives the subject "Issue Reported for Order Id - 42". The
            // same id is also sent under both order keys below.
            formDataMap.addString("support[subject]", "Issue Reported for Order Id - "+ orderId);
            formDataMap.addString("support[description]", mDescriptionEditText.getText().toString());
            formDataMap.addString("support[email]", preferences.getEmail());
            formDataMap.addString("support[ticket_type]", "Others");
            formDataMap.addString("support[order]", String.valueOf(orderId));
            formDataMap.addString("support[valririo_order_id]", String.valueOf(orderId));

            if (StringUtils.hasValue(attachmentPath)) {
                // The upload uses the compressed copy at the returned path, not the cached
                // original.
                String compressedPath = ImageUtils.compressAndSaveImage(attachmentPath);
                formDataMap.addFile("support[file]", new File(compressedPath));
            }

            // The dialog is shown before the request so that either callback can hide it.
            showProgressDialog(false);
            supportApi.submitTicket(formDataMap);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super or inflating a menu, so this screen adds no option
        // items.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 202 with RESULT_OK and a non-null URI replaces the attachment.
        // A cancelled pick keeps any earlier choice.
        if (202 == requestCode && Activity.RESULT_OK == resultCode && data.getData() != null) {
            attachmentPath = AppUtils.copyUriToCache(this, data.getData());
            // Shows the cached file path as the file name.
            mFileNameTextView.setText(attachmentPath);
        }
    }
}
