/*
 * Shows an OTP field and a share code split into four single-character boxes. On proceed, it hands
 * the presenter the OTP text and the four boxes joined in order. Dependencies come from
 * OtpInputComponentImpl in injectMvpDependencies, and the view fields are found in onCreateView,
 * so the view methods need onCreateView to have run. Each box has its own ShareCodeTextWatcher,
 * which moves focus by the box's view id. Loading, errors and notices use an overlay view, the OTP
 * field's error slot and Snackbars on the root layout.
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.videoidkyc.R;

public class WedoOtpInputFragment extends MvpFragment<XmlWedoContract.OtpInputView, XmlWedoContract.OtpInputPresenter>
    implements XmlWedoContract.OtpInputView {

  private static final String TAG = "WedoOtpInputFragment";
  private ConstraintLayout parentCl;
  private EditText shareCodeEt1, shareCodeEt2, shareCodeEt3, shareCodeEt4;
  private EditText otpEt;
  private View loadingParentV;
  private TextView loadingTv;

  /**
   * Joins the boxes in order. For example, boxes "1", "2", "" and "4" give "124", so an empty box
   * shortens the code instead of leaving a gap.
   */
  private String getShareCode() {
    return String.valueOf(shareCodeEt1.getText()) +
        shareCodeEt2.getText() +
        shareCodeEt3.getText() +
        shareCodeEt4.getText();
  }

  private void initUi(View view) {
    parentCl = view.findViewById(R.id.parentCl);
    otpEt = view.findViewById(R.id.otpEt);
    Button proceedBtn = view.findViewById(R.id.proceedBtn);
    loadingParentV = view.findViewById(R.id.loadingParentV);
    loadingTv = view.findViewById(R.id.loadingTv);

    proceedBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Both values are read when the button is clicked and passed on exactly as typed. No
        // checks are done here.
        presenter.onProceedClicked(otpEt.getText().toString(), getShareCode());
      }
    });

    final Toolbar toolbar = view.findViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        activity.onBackPressed();
      }
    });
    // The two generic titles become "OTP Verification", and any other title is shown as it is.
    // getScreenTitle must not return null, because equals is called on its result.
    toolbar.setTitle(
        presenter.getScreenTitle().equals("Video ID KYC") || presenter.getScreenTitle()
            .equals("Offline KYC")
            ? "OTP Verification"
            : presenter.getScreenTitle()
    );

    View shareCodeView = view.findViewById(R.id.shareCodeView);
    shareCodeEt1 = shareCodeView.findViewById(R.id.sharecode1Et);
    // Starts focus in the first box so that entry begins there.
    shareCodeEt1.requestFocus();
    shareCodeEt2 = shareCodeView.findViewById(R.id.sharecode2Et);
    shareCodeEt3 = shareCodeView.findViewById(R.id.sharecode3Et);
    shareCodeEt4 = shareCodeView.findViewById(R.id.sharecode4Et);

    // Each watcher keeps its own box, so afterTextChanged can tell by id which box changed.
    shareCodeEt1.addTextChangedListener(new ShareCodeTextWatcher(shareCodeEt1));
    shareCodeEt2.addTextChangedListener(new ShareCodeTextWatcher(shareCodeEt2));
    shareCodeEt3.addTextChangedListener(new ShareCodeTextWatcher(shareCodeEt3));
    shareCodeEt4.addTextChangedListener(new ShareCodeTextWatcher(shareCodeEt4));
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
  protected void injectMvpDependencies(final BaseActivity activity) {
    // The presenter must be injected before onCreateView, because initUi reads the screen title
    // from it.
    OtpInputComponentImpl.builder()
        .sdkComponent(activity.getSdkComponent())
        .build().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.vikyc_fragment_wedo_otp_input, container, false);
    initUi(view);
    return view;
  }

  @Override
  public void setOtp(final String otp) {
    otpEt.setText(otp);
  }

  @Override
  public void setShareCode(final String shareCode) {
    shareCodeEt1.getText().clear();
    shareCodeEt2.getText().clear();
    shareCodeEt3.getText().clear();
    shareCodeEt4.getText().clear();
  }

  @Override
  public void showError(final String error) {

  }

  @Override
  public void showLoading(final String msg) {
    loadingTv.setText(msg);
    loadingParentV.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    loadingParentV.setVisibility(View.GONE);
  }

  @Override
  public void showShareCodeError(final String errorMsg) {
    // A null message shows nothing.
    if (errorMsg != null) {
      Snackbar.make(parentCl, errorMsg, Snackbar.LENGTH_LONG).show();
    }
  }

  @Override
  public void showOtpError(final String errorMsg) {
    // Passing null clears the field's error indicator. Focus moves to the OTP field only when
    // there is a message to show.
    otpEt.setError(errorMsg);
    if (errorMsg != null) {
      otpEt.requestFocus();
    }
  }

  @Override
  public void showOtpSentSnackbar() {
    // The duration 10000 is in milliseconds. The OK action lets the user dismiss the notice
    // earlier.
    final Snackbar snackbar = Snackbar.make(parentCl, "An OTP has been sent to your registered mobile number. Kindly check your messages.", 10000);
    snackbar.setAction("OK", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        snackbar.dismiss();
      }
    });

    // let the snackbar text wrap onto up to 3 lines
    TextView snackbarTv = snackbar.getView().findViewById(R.id.snackbar_text);
    // Lets the message wrap onto up to 3 lines instead of being cut off on one line.
    snackbarTv.setSingleLine(false);
    snackbarTv.setMaxLines(3);
    snackbar.show();
  }

  @Override
  public void showToast(final String toastMsg) {
    Snackbar.make(parentCl, toastMsg, Snackbar.LENGTH_SHORT).show();
  }


  @Override
  public boolean passActivityResult(final int requestCode, final int resultCode, Intent data) {
    return false;
  }

  @Override
  public boolean onBackPressed() {
    // Returns true, which reports the back press as handled once it has been passed to the
    // presenter.
    presenter.onBackPressed();
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  public abstract static class DiModule {

    /**
     * An abstract binding from the presenter interface to its implementation.
     * OtpInputComponentImpl builds the implementation itself.
     */
    public abstract XmlWedoContract.OtpInputPresenter presenter(XmlWedoContract.OtpInputPresenterImpl presenter);
  }

  @FragmentScope
  interface OtpInputComponent extends FragmentComponent<WedoOtpInputFragment> {

  }

  /**
   * Not static, so it can reach the four box fields and the fragment's getContext().
   */
  class ShareCodeTextWatcher implements TextWatcher {


    private View editText;

    private ShareCodeTextWatcher(View view) {
      editText = view;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
        final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
        final int count) {

    }

    /**
     * For example, typing one character in box 2 moves focus to box 3, and deleting it moves focus
     * back to box 1. An empty box 1 keeps focus on itself. A length above 1 moves focus nowhere.
     */
    @Override
    public void afterTextChanged(final Editable s) {
      String text = s.toString();
      int id = editText.getId();
      if (id == R.id.sharecode1Et) {
        if (text.length() == 1)
          shareCodeEt2.requestFocus();
        else if (text.length() == 0)
          shareCodeEt1.requestFocus();
      } else if (id == R.id.sharecode2Et) {
        if (text.length() == 1)
          shareCodeEt3.requestFocus();
        else if (text.length() == 0)
          shareCodeEt1.requestFocus();
      } else if (id == R.id.sharecode3Et) {
        if (text.length() == 1)
          shareCodeEt4.requestFocus();
        else if (text.length() == 0)
          shareCodeEt2.requestFocus();
      } else if (id == R.id.sharecode4Et) {
        if (text.length() == 0) {
          shareCodeEt3.requestFocus();
        } else if (text.length() == 1) {
          // Filling the last box ends entry: it drops focus and hides the keyboard.
          shareCodeEt4.clearFocus();
          hideKeyboard();
        }
      }
    }

    private void hideKeyboard() {
      // Gets the input method service through the fragment's context and hides the keyboard for
      // the window that holds this box. A flag of 0 asks for no special behaviour.
      InputMethodManager imm = (InputMethodManager) getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }
}
