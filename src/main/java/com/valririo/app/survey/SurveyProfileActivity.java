/*
 * Collects a survey profile of birth date, gender and pincode, and submits it. Fields are
 * pre-filled from the login session and an optional saved profile, and the pincode can be filled
 * from device location. Submit validates the three fields in order. It resolves the typed pincode
 * to a server id through `ProductApi` with request code 214, then posts the form through
 * `SurveyRepository`. Success marks the profile updated and opens the dashboard; failure clears
 * the cached id. The location path runs from permission (request code 221), to the GPS check, to
 * the last known location or one-shot updates, to the Geocoder, and into the pincode field.
 */
package com.valririo.app.survey;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.util.LoginSession;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.api.SurveyRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.SurveyProfile;
import com.valririo.app.networkapi.model.SurveyResponse;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.location.LocationChecker;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SurveyProfileActivity extends DDContentActivity
    implements SurveyRepository.SurveyResponseListener, ApiResultListener<Model> {

  @BindView(R.id.tvBirthDate) protected TextView tvBirthDate;
  @BindView(R.id.spGender) protected Spinner spGender;
  @BindView(R.id.tvGender) protected TextView tvGender;
  @BindView(R.id.etPincode) protected EditText etPincode;
  @BindView(R.id.btnSubmit) protected Button btnSubmit;

  private FusedLocationProviderClient fusedLocationClient;
  private LocationRequest locationRequest;
  private LocationCallback locationCallback;
  /**
   * Used to both parse and format so every shown date is normalised, e.g. "5-3-2001" parses and
   * formats back as "05-03-2001".
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
  private ProductApi pinCodeApi;
  /**
   * The server id for the typed pincode; once set, a submit skips the lookup, and only
   * `onSurveyError` clears it.
   */
  private String pinCodeId;
  private SurveyRepository profileApi;
  /**
   * Set in `logExtras` and applied in `setupAdditionalViews`.
   */
  private SurveyProfile savedProfile;

  @Override protected int getTitleRes() {
    return 0;
  }

  @Override protected String getScreenName() {
    return "Survey Profile Screen";
  }

  @Override protected int getContentRes() {
    return R.layout.activity_survey_profile;
  }

  @Override protected void setupContentViews() {
    super.setupContentViews();
    profileApi = new SurveyRepository().setSurveyResponseListener(this);
    pinCodeApi = new ProductApi().setCallback(this);
    initLocationClient();
  }

  @Override public void onProgress(int pageNumber, int requestType) {
  }

  @Override public void onSuccess(int pageNumber, Model model, int requestType) {
    if (isFinishing()) {
      return;
    }

    // Only 214, the code `onClickBtnSubmit` passes to `fetchPincode`, is handled; it closes the
    // dialog shown there.
    if (requestType == 214) {
      dismissProgressDialog();
      try {
        if (model.pinCode != null) {
          pinCodeId = String.valueOf(model.pinCode.id);
          // Chaining here means one button press does both the lookup and the form submit.
          submitProfileData();
        } else {
          AppUtils.showToast(this, getString(R.string.something_went_wrong));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onError(int pageNumber, String message, ApiError error, int requestType) {
    // `pinCodeId` is still null, so the next submit retries the lookup.
    dismissProgressDialog();
  }

  @Override protected void setupAdditionalViews() {
    super.setupAdditionalViews();
    swipeRefreshLayout.setEnabled(false);
    // The session birth date is shown first; `fillSavedProfile` below may overwrite it.
    if (tvBirthDate != null) tvBirthDate.setText(LoginSession.getBirthDate());
    spGender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
        Arrays.asList(getResources().getStringArray(R.array.gender_array))));
    spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // `tvGender` mirrors the spinner text, and tapping it opens the spinner, so the
        // empty-gender check in submit reads this text.
        tvGender.setText((CharSequence) spGender.getAdapter().getItem(i));
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
    if (savedProfile != null) fillSavedProfile(savedProfile);

    // Check for location settings.
    checkLocationSettings();
  }

  @Override protected void logExtras(Bundle extras) {
    super.logExtras(extras);
    // Only a present extra replaces `savedProfile`; otherwise it stays null and nothing is
    // pre-filled.
    if (extras != null && extras.getParcelable("survey_profile_data") != null){
      savedProfile = extras.getParcelable("survey_profile_data");
    }
  }

  private void fillSavedProfile(SurveyProfile surveyProfile) {
    try {
      if (surveyProfile.getBirthDate() != null){
        // The saved date must already match dd-MM-yyyy; on a parse failure the previous text
        // stays.
        if (tvBirthDate != null) tvBirthDate.setText(dateFormat.format(dateFormat.parse(surveyProfile.getBirthDate())));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Gender is stored as a position in `gender_array`, and the same position drives the spinner
    // and the text.
    spGender.setSelection(surveyProfile.getGender());
    if (tvGender != null) tvGender.setText((CharSequence) spGender.getItemAtPosition(surveyProfile.getGender()));
    if (surveyProfile.getPincode() != null && etPincode != null) etPincode.setText(surveyProfile.getPincode());
  }

  @Override public void onSurveyLoaded(SurveyResponse surveyResponse) {
    dismissProgressDialog();
    // The updated flag is set before leaving, and `onSurveyError` sets it back to false.
    LoginSession.setSurveyProfileUpdated(true);
    returnToDashboard();
  }

  /** Take the user to dashboard. */
  private void returnToDashboard() {
    SurveyDashboardActivity.start(this);
    finish();
  }

  @Override public void onSurveyError(ApiError apiError) {
    dismissProgressDialog();
    // Clearing the id forces a fresh pincode lookup on the next submit.
    pinCodeId = null;
    LoginSession.setSurveyProfileUpdated(false);
  }

  @OnClick({R.id.tvBirthDate, R.id.tvGender}) void onClickEditText(View view) {
    switch (view.getId()) {
      case R.id.tvBirthDate:
        showBirthDatePicker();
        break;
      case R.id.tvGender:
        // Opens the spinner's dropdown so the text view acts as its face.
        spGender.performClick();
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.btnSubmit) void onClickBtnSubmit() {
    // Checks run in order, birth date then gender then pincode, and the first empty one shows its
    // toast and stops.
    if (TextUtils.isEmpty(tvBirthDate.getText().toString().trim())) {
      AppUtils.showToast(this, getResources().getString(R.string.text_enter_birthdate));
    } else if (TextUtils.isEmpty(tvGender.getText().toString().trim())) {
      AppUtils.showToast(this, getResources().getString(R.string.text_enter_gender));
    } else if (TextUtils.isEmpty(etPincode.getText().toString().trim())) {
      AppUtils.showToast(this, getResources().getString(R.string.text_enter_pincode));
    } else {
      // Every path below closes this dialog, either directly or in `onSuccess`, `onError`,
      // `onSurveyLoaded` or `onSurveyError`.
      showProgressDialog(false);

      if (pinCodeId == null){
        // The pincode text must pass `AppUtils.isValidOtp` before any network lookup.
        if (AppUtils.isValidOtp(etPincode.getText().toString().trim())) {
          pinCodeApi.fetchPincode(etPincode.getText().toString().trim(), 214);
        } else {
          dismissProgressDialog();
          AppUtils.showToast(this, getResources().getString(R.string.text_enter_valid_pincode));
        }
      } else {
        submitProfileData();
      }
    }
  }

  private void submitProfileData() {
    Map<String, String> params = new HashMap<>();
    params.put("birth_date", tvBirthDate.getText().toString().trim());
    // Gender is sent as the selected label text, not its stored position.
    params.put("gender", spGender.getSelectedItem().toString());
    params.put("pincode_id", pinCodeId);

    if (AppUtils.isVoucherSourceValid()) {
      HashMap<String, String> map = StringUtils.parseJsonToMap(LoginSession.getTrackingCookie());
      if (map != null) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
          // Cookie entries are flattened into bracketed form keys, e.g. key "src" becomes
          // "tracking_cookie[src]", unlike the nested JSON object the survey page sends.
          params.put("tracking_cookie[" + entry.getKey() + "]", entry.getValue());
        }
      }
    }

    profileApi.submitSurveyForm(params);
  }

  private void showBirthDatePicker() {
    final Calendar c = Calendar.getInstance();
    DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
      applyBirthDate(view, year, monthOfYear, dayOfMonth);
    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    // The picker opens on today and cannot go past it, so a future birth date cannot be picked.
    datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
    datePickerDialog.show();
  }

  private void applyBirthDate(DatePicker view, int year, int month, int day) {
    // The picker's month is 0-based, so +1 is added: (2001, 2, 5) gives "5-3-2001", which is then
    // normalised to "05-03-2001".
    String dateTime = day + "-" + (month + 1) + "-" + year;
    try {
      tvBirthDate.setText(dateFormat.format(dateFormat.parse(dateTime)));
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  private void fetchLocation() {
    try {
      AppLogger.d();
      // Tries the cached last location first, and falls back to live updates only when it is null.
      fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
        @Override public void onSuccess(Location location) {
          if (location != null) {
            lookUpPincode(location);
          } else {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
          }
        }
      });
    } catch (Exception e) {
      AppLogger.d();
      showSnackbar(getString(R.string.no_location_detected));
      e.printStackTrace();
    }
  }

  private void lookUpPincode(Location location) {
    if (location == null) {
      AppLogger.d();
      showSnackbar(getString(R.string.no_location_detected));
      return;
    }

    AnalyticsHelper.logCategoryEvent(getScreenName(), "click",
        "Pincode Check");
    AppLogger.d();
    Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
    List<Address> addresses;
    try {
      // Asks the Geocoder for at most one address for the coordinates.
      addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
    } catch (IOException e) {
      // An IOException from the geocoder is reported as service not available.
      showSnackbar(getString(R.string.service_not_available));
      e.printStackTrace();
      return;
    } catch (IllegalArgumentException e) {
      // Out-of-range coordinates cause IllegalArgumentException, which is reported with its own
      // message.
      showSnackbarRes(R.string.invalid_lat_long_used);
      return;
    }

    if (ListUtils.isEmpty(addresses)) {
      showSnackbarRes(R.string.no_address_found);
      return;
    }

    try {
      AppLogger.d();
      Address address = addresses.get(0);
      // Only the postal code of the first address is used, and it replaces whatever the user
      // typed.
      etPincode.setText(address.getPostalCode());
      AppLogger.e(address.getPostalCode());
    } catch (Exception e) {
      e.printStackTrace();
      showSnackbarRes(R.string.no_address_found);
      FirebaseCrashlytics.getInstance().log(e.getMessage());
    }
  }

  @Override protected void onDestroy() {
    if (fusedLocationClient != null && locationCallback != null) {
      // Removes any pending updates so the callback cannot fire after the activity is gone.
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    super.onDestroy();
  }

  private void initLocationClient() {
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // High-accuracy updates every 10 s, at most every 5 s; only the first result is used because
    // the callback unregisters itself.
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(5000L);

    locationCallback = new LocationCallback() {
      @Override public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // The first non-null result fills the pincode, then updates are stopped.
        if (locationResult != null) {
          lookUpPincode(locationResult.getLastLocation());
          fusedLocationClient.removeLocationUpdates(locationCallback);
        }
      }
    };
  }

  /**
   * Callback for the result from requesting permissions. This method is invoked for every call on
   * {@link #requestPermissions(String[], int)}.
   * <p>
   * <strong>Note:</strong> It is possible that the permissions request interaction with the user is interrupted. In this case you will
   * receive empty permissions and results arrays which should be treated as a cancellation.
   * </p>
   *
   * @param requestCode The request code passed in {@link #requestPermissions(String[], int)}.
   * @param permissions The requested permissions. Never null.
   * @param grantResults The grant results for the corresponding permissions which is either
   * {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}. Never null.
   * @see #requestLocationPermission()
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    AppLogger.e("onRequestPermissionResult");

    // 221 is the code `requestLocationPermission` uses.
    if (requestCode == 221) {
      if (grantResults.length <= 0) {
        // If user interaction was interrupted, the permission request is cancelled and you
        // receive empty arrays.
        AppLogger.e("User interaction was cancelled.");
      } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Permission granted.
        checkLocationSettings();
      } else {
        // Permission denied: offer a shortcut to the app's settings screen.
        SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, getString(R.string.permission_denied_explanation),
            getString(R.string.action_settings), new SnackbarUtil.SnackbarActionListener() {
              @Override public void onActionClick(View view, int requestType) {
                try {
                  Intent intent = new Intent();
                  intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  // Builds the app-details URI from a package name written here literally rather
                  // than read from the context.
                  Uri uri = Uri.fromParts("package", "com.valririo.app", null);
                  intent.setData(uri);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }, -1);
      }
    }
  }

  private void showPermissionRationale() {
    // Provide an additional rationale to the user. This would happen if the user denied the
    // request previously, but didn't check the "dont tell again" checkbox.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
      AppLogger.e("Displaying permission rationale to provide additional context.");
      SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, getString(R.string.permission_rationale),
          getString(R.string.okay_text), new SnackbarUtil.SnackbarActionListener() {
            @Override public void onActionClick(View view, int requestType) {
              requestLocationPermission();
            }
          }, -1);
    } else {
      AppLogger.e("Requesting permission");
      requestLocationPermission();
    }
  }

  private void requestLocationPermission() {
    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
        221);
  }

  private boolean hasLocationPermission() {
    return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
  }

  private void checkLocationSettings() {
    try {
      // Location is fetched only when permission is held and GPS is reported enabled; with GPS off
      // nothing more happens here.
      if (hasLocationPermission()) {
        new LocationChecker(this).checkGpsEnabled(new LocationChecker.GpsCheckListener() {
          @Override public void onGpsStatusChecked(boolean isGpsEnabled) {
            if (isGpsEnabled) {
              fetchLocation();
            }
          }
        });
      } else {
        // Without permission this leads to the request, whose result returns through
        // `onRequestPermissionsResult`.
        showPermissionRationale();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
