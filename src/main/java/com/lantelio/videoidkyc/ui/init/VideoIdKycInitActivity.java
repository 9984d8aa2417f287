/*
 * Hosts the video KYC flow. It is started with a VideoIdKycInitRequest in the "init_request"
 * extra, and injectDependencies wires its presenter through VideoIdKycInitComponentImpl. After
 * that it acts as the view the presenter drives. The presenter reads launch parameters through the
 * getters, all of which read that extra, and tells the activity which ModuleFragment to show in
 * the container and when to show loading, toasts, snackbars or dialogs. Closing sets an activity
 * result carrying user and session ids, plus an error code and message on failure. Back presses
 * and activity results are offered to the current fragment first.
 */
package com.lantelio.videoidkyc.ui.init;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.SdkBus;
import com.lantelio.base.di.ActivityScope;
import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.flow.txnmanager.TxnManager;
import com.lantelio.base.ui.ActivityComponent;
import com.lantelio.base.ui.ActivityModule;
import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.base.ui.mvp.MvpActivity;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.R;

import java.util.List;

public class VideoIdKycInitActivity extends MvpActivity<InitContract.InitView, InitContract.InitPresenter>
  implements InitContract.InitView {

  private final String TAG = Util.getLogTag(this);
  /**
   * Fragment currently in containerFl. loadFragment compares it by identity, and it receives back
   * presses and forwarded activity results.
   */
  private ModuleFragment curFragment;
  private View loadingParentV;
  private TextView loadingTv;
  private ConstraintLayout parentCl;
  private String currentLocation = null;
  /**
   * True during the 3-second window after a first unhandled back press; the timer started in
   * onBackPressed resets it.
   */
  private boolean wasBackPressed = false;

  /**
   * Fallback for popups given no listener: the button only cancels the dialog.
   */
  private DialogInterface.OnClickListener defaultDialogOnClickListener = (dialog, which) -> {
    dialog.cancel();
  };

  /**
   * Reports success as RESULT_OK with "user_id" and "session_id" extras, then finishes so the
   * launcher receives them.
   */
  @Override
  public void close(String userId, String sessionId) {
    Intent intent = new Intent();
    intent.putExtra("user_id", userId);
    intent.putExtra("session_id", sessionId);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Sends the same extras as close plus "error_code" and "error_message"; the result code is the
   * caller's choice rather than a fixed value.
   */
  @Override
  public void closeSdkWithError(int errorCode, String errorMessage, String userId,
    int resultCode, String sessionId) {
    Intent intent = new Intent();
    intent.putExtra("error_code", errorCode);
    intent.putExtra("error_message", errorMessage);
    intent.putExtra("user_id", userId);
    intent.putExtra("session_id", sessionId);
    setResult(resultCode, intent);
    finish();
  }

  @Override
  public String getTotalMemory() {
    String totalMemString = "";

    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

    if (activityManager != null) {
      activityManager.getMemoryInfo(memInfo);
      // Converts bytes to whole megabytes (1048576 = 1024 × 1024) with truncation: 3,221,225,472
      // bytes gives "3072 MB", and 1,500,000,000 gives "1430 MB".
      long totalMem = memInfo.totalMem / 1048576;
      totalMemString = String.valueOf(totalMem);
      return totalMemString + " MB";
    }
    // Without an ActivityManager the result is the empty string, with no unit.
    return totalMemString;
  }

  @Override
  protected void injectDependencies() {
    // Builds a fresh component from this activity and the SdkComponent from getSdkComponent, then
    // injects the presenter into this instance.
    VideoIdKycInitComponentImpl.builder()
      .setActivityModule(new ActivityModule(this))
      .setSdkComponent(getSdkComponent())
      .build()
      .inject(this);
  }

  @Override
  public void loadFragment(ModuleFragment fragment) {
    Log.d(TAG, "loadFragment: " + curFragment);
    // Loading the fragment already shown restarts it in place; any other fragment replaces the
    // container's contents. The commit is asynchronous, so the new fragment attaches after this
    // method returns.
    if(curFragment == fragment){
      curFragment.restart();
    } else {
      curFragment = fragment;
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.containerFl, curFragment).commit();
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "onActivityResult: " + requestCode + ":" + resultCode + ":" + data);
    // Results are forwarded only while the presenter reports a current module code; curFragment is
    // expected to be set then.
    if (presenter.getCurModuleCode() != null) {
      curFragment.passActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // if the module doesn't handle back, a second press within 3 seconds closes the sdk
    if (curFragment != null && !curFragment.onBackPressed()) {
      // Reached only when a fragment is loaded and declined the press; with no fragment loaded,
      // back presses are ignored.
      if (wasBackPressed == false) {
        showToast("Press back one more time to close.");
        wasBackPressed = true;
        // Clears the flag after 3000 ms; the 1000 ms ticks do nothing. Example: presses at 0 s and
        // 2 s close the screen, while presses at 0 s and 4 s only show the toast twice.
        CountDownTimer waitTimer = new CountDownTimer(3000, 1000) {
          //millisInFuture The number of millis in the future from the call
          //to #start() until the countdown is done and #onFinish()
          //is called.
          //countDownInterval The interval along the way to receive
          //#onTick(long)} callbacks.
          public void onTick(long millisUntilFinished) {
          }

          public void onFinish() {
            wasBackPressed = false;
          }
        };
        waitTimer.start();
      } else {
        // A second unhandled press inside the window falls through to the default back handling.
        super.onBackPressed();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the layout
    // when the keyboard opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // An instance recreated with saved state is closed rather than resumed. finish() does not
    // return early, so the rest of onCreate still inflates and binds the layout.
    if (savedInstanceState != null) {
      finish();
    }
    setContentView(R.layout.vikyc_activity_init);
    loadingParentV = findViewById(R.id.loadingParentV);
    loadingTv = findViewById(R.id.loadingTv);
    parentCl = findViewById(R.id.parentCl);
    Log.d(TAG, "onCreate: " + getLeadId());
    // Logs only whether the aadhar number is present, never its value.
    Log.d(TAG, "onCreate: aadhar number " + (getAadharNumber() != null ? "provided" : "missing"));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
    @NonNull int[] grantResults) {
  }

  @Override
  public void showError(String error) {
    Snackbar.make(parentCl, error, Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showLoading(String message) {
    loadingTv.setText(message);
    loadingParentV.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPopup(String message, @Nullable DialogInterface.OnClickListener onPopupResult) {
    // The dialog is not cancelable, so only CLOSE dismisses it; with no listener, CLOSE just
    // cancels the dialog.
    AlertDialog alertDialog = new AlertDialog.Builder(this)
      .setMessage(message)
      .setPositiveButton("CLOSE",
        onPopupResult != null ? onPopupResult : defaultDialogOnClickListener)
      .setCancelable(false)
      .create();
    alertDialog.show();
  }


  @Override
  public void showPopup(SdkBus.PopupRequest popupRequest) {
    // Button texts, listeners and cancelability come from the request; a missing listener falls
    // back to the default one, which cancels the dialog.
    AlertDialog dialog = new AlertDialog.Builder(VideoIdKycInitActivity.this)
      .setMessage(popupRequest.getMessage())
      .setPositiveButton(popupRequest.getPositiveButtonText(),
        popupRequest.getPositiveButtonOnClickListener() != null ?
          popupRequest.getPositiveButtonOnClickListener() :
          defaultDialogOnClickListener)
      .setNegativeButton(popupRequest.getNegativeButtonText(),
      popupRequest.getNegativeButtonOnClickListener() != null ?
      popupRequest.getNegativeButtonOnClickListener() :
      defaultDialogOnClickListener)
      .setCancelable(popupRequest.isCancelable())
      .create();
    // AlertDialog buttons exist only once the dialog is shown, so their text color is set in the
    // show listener.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.alertDialogText));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.alertDialogText));
      }
    });
    dialog.show();
  }


  /**
   * Every getter below reads this extra, so the activity must be started with an "init_request"
   * VideoIdKycInitRequest. Without it this returns null and the getters throw
   * NullPointerException.
   */
  private VideoIdKycInitRequest getInitRequest() {
    return getIntent().getParcelableExtra("init_request");
  }

  private void getPermissionLocation() {
  }

  private void getTheLastKnownLocation() {

  }

  @Override
  public String getAadharNumber() {
    return getInitRequest().getAadharNumber();
  }


  @Override
  public String getApiKey() {
    return getInitRequest().getApiKey();
  }

  @Override
  public String getAutoEmail() {
    return getInitRequest().getEmail();
  }

  @Override
  public String getAutoMobileNumber() {
    return getInitRequest().getMobile();
  }

  @Override
  public String getAutoOtpType() {
    return getInitRequest().getOtpType();
  }

  @Override
  public String getClientCode() {
    return getInitRequest().getClientCode();
  }

  @Override
  public String getCustomerId() {
    return getInitRequest().getCustomerId();
  }

  @Override
  public String getDynamicTitle() {
    return getInitRequest().getScreenTitle();
  }

  @Override
  public Integer getFont() {
    return getInitRequest().getFont();
  }

  @Override
  public String getHash() {
    return getInitRequest().getHash();
  }

  @Override
  public String getLeadId() {
    return getInitRequest().getLeadId();
  }

  @Override
  public List<ModuleFactory> getModuleFactories() {
    return getInitRequest().getModuleFactoryList();
  }

  @Override
  public String getOtpMode() {
    return getInitRequest().getOtpMode();
  }

  @Override
  public String getPurpose() {
    return getInitRequest().getPurpose();
  }

  @Override
  public String getRequestId() {
    return getInitRequest().getRequestId();
  }

  @Override
  public String getSalt() {
    return getInitRequest().getSalt();
  }

  @Override
  public SdkComponent getSdkComponent() {
    // Obtained through TxnManager for the application; injectDependencies passes it into the
    // component builder.
    return TxnManager.getInstance(getApplication()).sdkComponent();
  }

  @Override
  public void hideLoading() {
    loadingParentV.setVisibility(View.GONE);
  }

  @Override
  public boolean isSdkShouldCloseOnError() {
    return getInitRequest().isSdkShouldCloseOnError();
  }

  /**
   * Activity-scoped component type; VideoIdKycInitComponentImpl implements it and injects this
   * activity.
   */
  @ActivityScope
  interface InitComponent extends ActivityComponent<VideoIdKycInitActivity> {
  }

  /**
   * Declares the presenter binding: InitContract.InitPresenter is supplied by an
   * InitContract.InitPresenterImpl.
   */
  public static abstract class InitModule {

    public abstract InitContract.InitPresenter presenter(InitContract.InitPresenterImpl presenter);
  }
}
