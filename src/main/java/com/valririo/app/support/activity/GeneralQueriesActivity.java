/*
 * Shows a form where the user picks a subject from a spinner, writes a message and may attach a
 * file, then sends it as multipart form data through TicketApi. The spinner sits behind a row
 * whose text view mirrors the selected item. The file picker's result fills attachmentPath and
 * attachmentType, which submitTicket reads later. Replies come back through the
 * TicketTextCallbacks methods: onTextLoaded opens the created item's details screen and closes
 * this one, and onTextError shows the message. setupContentViews must run before submitTicket,
 * because it creates the API client.
 */
package com.valririo.app.support.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.TicketApi;
import com.valririo.app.networkapi.api.TicketApi.TicketTextCallbacks;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.File;

import org.json.JSONObject;

public class GeneralQueriesActivity extends DDContentActivity implements TicketTextCallbacks {

    @BindView(R.id.attachmentEditText)
    protected TextInputEditText mAttachmentEditText;
    @BindView(R.id.messageInputEditText)
    protected TextInputEditText mMessageInputEditText;
    @BindView(R.id.spSubject)
    protected Spinner spSubject;
    @BindView(R.id.messageTextInputLayout)
    protected TextInputLayout mMessageInputLayout;
    @BindView(R.id.rlSubject)
    protected RelativeLayout rlSubject;
    @BindView(R.id.tvSubject)
    protected TextView tvSubject;

    /**
     * Created in setupContentViews with this activity registered for the text callbacks, so it is
     * null until then.
     */
    private TicketApi supportApi;
    /**
     * Path of the cached copy of the picked file; while it is null, submitTicket sends no file
     * part.
     */
    private String attachmentPath;
    /**
     * Value from AppUtils.getVolumeId for the picked uri; "image", "video" or "audio" routes the
     * file through ImageUtils.compressAndSaveImage before upload.
     */
    private String attachmentType;


    public static void start(Context context) {
        Intent intent = new Intent(context, GeneralQueriesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onTextError(String errorMsg) {
        // The progress dialog shown in submitTicket is closed on both reply paths before the
        // outcome is reported.
        dismissProgressDialog();
        showSnackbar(errorMsg);
    }

    @Override
    protected int getTitleRes() {
        return R.string.general_queries_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_general_queries;
    }

    @Override
    protected void setupContentViews() {
        supportApi = new TicketApi().setTextCallbacks(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();

        spSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen item into tvSubject, whose text submitTicket reads both for
                // validation and as the subject it sends.
                tvSubject.setText(spSubject.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 matches the request code passed in attachFile; a cancelled pick leaves any earlier
        // attachment in place.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data.getData() != null) {
            Uri uri = data.getData();
            attachmentType = AppUtils.getVolumeId(uri);
            // The path shown in the field is the cached copy, not the picker's uri.
            attachmentPath = AppUtils.copyUriToCache(this, uri);
            mAttachmentEditText.setText(attachmentPath);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "General Queries";
    }

    @OnClick
    protected void submitTicket() {
        // When offline the method returns before validating or sending anything; it only dismisses
        // any snackbar.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        String messageInput = mMessageInputEditText.getText().toString();

        // Clears an earlier message error so that only the outcome of the current checks stays
        // visible.
        AppUtils.clearInputError(mMessageInputLayout);

        // tvSubject still holding the placeholder text_subject string means no spinner item was
        // chosen; only the first failing check, subject before message, gets flagged.
        if (tvSubject.getText().toString().equals(getString(R.string.text_subject))) {
            tvSubject.setError(getString(R.string.subject_empty_error_message));
        } else if (StringUtils.isEmpty(messageInput)) {
            AppUtils.showInputError(mMessageInputLayout, getString(R.string.message_empty_error_message));
        } else {
            FormDataMap formDataMap = new FormDataMap();

            formDataMap.addString("device_type", "android");
            formDataMap.addString("support[subject]", tvSubject.getText().toString());
            formDataMap.addString("support[description]", messageInput);
            // The email comes from the stored preferences, not from the form.
            formDataMap.addString("support[email]", preferences.getEmail());
            formDataMap.addString("support[ticket_type]", "Others");

            if (StringUtils.hasValue(attachmentPath)) {
                File file;
                // Example: type "video" goes through compressAndSaveImage and the returned path is
                // uploaded; any other type, or null, uploads the cached file unchanged.
                if (attachmentType != null && (attachmentType.equals("image") || attachmentType.equals("video") || attachmentType.equals("audio"))) {
                    file = new File(ImageUtils.compressAndSaveImage(attachmentPath));
                } else {
                    file = new File(attachmentPath);
                }
                formDataMap.addFile("support[file]", file);
            }

            // The dialog is closed again in onTextLoaded or onTextError.
            showProgressDialog(false);
            supportApi.submitTicket(formDataMap);
        }
    }

    @OnClick
    protected void onClickSubject() {
        // The row forwards its click to the spinner so that the spinner's dropdown opens.
        spSubject.performClick();
    }

    @Override
    public void onTextLoaded(String result) {
        dismissProgressDialog();
        try {
            JSONObject object = new JSONObject(result);
            // optLong yields 0 when the reply has no "id", so the details screen then opens with
            // id 0; a reply that is not a JSON object lands in the catch instead.
            TicketDetailsActivity.open(this, object.optLong("id", 0L));
            finish();
        } catch (Exception e) {
            showSnackbar(getString(R.string.something_went_wrong));
            // The raw reply and the exception message go to the Crashlytics log, and the form
            // stays open so the user can send again.
            FirebaseCrashlytics.getInstance().log("onTicketSubmit" + result);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @OnClick
    protected void attachFile() {
        // The result arrives in onActivityResult under the same request code, 202.
        startActivityForResult(AppUtils.createImagePickerIntent(this), 202);
    }
}
