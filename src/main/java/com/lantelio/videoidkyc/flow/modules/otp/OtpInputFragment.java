/*
 * Runs the OTP entry screen, made of six one-digit fields, a countdown label, a resend button and
 * a loading overlay, all driven by the presenter through the OtpInputView methods. onCreateView
 * inflates the layout, and initUi looks up the views, shows the keyboard and wires the buttons.
 * Proceed joins the six fields and passes the result to presenter.onProceedClicked. resetOtpTimer
 * replaces any running CountDownTimer, and when that timer ends the label reads 00:00 and
 * presenter.onOtpTimerFinished is called. One OtpTextWatcher is shared by all six fields to move
 * focus. The presenter is set in injectMvpDependencies through OtpInputInjector.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class OtpInputFragment extends MvpFragment<OtpContract.OtpInputView, OtpContract.OtpInputPresenter>
        implements OtpContract.OtpInputView {
    private TextView enteredLabelTv, enteredTv, otpLabelTv, otpTimerTv, loadingTv;
    private View loadingParentV;
    private EditText otpEt1, otpEt2, otpEt3, otpEt4, otpEt5, otpEt6;
    private Button resendOtpBtn;
    private ConstraintLayout parentCl;
    /**
     * Set in initUi, so showKeyboard checks it for null in case it runs before the view exists.
     */
    private InputMethodManager imm;
    /**
     * Null until the first resetOtpTimer call; at most one timer is kept, because a new one
     * replaces the old.
     */
    private CountDownTimer countDownTimer;

    /**
     * Joins the fields in order with no length check, so blank fields give a shorter string: if
     * only fields 1–3 hold 1, 2 and 3, the presenter gets "123".
     */
    private String getOtp() {
        return String.valueOf(otpEt1.getText()) + String.valueOf(otpEt2.getText()) + String.valueOf(otpEt3.getText()) + String.valueOf(otpEt4.getText()) + String.valueOf(otpEt5.getText()) + String.valueOf(otpEt6.getText());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.vikyc_fragment_otp_input, container, false);
        initUi(view);
        return view;
    }

    private void initUi(View view) {
        // The six OTP fields are looked up inside the otpInputView subview, while every other view
        // is looked up from the root.
        View otpInputView = view.findViewById(R.id.otpInputView);
        otpEt1 = otpInputView.findViewById(R.id.otp1Et);
        otpEt2 = otpInputView.findViewById(R.id.otp2Et);
        otpEt3 = otpInputView.findViewById(R.id.otp3Et);
        otpEt4 = otpInputView.findViewById(R.id.otp4Et);
        otpEt5 = otpInputView.findViewById(R.id.otp5Et);
        otpEt6 = otpInputView.findViewById(R.id.otp6Et);

        // A single watcher instance serves all six fields and cannot tell which one changed, so it
        // decides focus from the contents of every field.
        OtpTextWatcher otpTextWatcher = new OtpTextWatcher();
        otpEt1.addTextChangedListener(otpTextWatcher);
        otpEt2.addTextChangedListener(otpTextWatcher);
        otpEt3.addTextChangedListener(otpTextWatcher);
        otpEt4.addTextChangedListener(otpTextWatcher);
        otpEt5.addTextChangedListener(otpTextWatcher);
        otpEt6.addTextChangedListener(otpTextWatcher);

        Button proceedBtn = view.findViewById(R.id.proceedBtn);
        parentCl = view.findViewById(R.id.parentRl);
        loadingParentV = view.findViewById(R.id.loadingParentV);
        loadingTv = view.findViewById(R.id.loadingTv);

        enteredLabelTv = view.findViewById(R.id.enteredLabelTv);
        enteredTv = view.findViewById(R.id.enteredTv);
        otpLabelTv = view.findViewById(R.id.otpLabelTv);
        otpTimerTv = view.findViewById(R.id.otpTimerTv);
        resendOtpBtn = view.findViewById(R.id.resendOtpBtn);

        // The input manager is fetched before showKeyboard so that the first call has something to
        // act on.
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        showKeyboard();

        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read when the button is clicked, not cached, so later edits are
                // included.
                presenter.onProceedClicked(getOtp());
            }
        });
        resendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onResendOtpClicked();
            }
        });
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // A presenter title of exactly "Video ID KYC" is replaced by "OTP Verification"; any other
        // title is shown as given.
        toolbar.setTitle(presenter.getScreenTitle().equals("Video ID KYC") ? "OTP Verification" : presenter.getScreenTitle());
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
    public void showOtpError(String error) {
        // Errors reach the user by this chain: showOtpError calls showError, which calls
        // showToast, which shows a short Snackbar.
        showError(error);
    }

    @Override
    public void setOtp(String otp) {
        // Clearing each field fires the shared watcher, which moves focus around; the requestFocus
        // at the end therefore comes last, so that focus ends on field 1.
        otpEt1.getText().clear();
        otpEt2.getText().clear();
        otpEt3.getText().clear();
        otpEt4.getText().clear();
        otpEt5.getText().clear();
        otpEt6.getText().clear();
        otpEt1.requestFocus();
    }

    @Override
    public void initUi(int fieldHeadingResId, String value, int otpTextMsgResId) {
        // The heading and the OTP message are string resource ids, while value is plain text shown
        // as it is.
        enteredLabelTv.setText(fieldHeadingResId);
        enteredTv.setText(value);
        otpLabelTv.setText(otpTextMsgResId);
    }

    @Override
    public void hideResendOtpButton() {
        resendOtpBtn.setVisibility(View.GONE);
    }

    @Override
    public void showResendOtpButton() {
        resendOtpBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelOtpTimer() {
        // Guards against a call that comes before any timer was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * numSec is a number of seconds, for example 30 gives a 30000 ms timer ticking every 1000 ms. The
     * minutes part of the label is fixed at 00, so 75 seconds shows as "00:74" and lower.
     */
    @Override
    public void resetOtpTimer(int numSec) {
        // Stops the old timer so that only one timer writes to the label and calls
        // onOtpTimerFinished.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // numSec * 1000 is int arithmetic before it is widened to long, so a value above 2147483
        // seconds overflows.
        this.countDownTimer = new CountDownTimer(numSec * 1000, 1000L) {
            @Override
            public void onFinish() {
                // CountDownTimer does not tick at zero, so the label is set to 00:00 here before
                // the presenter is told the timer has ended.
                otpTimerTv.setText("00:00");
                presenter.onOtpTimerFinished();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The division truncates, so 29999 ms left shows as "00:29".
                otpTimerTv.setText(String.format("00:%02d", (millisUntilFinished / 1000L)));
            }
        }.start();
    }

    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false means this fragment consumes no activity results.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true so the back press counts as handled here, and the presenter decides what
        // happens next.
        presenter.onBackPressed();
        return true;
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    protected void injectMvpDependencies(BaseActivity baseActivity) {
        // Builds a new OtpInputInjector from the activity's SdkComponent each time; inject stores
        // a fresh presenter on this fragment.
        OtpInputInjector.builder()
                .setSdkComponent(baseActivity.getSdkComponent())
                .build()
                .inject(this);
    }

    @Override
    public void showToast(String message) {
        // The anchor is looked up in the activity by id parentCl, not the parentCl field, which
        // holds the view with id parentRl.
        Snackbar.make(activity.findViewById(R.id.parentCl), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showKeyboard() {
        if (imm != null) {
            // This toggles the keyboard rather than only showing it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showLoading(String message) {
        // The text is set before the overlay becomes visible; hideLoading leaves that text in
        // place.
        loadingTv.setText(message);
        loadingParentV.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingParentV.setVisibility(View.GONE);
    }

    // Moves focus to the next field when a digit is typed and back when one is deleted.
    class OtpTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole text of the changed field, so any length other than 1, including an
            // emptied field, counts as a deletion. Focus then goes back to the field before the
            // first empty one among fields 2–5. For example, with fields 1–3 filled, deleting
            // field 3 empties it and focus moves to field 2. If fields 2–5 all hold text, focus
            // goes to field 5.
            if (s.length() != 1) {
                if (otpEt2.getText().length() == 0) {
                    otpEt2.clearFocus();
                    otpEt1.requestFocus();
                } else if (otpEt3.getText().length() == 0) {
                    otpEt3.clearFocus();
                    otpEt2.requestFocus();
                } else if (otpEt4.getText().length() == 0) {
                    otpEt4.clearFocus();
                    otpEt3.requestFocus();
                } else if (otpEt5.getText().length() == 0) {
                    otpEt5.clearFocus();
                    otpEt4.requestFocus();
                } else {
                    otpEt6.clearFocus();
                    otpEt5.requestFocus();
                }
            } else {
                // These checks are independent ifs, not else-ifs, so the last true one sets focus.
                // Focus lands on the field after the highest-numbered filled field among 1–5. For
                // example, with fields 1 and 2 filled, focus moves to 2 and then to 3, and stays
                // on 3. Once field 5 is filled, focus stays on field 6.
                if (otpEt1.getText().length() == 1) {
                    otpEt1.clearFocus();
                    otpEt2.requestFocus();
                }
                if (otpEt2.getText().length() == 1) {
                    otpEt2.clearFocus();
                    otpEt3.requestFocus();
                }
                if (otpEt3.getText().length() == 1) {
                    otpEt3.clearFocus();
                    otpEt4.requestFocus();
                }
                if (otpEt4.getText().length() == 1) {
                    otpEt4.clearFocus();
                    otpEt5.requestFocus();
                }
                if (otpEt5.getText().length() == 1) {
                    otpEt5.clearFocus();
                    otpEt6.requestFocus();
                }
            }
        }
    }

    public static abstract class DiModule {

        public abstract OtpContract.OtpInputPresenter presenter(OtpContract.OtpInputPresenterImpl otpInputPresenterImpl);

    }

    /**
     * Implemented by OtpInputInjector, which injectMvpDependencies builds and calls.
     */
    @FragmentScope
    interface OtpInputComponent extends FragmentComponent<OtpInputFragment> {}

}
