/*
 * Edits the user's name, email, birth date and mobile number. It fills the form from the inherited
 * preferences and sends changes through the hosting ProfileActivity. After views are created, the
 * form is populated and a date picker is built, seeded with the stored birth date. onDateSet
 * accepts only past dates at least 18 years back. Email, mobile and password actions open a
 * dialog, a bottom sheet or other activities, and a verified OTP re-renders only the mobile row.
 * Saving validates the name and, while the email is neither pending nor verified, the email too,
 * then hands a form map to the activity.
 */
package com.valririo.app.profile.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.fragment.OtpBottomSheetFragment;
import com.valririo.app.common.fragment.SwipeMultiStateFragment;
import com.valririo.app.networkapi.api.ProfileApi;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.other.EmailVerifyDialogFragment;
import com.valririo.app.profile.activity.ChangePasswordActivity;
import com.valririo.app.profile.activity.ProfileActivity;
import com.valririo.app.profile.activity.SetPasswordActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ProfileFragment extends SwipeMultiStateFragment implements DatePickerDialog.OnDateSetListener, OtpBottomSheetFragment.OnOtpVerifiedListener {

    @BindView(R.id.nameInputEditText)
    protected TextInputEditText nameInputEditText;

    @BindView(R.id.verifiedName)
    protected AppCompatTextView verifiedName;

    @BindView(R.id.emailEditText)
    protected TextInputEditText emailEditText;

    @BindView(R.id.verifiedEmail)
    protected AppCompatTextView verifiedEmail;

    @BindView(R.id.mobileEditText)
    protected TextInputEditText mobileEditText;

    @BindView(R.id.addMobileNumber)
    protected AppCompatTextView addMobileNumber;

    @BindView(R.id.verifiedMobile)
    protected AppCompatTextView verifiedMobile;

    @BindView(R.id.birthdayEditText)
    protected TextInputEditText birthdayEditText;

    @BindView(R.id.nameTextInputLayout)
    protected TextInputLayout nameTextInputLayout;
    @BindView(R.id.emailTextInputLayout)
    protected TextInputLayout emailTextInputLayout;

    /**
     * Built in initDatePicker. It stays null if there was no activity at that moment, and
     * onDobClicked then ignores taps.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Set in onAttach only when the host is a ProfileActivity; updateProfile relies on it to
     * upload the form.
     */
    private ProfileActivity activity;
    private ProfileApi presenter;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }


    @Override
    public String getScreenName() {
        return "My Profile";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onViewReady() {
        presenter = new ProfileApi();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * populateFields(null) fills only the preference-backed fields and the email state, then
     * returns before the User-based ID block. initDatePicker runs afterwards, reading the stored
     * birth date itself.
     */
    @Override
    protected void onViewsCreated() {
        super.onViewsCreated();

        populateFields(null);
        initDatePicker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ProfileActivity) {
            this.activity = (ProfileActivity) context;
        }
    }

    /**
     * Users with a stored social login type go to the set-password screen; all others go to
     * change-password.
     */
    @OnClick
    protected void onChangePassword() {
        if (StringUtils.hasValue(preferences.getSocialLoginType())) {
            SetPasswordActivity.start(getActivity());
        } else {
            ChangePasswordActivity.launch(getActivity());
        }

    }

    /**
     * Both layouts' errors are cleared first, so messages from a previous attempt do not linger.
     * Each failing check sets its own error, and the result is false if any check failed. The
     * email is checked only while it is neither pending nor verified, which is the same condition
     * under which updateProfile sends it. An empty email fails both checks and receives the same
     * message twice.
     */
    private boolean validateInputs() {
        boolean isValid = true;

        nameTextInputLayout.setError(null);
        nameTextInputLayout.setErrorEnabled(false);

        emailTextInputLayout.setError(null);
        emailTextInputLayout.setErrorEnabled(false);

        if (StringUtils.isEmpty(nameInputEditText.getText().toString())) {
            isValid = false;
            nameTextInputLayout.setErrorEnabled(true);
            nameTextInputLayout.setError("Please enter a valid name");
        }

        if (!preferences.isEmailPending() && !preferences.isEmailVerified()) {
            if (StringUtils.isEmpty(emailEditText.getText().toString())) {
                isValid = false;
                emailTextInputLayout.setErrorEnabled(true);
                emailTextInputLayout.setError(getString(R.string.invalid_email_error));
            }
            if (!AppUtils.isValidEmail(emailEditText.getText().toString())) {
                isValid = false;
                emailTextInputLayout.setErrorEnabled(true);
                emailTextInputLayout.setError(getString(R.string.invalid_email_error));
            }
        }

        return isValid;
    }

    /**
     * First rejects dates that are not before now. Past dates then go to an age check.
     * calendarEighteenth is now minus 18 years, including the current time of day, and
     * calendarSelectedDate is midnight of the picked day. So picking the date exactly 18 years ago
     * today is accepted, and the day after it is rejected. Accepted dates are written as
     * dd-MM-yyyy in English, so 5 March 2000 becomes 05-03-2000.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar selectedDate = Calendar.getInstance(Locale.getDefault());
        selectedDate.set(year, monthOfYear, dayOfMonth);

        Calendar currentDate = Calendar.getInstance(Locale.getDefault());
        if (selectedDate.getTimeInMillis() < currentDate.getTimeInMillis()) {

            GregorianCalendar calendarSelectedDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            Calendar calendarEighteenth = new GregorianCalendar();
            calendarEighteenth.add(Calendar.YEAR, -18);
            if (calendarEighteenth.before(calendarSelectedDate)) {
                showMessage(getString(R.string.please_select_data_above_eight_plus));
            } else {
                String selectedDateStr = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(selectedDate.getTime());
                birthdayEditText.setText(selectedDateStr);
            }
        } else {
            showMessage(getString(R.string.corrent_date_pick_error));
        }
    }

    /**
     * Bound to both the birthday field and its layout. The isShowing check stops a second tap from
     * reopening a picker that is already visible.
     */
    @OnClick
    protected void onDobClicked() {
        if (datePickerDialog != null) {
            if (!datePickerDialog.isShowing()) {
                datePickerDialog.show();
            }
        }
    }

    /**
     * Clicks are ignored once the email is verified. executePendingTransactions adds the dialog to
     * the child fragment manager immediately rather than on a later frame.
     */
    @OnClick
    protected void onEmailVerify() {
        if (!preferences.isEmailVerified()) {
            FragmentManager fm = getChildFragmentManager();
            EmailVerifyDialogFragment.newInstance().show(fm, "EmailDialog");
            fm.executePendingTransactions();
        }
    }

    /**
     * The sheet is shown on the activity's fragment manager with an empty tag. This fragment is
     * its listener, so onOtpVerified refreshes the mobile row.
     */
    @OnClick
    protected void onMobileClick() {
        if (getActivity() != null) {
            OtpBottomSheetFragment bottomSheetFragment = OtpBottomSheetFragment.newInstance(null);
            bottomSheetFragment.setListener(this);
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * With a stored number, a verified one shows the verified label and a change action, while an
     * unverified one hides the label and offers verify. Without a number, the field is cleared and
     * the action reads add mobile number.
     */
    private void updateMobileNumber() {
        if (getActivity() == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (StringUtils.hasValue(preferences.getMobileNumber())) {
            mobileEditText.setText(preferences.getMobileNumber());
            if (preferences.isMobileVerified()) {
                verifiedMobile.setVisibility(View.VISIBLE);
                verifiedMobile.setText(R.string.verified_text);
                addMobileNumber.setText(R.string.change_text);
            } else {
                addMobileNumber.setText(R.string.verify_text);
                verifiedMobile.setVisibility(View.GONE);
            }
        } else {
            verifiedMobile.setVisibility(View.GONE);
            mobileEditText.setText("");
            addMobileNumber.setText(R.string.add_mobile_number_text);
        }
    }

    /**
     * Preference values are written only when non-empty, so a field keeps its current text
     * otherwise. The email row takes one of three states. Verified locks the field with green,
     * non-clickable text. Pending locks the field with a clickable verify action. Any other state
     * leaves the field editable with a change action.
     */
    public void populateFields(User user) {
        if (getActivity() == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (StringUtils.hasValue(preferences.getName())) {
            nameInputEditText.setText(preferences.getName());
        }

        if (StringUtils.hasValue(preferences.getEmail())) {
            emailEditText.setText(preferences.getEmail());
        }

        if (StringUtils.hasValue(preferences.getBirthDate())) {
            birthdayEditText.setText(preferences.getBirthDate());
        }

        updateMobileNumber();

        if (preferences.isEmailVerified()) {
            emailEditText.setEnabled(false);
            verifiedEmail.setText(getString(R.string.verified_text));
            verifiedEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            verifiedEmail.setClickable(false);
        } else if (preferences.isEmailPending()) {
            emailEditText.setEnabled(false);
            verifiedEmail.setText(getString(R.string.verify_text));
            verifiedEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
            verifiedEmail.setClickable(true);
        } else {
            emailEditText.setEnabled(true);
            verifiedEmail.setText(getString(R.string.change_text));
            verifiedEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
            verifiedEmail.setClickable(true);
        }

        if (user == null) {
            return;
        }

        // The flags are strings parsed with Boolean.parseBoolean, so only "true" in any case
        // counts. Verified takes precedence over unverified, and unverified over rejected. When
        // none is true, the name row is left as it was.
        if (StringUtils.hasValue(user.idNumber)) {
            boolean isVerified = Boolean.parseBoolean(user.idStatusVerified);
            boolean isUnVerified = Boolean.parseBoolean(user.idStatusUnverified);
            boolean isRejected = Boolean.parseBoolean(user.idStatusRejected);

            if (isVerified) {
                verifiedName.setVisibility(View.VISIBLE);
                verifiedName.setText(getString(R.string.verified_text));
                verifiedName.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));

                nameInputEditText.setEnabled(false);
            } else if (isUnVerified) {
                verifiedName.setVisibility(View.VISIBLE);
                verifiedName.setText(getString(R.string.in_progress_text));
                verifiedName.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text));

                nameInputEditText.setEnabled(false);
            } else if (isRejected) {
                verifiedName.setVisibility(View.GONE);
                nameInputEditText.setEnabled(true);
            }
        } else {

            verifiedName.setVisibility(View.GONE);
            nameInputEditText.setEnabled(true);
        }
    }

    /**
     * The name is always sent, birth_date only when the field is non-empty, and email only in the
     * state validateInputs checked. app_version comes from DeviceUtils for the current activity.
     */
    @OnClick
    protected void updateProfile() {
        if (getActivity() == null) {
            return;
        }

        if (!validateInputs()) {
            return;
        }

        FormDataMap params = new FormDataMap();

        params.addString("name", nameInputEditText.getText().toString());
        if (StringUtils.hasValue(birthdayEditText.getText().toString())) {
            params.addString("birth_date", birthdayEditText.getText().toString());
        }

        params.addString("app_version", DeviceUtils.getVersionName(getActivity()));

        if (!preferences.isEmailPending() && !preferences.isEmailVerified()) {
            params.addString("email", emailEditText.getText().toString());
        }

        activity.uploadProfile(params);
    }

    /**
     * The picker defaults to today. A stored birth date parsed as dd-MM-yyyy replaces that
     * default, and a parse failure is logged and keeps today.
     */
    private void initDatePicker() {
        if (getActivity() == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        if (StringUtils.hasValue(preferences.getBirthDate())) {
            try {
                calendar.setTime(format.parse(preferences.getBirthDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onOtpVerified() {
        updateMobileNumber();
    }
}
