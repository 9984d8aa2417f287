/*
 * Dialog that asks the user to confirm their email address and sends it for verification.
 * initViews fills the field from stored preferences. The yes button triggers verifyEmail, which
 * validates locally and then calls the UserRepository. The repository answers through onError or
 * onSuccess, which switch the dialog between its retry and success states. Click wiring and view
 * fields come from the companion binding class.
 */
package com.valririo.app.other;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.common.fragment.BaseDialogFragment;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.model.EmailVerify;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.StringUtils;

public class EmailVerifyDialogFragment extends BaseDialogFragment implements UserRepository.EmailVerifyListener {

    @BindView(R.id.emailRelativeLayout) protected RelativeLayout mEmailRelativeLayout;
    @BindView(R.id.emailTextInputLayout) protected TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.edtEmail) protected TextInputEditText mEdtEmail;
    @BindView(R.id.progressBar) protected ProgressBar mProgressBar;
    @BindView(R.id.statusImageView) protected ImageView mStatusImageView;
    @BindView(R.id.noteText) protected TextView mNoteText;
    @BindView(R.id.yesButton) protected Button mYesButton;

    @BindView(R.id.successLayout) protected RelativeLayout mSuccessLayout;
    @BindView(R.id.successMessage) protected TextView mSuccessMessage;

    private UserRepository verifyApi;

    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it; only the
     * okay and cancel buttons, which call onCancel, dismiss it.
     */
    public static EmailVerifyDialogFragment newInstance() {
        Bundle args = new Bundle();
        EmailVerifyDialogFragment fragment = new EmailVerifyDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_confirm_email_dialog;
    }

    @Override
    protected void initViews(View v) {
        // preferences comes from the base class; with no stored email the field starts empty.
        String email = StringUtils.hasValue(preferences.getEmail()) ? preferences.getEmail() : "";
        mEdtEmail.setText(email);
        // The field is locked when an email change is already pending or the email is verified, so
        // the stored address is the one sent.
        mEdtEmail.setEnabled(!(preferences.isEmailChange() || preferences.isEmailVerified()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository reports results back to this fragment through the listener set here,
        // before any click can reach verifyEmail.
        verifyApi = new UserRepository().setEmailVerifyListener(this);
    }

    /**
     * The annotation carries no ids; the binding class attaches this handler to both the okay and
     * cancel buttons.
     */
    @OnClick protected void onCancel() {
        dismiss();
    }

    @OnClick protected void verifyEmail() {

        // Clears the status left by an earlier failed attempt before validating again.
        mNoteText.setVisibility(View.GONE);
        mStatusImageView.setVisibility(View.GONE);

        String email = mEdtEmail.getText().toString();
        AppUtils.clearInputError(mEmailTextInputLayout);

        // Emptiness is checked before format so each failure gets its own message, and only a
        // valid address starts a request.
        if(StringUtils.isEmpty(email)) {
            AppUtils.setInputError(mEmailTextInputLayout, getString(R.string.email_empty_error));
        } else if (!AppUtils.isValidEmail(email)){
            AppUtils.setInputError(mEmailTextInputLayout, getString(R.string.invalid_email_error));
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            // The button stays disabled while the request is in flight, preventing duplicate
            // sends; onError enables it again.
            mYesButton.setEnabled(false);
            verifyApi.verifyEmail(email);
        }
    }

    @Override
    public void onError(String error) {
        // Callbacks can arrive after the dialog is gone, and isAdded skips the view updates then.
        if (isAdded()) {
            mNoteText.setVisibility(View.VISIBLE);
            mNoteText.setTextColor(Color.RED);
            mNoteText.setText(error);

            // The status image's background must be a GradientDrawable, or this cast throws.
            GradientDrawable background = (GradientDrawable) mStatusImageView.getBackground();
            background.setColor(Color.RED);
            mStatusImageView.setImageResource(R.drawable.ic_close_circle);
            mProgressBar.setVisibility(View.GONE);
            mYesButton.setEnabled(true);
        }
    }

    @Override
    public void onSuccess(EmailVerify response) {
        if (isAdded()) {
            // Success hides the whole input section rather than resetting the progress bar and
            // button, then stores the returned current user through AuthViewModel.
            mEmailRelativeLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.VISIBLE);
            mSuccessMessage.setText(response.success);
            AuthViewModel authViewModel= new AuthViewModel(getActivity());
            authViewModel.saveCurrentUser(response.currentUser);
        }
    }
}
