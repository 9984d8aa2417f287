/*
 * Dialog for raising an order dispute, where the user enters a reason and picks an image.
 * attachFile opens an image picker under request code 202. onActivityResult copies the chosen
 * image into the cache and keeps its path. submit checks the reason and that path before handing
 * both to the DisputeListener.
 */
package com.valririo.app.myvoucher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.fragment.BaseDialogFragment;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.StringUtils;

public class DisputeOrderFragment extends BaseDialogFragment {

    @BindView(R.id.reasonInputEditText)
    protected TextInputEditText mReasonInputEditText;

    @BindView(R.id.reasonInputLayout)
    protected TextInputLayout mReasonInputLayout;

    @BindView(R.id.selectedImageText)
    protected TextView mSelectedImageText;

    private DisputeListener disputeListener;

    private String imagePath;

    public static DisputeOrderFragment newInstance() {
        Bundle args = new Bundle();

        DisputeOrderFragment fragment = new DisputeOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispute_form_dialog;
    }

    @Override
    protected void initViews(View view) {

    }

    @OnClick(R.id.cancelButton)
    protected void onCancel() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.uploadButton)
    protected void attachFile() {
        if (getActivity() == null) return;
        Intent intent = AppUtils.createImagePickerIntent(getActivity());
        // onActivityResult tests the same code 202, so the two must change together.
        startActivityForResult(intent, 202);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data.getData() != null && getActivity() != null) {
            // Only an OK result for this request with a non-null uri replaces imagePath; a
            // cancelled pick keeps any earlier path.
            imagePath = AppUtils.copyUriToCache(getActivity(), data.getData());
            mSelectedImageText.setText(StringUtils.hasValue(imagePath) ? imagePath : "");
        }
    }

    @OnClick(R.id.submitButton)
    protected void submit() {
        // Any earlier error is cleared first, so a reason that is now valid no longer shows it.
        AppUtils.clearInputError(mReasonInputLayout);
        if (!StringUtils.hasValue(mReasonInputEditText.getText().toString())) {
            AppUtils.showInputError(mReasonInputLayout,"Please Enter reason");
            return;
        }
        // A missing image is reported in the selected-image text, since that field has no input
        // layout of its own.
        if (!StringUtils.hasValue(imagePath)) {
            mSelectedImageText.setText("Please Select Image");
            return;
        }
        // With no listener set, submit still validates, but nothing is sent and the dialog stays
        // open.
        if (disputeListener != null) {
            disputeListener.onDisputeSubmitted(mReasonInputEditText.getText().toString(), imagePath);
            dismissAllowingStateLoss();
        }
    }

    public void setDisputeListener(DisputeListener disputeListener) {
        this.disputeListener = disputeListener;
    }

    public interface DisputeListener {
        void onDisputeSubmitted(String message, String filePath);
    }
}
