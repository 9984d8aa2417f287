/*
 * Collects an Aadhaar number typed twice, plus the security code shown in a captcha image, and
 * hands them to a presenter. initUi binds the views, sets the OTP choice from the presenter's
 * mode, attaches text watchers that forward every edit to the presenter for validation, and
 * prefills or clears the number fields. The presenter answers through the view methods: it enables
 * the confirm field, sets the captcha and code, shows field errors and loading, and shows or hides
 * a terms overlay whose own close and proceed buttons also report to it. onDestroyView detaches
 * the watchers and empties both number fields.
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.videoidkyc.R;
import com.lantelio.videoidkyc.util.ChangeTransformationMethod;

public class AadhaarInputFragment extends MvpFragment<XmlWedoContract.AadhaarInputView, XmlWedoContract.AadhaarInputPresenter> implements XmlWedoContract.AadhaarInputView {

    private static final String TAG = "AadhaarInputFragment";
    private EditText aadhaarEt;
    private EditText securityCodeEt;
    private TextView loadingTv;
    private View loadingParentV;
    private FrameLayout tncBannerFl;
    private View wedoXmlTncParentV;
    private AppCompatImageView securityCodeIv;
    private TextView tncContentTv;
    public ChangeTransformationMethod changeTransformationMethod;
    private ConstraintLayout parentCl;
    private EditText confirmAadhaarEt;
    private ImageView customClientLogoIv;
    private Toolbar insToolbar;
    private Toolbar toolbar;
    private RadioButton mobileRb;
    private RadioButton mAadhaarRb;
    private RadioGroup otpMethodRg;

    private void initUi(View view) {

        // Logs the presenter's OTP mode at debug level before any views are bound.
        Log.d(TAG, "initUi: " + presenter.getOtpMode());

        parentCl = view.findViewById(R.id.parentCl);
        tncContentTv = view.findViewById(R.id.tncContentTv);
        confirmAadhaarEt = view.findViewById(R.id.confirmAadhaarEt);
        // Both number fields display their text through the one changeTransformationMethod
        // instance held in the public field.
        confirmAadhaarEt.setTransformationMethod(changeTransformationMethod);
        // The confirm field starts disabled; enableConfirmAadhaar turns it on, and the prefill
        // branch below sets its final state.
        confirmAadhaarEt.setEnabled(false);
        // The watchers are instance fields created with the fragment, so they already exist when
        // attached here.
        confirmAadhaarEt.addTextChangedListener(confirmAadhaarTextWatcher);
        aadhaarEt = view.findViewById(R.id.aadhaarEt);
        aadhaarEt.setTransformationMethod(changeTransformationMethod);
        aadhaarEt.addTextChangedListener(aadhaarTextWatcher);
        securityCodeIv = view.findViewById(R.id.securityCodeIv);
        AppCompatButton refreshSecurityCodeBtn = view.findViewById(R.id.refreshSecurityCodeBtn);
        securityCodeEt = view.findViewById(R.id.securityCodeEt);
        otpMethodRg = view.findViewById(R.id.otpMethodRg);
        mobileRb = view.findViewById(R.id.mobileRb);
        mAadhaarRb = view.findViewById(R.id.maadhaarRb);
        // Runs after both radio buttons are bound, since it changes their visibility and checked
        // state.
        setUpOTPModeUi();
        Button proceedBtn = view.findViewById(R.id.proceedBtn);
        loadingParentV = view.findViewById(R.id.loadingParentV);
        loadingTv = view.findViewById(R.id.loadingTv);
        wedoXmlTncParentV = view.findViewById(R.id.wedoXmlTncParentV);
        tncBannerFl = wedoXmlTncParentV.findViewById(R.id.tncBannerFl);
        customClientLogoIv = view.findViewById(R.id.customClientLogoIv);

        refreshSecurityCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRefreshSecurityCodeClicked();
            }
        });
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onProceedClicked(aadhaarEt.getText().toString(), confirmAadhaarEt.getText().toString(), securityCodeEt.getText().toString());
            }
        });
        view.findViewById(R.id.wedoXmlTncProceedBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTncProceedClicked();
            }
        });

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        insToolbar = view.findViewById(R.id.insToolbar);
        insToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTncCloseClicked();
            }
        });
        // The default screen title is shown as the terms heading instead
        String screenTitle = "Terms and Conditions";

        // For example, a presenter title of Video ID KYC puts Terms and Conditions on both
        // toolbars, while any other title is used on both as is.
        if (!presenter.getScreenTitle().equals("Video ID KYC")) {
            screenTitle = presenter.getScreenTitle();
        }

        toolbar.setTitle(screenTitle);
        insToolbar.setTitle(screenTitle);

        // The watchers are attached above, so these setText calls already run the presenter's
        // validators. A known number fills and locks both fields. Otherwise both are emptied, the
        // main field is editable, and the confirm field stays disabled until the presenter enables
        // it.
        if (presenter.getAadharNumber() != null) {
            aadhaarEt.setText(presenter.getAadharNumber());
            confirmAadhaarEt.setText(presenter.getAadharNumber());
            aadhaarEt.setEnabled(false);
            confirmAadhaarEt.setEnabled(false);
        } else {
            aadhaarEt.setText("");
            confirmAadhaarEt.setText("");
            aadhaarEt.setEnabled(true);
            confirmAadhaarEt.setEnabled(false);
        }

    }

    private void setUpOTPModeUi() {
        // The null check guards the switch, which would throw NullPointerException on a null
        // string, and a mode other than the three listed leaves the layout's radio buttons
        // unchanged. REG_MOBILE hides the mAadhaar choice and selects mobile, TOTP hides mobile
        // and selects mAadhaar, and ANYONE shows both with mobile selected.
        if (presenter.getOtpMode() != null) {
            switch (presenter.getOtpMode()) {
                case "REG_MOBILE":
                    mAadhaarRb.setVisibility(View.GONE);
                    mobileRb.setChecked(true);
                    break;
                case "TOTP":
                    mobileRb.setVisibility(View.GONE);
                    mAadhaarRb.setChecked(true);
                    break;
                case "ANYONE":
                    mobileRb.setVisibility(View.VISIBLE);
                    mAadhaarRb.setVisibility(View.VISIBLE);
                    mobileRb.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void hideLogoBanner() {
        // Also hides the banner inside the terms overlay so it matches the main screen.
        super.hideLogoBanner();
        tncBannerFl.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.vikyc_fragment_wedo_aadhaar_input, container, false);
        initUi(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watchers are removed before the fields are cleared, so the clearing does not reach
        // the presenter's validators. Clearing also leaves no number in the old views.
        aadhaarEt.removeTextChangedListener(aadhaarTextWatcher);
        confirmAadhaarEt.removeTextChangedListener(confirmAadhaarTextWatcher);
        aadhaarEt.setText("");
        confirmAadhaarEt.setText("");
    }

    /**
     * Validates on every edit using the untrimmed full text of the main field.
     */
    private TextWatcher aadhaarTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.validateAadhaarInput(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Validates after each edit of the confirm field, passing both fields' text trimmed of
     * surrounding whitespace, so an edit here checks the pair rather than just this field.
     */
    private TextWatcher confirmAadhaarTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.validateConfirmAadhaarInput(aadhaarEt.getText().toString().trim(), confirmAadhaarEt.getText().toString().trim());
        }
    };

    @Override
    public void setSecurityCode(String securityCode) {
        securityCodeEt.setText(securityCode);
    }

    @Override
    public void setCaptchaImage(Bitmap captchaBitmap) {
        securityCodeIv.setImageBitmap(captchaBitmap);
    }

    /**
     * A null error clears the message and leaves focus alone, while any other value shows it and
     * moves focus to the field. The Aadhaar and confirm error methods follow the same rule.
     */
    @Override
    public void showSecurityCodeError(String error) {
        securityCodeEt.setError(error);
        if (error != null) {
            securityCodeEt.requestFocus();
        }
    }

    /**
     * Despite its name, this shows a short Snackbar on parentCl rather than a Toast.
     */
    @Override
    public void showToast(String message) {
        Snackbar.make(parentCl, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showLoading(String message) {
        loadingTv.setText(message);
        loadingParentV.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingParentV.setVisibility(View.GONE);
    }

    @Override
    public void showInstructions() {
        wedoXmlTncParentV.setVisibility(View.VISIBLE);
    }

    /**
     * Only VISIBLE counts; an INVISIBLE or GONE overlay reports false.
     */
    @Override
    public boolean areInstructionsVisible() {
        return wedoXmlTncParentV.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideInstructions() {
        wedoXmlTncParentV.setVisibility(View.GONE);
    }

    /**
     * Returns the density scale factor relative to 160 dpi, for example 2.0 on a 320 dpi screen.
     */
    @Override
    public float getDisplayDensity() {
        return activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void showAadhaarError(String error) {
        aadhaarEt.setError(error);
        if (error != null) {
            aadhaarEt.requestFocus();
        }
    }

    @Override
    public void showConfirmAadhaarError(String error) {
        confirmAadhaarEt.setError(error);
        if (error != null) {
            confirmAadhaarEt.requestFocus();
        }
    }

    @Override
    public void enableConfirmAadhaar() {
        confirmAadhaarEt.setEnabled(true);
    }

    @Override
    public void disableConfirmAadhaar() {
        confirmAadhaarEt.setEnabled(false);
    }

    /**
     * On API 24 and later, FROM_HTML_MODE_COMPACT separates block elements with single line
     * breaks. Older versions use the one-argument form, the only one they provide.
     */
    @Override
    public void setInstructions(String instructions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tncContentTv.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tncContentTv.setText(Html.fromHtml(instructions));
        }
    }

    /**
     * Replaces the title chosen in initUi on both toolbars with a string resource.
     */
    @Override
    public void setTitle(int resId) {
        toolbar.setTitle(resId);
        insToolbar.setTitle(resId);
    }

    /**
     * The logo goes to the base class's logo view and also to the custom logo view in this layout.
     */
    @Override
    public void showClientLogo(Bitmap logo) {
        super.showClientLogo(logo);
        customClientLogoIv.setImageBitmap(logo);
    }

    @Override
    protected void injectMvpDependencies(BaseActivity baseActivity) {
        // Builds the component from the host activity's SDK component and injects this fragment,
        // setting its presenter.
        AadhaarInputComponentImpl.builder()
                .sdkComponent(baseActivity.getSdkComponent())
                .build()
                .inject(this);

    }

    /**
     * Every back press is handed to the presenter and reported as handled.
     */
    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        return true;
    }

    /**
     * No activity results are handled here.
     */
    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent result) {
        return false;
    }

    @Override
    public int getBannerView() {
        return R.id.banner;
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }


    @FragmentScope
    interface AadhaarInputSubcomponent extends FragmentComponent<AadhaarInputFragment> {
    }

    /**
     * Declares the presenter interface as obtainable from an AadhaarInputPresenterImpl; the method
     * has no body here.
     */
    public abstract static class DiModule {
        public abstract XmlWedoContract.AadhaarInputPresenter presenter(final XmlWedoContract.AadhaarInputPresenterImpl presenterImpl);
    }
}
