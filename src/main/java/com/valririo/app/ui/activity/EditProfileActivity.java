/*
 * Lets the user edit the profile stored in UserPreferences. onCreate fills the form from the
 * stored values and prepares a date picker seeded with the stored birthday. Tapping the avatar
 * picks one local image once the storage permission is held, and the path is kept for
 * submitProfile, which builds a ProfileUpdate and hands it to ChangePasswordPresenter. As a
 * PasswordView, onProfileUpdated saves the given user data and refreshes the form, while onError
 * shows a snackbar text chosen by error type. The date listener, the selected path list and the
 * form fields are shared between these callbacks.
 */
package com.valririo.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.ad;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.valririo.app.R;
import com.valririo.app.api.ChangePasswordPresenter;
import com.valririo.app.api.PasswordView;
import com.valririo.app.data.DataStore;
import com.valririo.app.domain.ProfileUpdate;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;
import com.valririo.app.util.widget.CircularNetworkImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends android.support.v7.a.ag implements View.OnClickListener, PasswordView {
    private static final String TAG = EditProfileActivity.class.getSimpleName();
    private UserPreferences userPrefs;
    private ChangePasswordPresenter profilePresenter;
    LinearLayout mainLayout;
    private DatePickerDialog datePicker;
    EditText birthdayEditText;
    /**
     * Holds at most one path, because onActivityResult clears it before adding. It stays empty
     * when no new image is picked, and submitProfile sends it as is.
     */
    private List selectedImagePaths;

    private TextInputLayout nameLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout cityLayout;
    private TextInputLayout stateLayout;
    private CircularNetworkImageView userImage;
    private TextView addMobileButton;
    private TextView mobileNumberText;

    /**
     * Seeds the picker with the stored birthday read as dd-MM-yyyy; if that is empty or fails to
     * parse, today's date is used. Calendar.MONTH is zero-based, which is what DatePickerDialog
     * takes.
     */
    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (StringUtils.isNotEmpty(userPrefs.getBirthday())) {

            try {
                calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(userPrefs.getBirthday()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // dateSetListener is set by a field initializer, so it is already non-null when onCreate
        // reaches this call.
        datePicker = new DatePickerDialog(this, dateSetListener,
                year, month, day);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        AppUtils.trackScreenView(this, "Edit User Profile");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        if (h() != null) {
            h().c(true);

        }
        userPrefs = new UserPreferences(this);
        profilePresenter = new ChangePasswordPresenter(this, this);
        bindViews();
        populateFields();
        initDatePicker();
        // Created last; onActivityResult and submitProfile use it, and both run only after
        // onCreate.
        selectedImagePaths = new ArrayList();

    }

    private void bindViews() {


        birthdayEditText = (EditText) findViewById(R.id.birthdayEditText);
        birthdayEditText.setOnClickListener(this);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        nameLayout = (TextInputLayout) findViewById(R.id.nameTextInputLayout);
        emailLayout = (TextInputLayout) findViewById(R.id.emailTextInputLayout);
        cityLayout = (TextInputLayout) findViewById(R.id.cityTextInputLayout);
        stateLayout = (TextInputLayout) findViewById(R.id.stateTextInputLayout);
        userImage = (CircularNetworkImageView) findViewById(R.id.userImage);

        userImage.setOnClickListener(this);
        findViewById(R.id.changePassword).setOnClickListener(this);
        findViewById(R.id.submitButton).setOnClickListener(this);

        mobileNumberText = (TextView) findViewById(R.id.mobileNumber);
        addMobileButton = (TextView) findViewById(R.id.addMobileNumber);
        addMobileButton.setOnClickListener(this);

    }

    /**
     * Only non-empty stored values overwrite the fields, so after a refresh an emptied value
     * leaves the text from the earlier fill.
     */
    private void populateFields() {
        if (StringUtils.isNotEmpty(userPrefs.getName())) {
            nameLayout.getEditText().setText(userPrefs.getName());
        }

        if (StringUtils.isNotEmpty(userPrefs.getEmail())) {
            emailLayout.getEditText().setText(userPrefs.getEmail());
        }
        if (StringUtils.isNotEmpty(userPrefs.getBirthday())) {
            birthdayEditText.setText(userPrefs.getBirthday());
        }
        if (StringUtils.isNotEmpty(userPrefs.getCity())) {
            cityLayout.getEditText().setText(userPrefs.getCity());
        }
        if (StringUtils.isNotEmpty(userPrefs.getState())) {
            stateLayout.getEditText().setText(userPrefs.getState());
        }
        // The image loads whenever a URL is stored, even an empty one; only null is skipped.
        if (userPrefs.getImageUrl() != null) {
            com.c.a.ak.a(this).a(userPrefs.getImageUrl()).a(userImage);
        }
        // A stored number switches the button to its change label and shows the number; otherwise
        // the number view is hidden and the button offers to add one.
        if (StringUtils.isNotEmpty(userPrefs.getMobileNumber())) {
            addMobileButton.setText(R.string.change_text);
            mobileNumberText.setVisibility(View.VISIBLE);
            mobileNumberText.setText(userPrefs.getMobileNumber());
        } else {
            mobileNumberText.setVisibility(View.GONE);
            addMobileButton.setText(R.string.add_mobile_number_text);
        }
    }


    /**
     * The email is shown in the form but not copied into the update; imagePaths is the live list,
     * so it holds the picked path or is empty.
     */
    private void submitProfile() {

        ProfileUpdate profileUpdate = new ProfileUpdate();
        profileUpdate.name = nameLayout.getEditText().getText().toString();
        profileUpdate.birthday = birthdayEditText.getText().toString();
        profileUpdate.state = stateLayout.getEditText().getText().toString();
        profileUpdate.city = cityLayout.getEditText().getText().toString();
        profileUpdate.imagePaths = selectedImagePaths;

        profilePresenter.updateProfile(profileUpdate);


    }

    /**
     * The picker starts only while the write permission is held; request code 200 is not checked
     * when the result returns.
     */
    private void pickImage() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {

            startActivityForResult(AppUtils.getImagePickerIntent(this), 200);

        }
    }

    /**
     * Both branches use request code 2, matched in onRequestPermissionsResult; when a rationale is
     * due, the request waits until the snackbar action is tapped.
     */
    private void requestStoragePermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.
            Snackbar.a(mainLayout, R.string.storage_permission_required_msg, -2)
                    .a(getString(R.string.okay_text), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request the permission
                            ActivityCompat.requestPermissions(EditProfileActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    })
                    .a();
        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        }
    }


    /**
     * The error type is tested as o, ae, then ad to pick the snackbar text; a null error shows
     * nothing.
     */
    @Override
    public void onError(af error) {
        if (error != null) {
            Log.e(TAG, "Error: " + error.toString());

            if (error instanceof o) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.no_internet_connection));
            } else if (error instanceof ae) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.time_out_error));
            } else if (error instanceof ad) {
                // When error.a.a is 422, error.a.b is decoded with the platform default charset
                // and read as JSON. The errors.photo text is shown when present.
                if (error.a.a == 422) {
                    try {
                        String body = new String(error.a.b);
                        JSONObject jsonObject = new JSONObject(body);

                        if (jsonObject.has("errors") && jsonObject.getJSONObject("errors").has("photo")) {
                            AppUtils.showSnackbar(mainLayout, jsonObject.getJSONObject("errors").getString("photo"));
                        } else {
                            AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
                    }
                } else {
                    AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
                }
            } else {
                AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
            }
        }

    }

    @Override
    public void onUploadStarted(String message) {

    }

    @Override
    public void onProfileUpdated(String result) {
        // saveUser gets the raw reply with the stored access token and client id, and
        // populateFields then rereads userPrefs. A JSONException skips both the refresh and the
        // success snackbar.
        try {
            DataStore dataStore = new DataStore(this);
            dataStore.saveUser(result, userPrefs.getAccessToken(), userPrefs.getClientId());
            populateFields();
            Snackbar snackbar = Snackbar.a(mainLayout, getString(R.string.profile_updated_success_message), -1);
            snackbar.a(new ProfileUpdatedSnackbarCallback(this));
            snackbar.a();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadFinished(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so any request ending with RESULT_OK is read as an image
        // pick.
        if (resultCode == Activity.RESULT_OK) {
            // The previous choice is replaced only when the new path is not null or empty;
            // otherwise the shown image stays selected.
            String userImagePath = AppUtils.getPathFromUri(this, data.getData());
            if (userImagePath != null && StringUtils.isNotEmpty(userImagePath)) {
                selectedImagePaths.clear();
                Log.d(TAG, "userImagePath: " + userImagePath);
                com.c.a.ak.a(this).a(new File(userImagePath)).a(200, 200).a(R.drawable.place_holder).a(userImage);
                // The list ends up with exactly this one path, which submitProfile sends.
                selectedImagePaths.add(userImagePath);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up acts like Back, so both exits go through onBackPressed.
                onBackPressed();

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Each id registered in bindViews maps to one action; any other id does nothing.
        switch (v.getId()) {
            case R.id.userImage:
                pickImage();
                break;
            case R.id.birthdayEditText:
                datePicker.show();
                break;
            case R.id.changePassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.addMobileNumber:
                startActivity(new Intent(this, AddMobileActivity.class));
                break;
            case R.id.submitButton:
                submitProfile();
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Called when the user picks a date; writes it as dd-MM-yyyy.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String date = "";
            // Adds 1 because the picker's month is zero-based, and a day or month below 10 gets a
            // leading 0. Example: 5 March 2000 arrives as 2000, 2, 5 and becomes 05-03-2000.
            selectedMonth += 1;
            if (selectedMonth < 10) {
                if (selectedDay < 10) {
                    date = "0" + selectedDay + "-" + "0" + selectedMonth + "-" + selectedYear;
                } else {
                    date = selectedDay + "-" + "0" + selectedMonth + "-" + selectedYear;
                }
            } else {
                if (selectedDay < 10) {
                    date = "0" + selectedDay + "-" + selectedMonth + "-" + selectedYear;
                } else {
                    date = selectedDay + "-" + selectedMonth + "-" + selectedYear;
                }
            }
            birthdayEditText.setText(date);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 2) {
            // Any other outcome, including an empty array when the request was interrupted, counts
            // as not granted. Granting only shows a message, so the user must tap the image again
            // to pick one.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                AppUtils.showSnackbar(mainLayout, getString(R.string.storage_permission_granted_msg));
            } else {

                AppUtils.showSnackbar(mainLayout, getString(R.string.storage_permission_not_granted_msg));

            }
        } else {
            // Other request codes are passed to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
