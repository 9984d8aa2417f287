/*
 * Shows the screen where the user enters a mobile number or an email address for OTP verification,
 * acting as the passive view of an MVP pair. It forwards taps, focus changes, keyboard actions and
 * the proceed button to the presenter, and always passes the current text of both fields. The
 * presenter drives the screen back through the show, hide, enable, disable, error and loading
 * methods. Those methods use the views found in initUi, so they work only after onCreateView has
 * run. The presenter is injected from the activity's SDK component and must be present before
 * onCreateView, since initUi reads its screen title.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.videoidkyc.R;

public class ContactDetailInputFragment extends MvpFragment<OtpContract.ContactDetailInputView, OtpContract.ContactDetailInputPresenter> implements OtpContract.ContactDetailInputView {

    private EditText mobileNoEt;
    private TextView orTv;
    private EditText emailEt;
    private ConstraintLayout parentCl;
    private View loadingParentV;
    private TextView loadingTv;
    private Button proceedBtn;
    /**
     * Obtained in initUi, so it is null until onCreateView has run, and hideKeyboard checks for
     * that.
     */
    private InputMethodManager imm;

    @FragmentScope
    interface ContactDetailInputSubcomponent extends FragmentComponent<ContactDetailInputFragment> {
    }

    public static abstract class DiModule {

        /**
         * Declares that the presenter interface is satisfied by ContactDetailInputPresenterImpl.
         */
        public abstract OtpContract.ContactDetailInputPresenter presenter(OtpContract.ContactDetailInputPresenterImpl impl);

    }

    @Override
    protected void injectMvpDependencies(BaseActivity baseActivity) {
        // The presenter must be set here before onCreateView, because initUi reads its screen
        // title and installs listeners that call it.
        ContactDetailInputInjector.builder()
                .setSdkComponent(baseActivity.getSdkComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vikyc_fragment_contact_detail_input, container, false);
        initUi(root);
        return root;
    }

    @Override
    public int getBannerView() {
        return R.id.banner;
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }

    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        // Returning true stops the activity's own back handling, so the presenter decides what
        // back does on this screen.
        return true;
    }

    private void initUi(View root) {
        mobileNoEt = root.findViewById(R.id.mobileNoEt);
        orTv = root.findViewById(R.id.orTv);
        emailEt = root.findViewById(R.id.emailEt);
        parentCl = root.findViewById(R.id.parentRl);
        loadingParentV = root.findViewById(R.id.loadingParentV);
        loadingTv = root.findViewById(R.id.loadingTv);
        proceedBtn = root.findViewById(R.id.proceedBtn);
        // The focus listener covers the first tap, which on an unfocused EditText gives focus
        // without firing a click, and also covers moving in from another field. The click listener
        // below covers taps while the field already has focus.
        mobileNoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    presenter.onMobileNoClicked();
                }
            }
        });
        mobileNoEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onMobileNoClicked();
            }
        });
        // Uses the same focus-plus-click pairing as the mobile field, reporting to onEmailClicked.
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    presenter.onEmailClicked();
                }
            }
        });
        emailEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emailEt.setFocusable(true);
                presenter.onEmailClicked();
            }
        });
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Enter key or the keyboard's Done action proceeds like the button
        mobileNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // An IME Done action arrives with a null event, so it proceeds directly. A
                    // hardware Enter sends a DOWN event and then an UP event, and only the DOWN
                    // proceeds. Returning true for both consumes the pair, so one Enter press
                    // calls onProceedClicked once.
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        presenter.onProceedClicked(mobileNoEt.getText().toString(), emailEt.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        emailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // Same rule as the mobile field: the text of both fields is sent whichever one
                    // the user typed in.
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        presenter.onProceedClicked(mobileNoEt.getText().toString(), emailEt.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onProceedClicked(mobileNoEt.getText().toString(), emailEt.getText().toString());
            }
        });
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // When the presenter's title equals "Video ID KYC", the toolbar shows "OTP Verification"
        // instead, and any other title is shown as given.
        toolbar.setTitle(presenter.getScreenTitle().equals("Video ID KYC") ? "OTP Verification" : presenter.getScreenTitle());
    }

    @Override
    public void disableEmailField() {
        emailEt.setEnabled(false);
    }

    @Override
    public void disableMobileNoField() {
        mobileNoEt.setEnabled(false);
    }

    @Override
    public void enableEmailField() {
        emailEt.setEnabled(true);
    }

    @Override
    public void enableMobileNoField() {
        mobileNoEt.setEnabled(true);
    }

    @Override
    public void hideEmailField() {
        emailEt.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingParentV.setVisibility(View.GONE);
    }

    @Override
    public void hideMobileNoField() {
        mobileNoEt.setVisibility(View.GONE);
    }

    @Override
    public void hideOr() {
        orTv.setVisibility(View.GONE);
    }

    @Override
    public void hideProceedBtn() {
        proceedBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean isAnyOneFieldHidden() {
        // Counts only GONE. A field set INVISIBLE is neither hidden here nor visible for
        // isEmailVisible or isMobileNoVisible. For example, with email GONE and mobile VISIBLE
        // this returns true.
        return emailEt.getVisibility() == View.GONE || mobileNoEt.getVisibility() == View.GONE;
    }

    @Override
    public boolean isEmailVisible() {
        return emailEt.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isMobileNoVisible() {
        return mobileNoEt.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEmail(String email) {
        emailEt.setText(email);
    }

    @Override
    public void setMobileNumber(String mobileNo) {
        mobileNoEt.setText(mobileNo);
    }

    @Override
    public void showAllFields() {
        // Does not touch the proceed button or the enabled state, which have their own methods.
        mobileNoEt.setVisibility(View.VISIBLE);
        orTv.setVisibility(View.VISIBLE);
        emailEt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmailError(String error) {
        // setError shows the message on the field's error icon, and passing null clears it.
        emailEt.setError(error);
    }

    @Override
    public void showEmailField() {
        emailEt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        // Anchored on the root layout. Snackbar walks up from the given view to find a parent to
        // attach to.
        Snackbar.make(parentCl, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(String msg) {
        // The text is set before the overlay becomes visible, so the overlay does not appear with
        // the previous message.
        loadingTv.setText(msg);
        loadingParentV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMobileNoField() {
        mobileNoEt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMobileNumberError(String error) {
        mobileNoEt.setError(error);
    }

    @Override
    public void showProceedBtn() {
        proceedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        // Despite its name, this shows a short Snackbar anchored on the proceed button, not a
        // Toast.
        Snackbar.make(proceedBtn, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void hideKeyboard() {
        if (imm != null) {
            // The mobile field's window token is the token of the whole window, so this closes the
            // keyboard whichever field has focus.
            imm.hideSoftInputFromWindow(mobileNoEt.getWindowToken(), 0);
        }
    }
}
