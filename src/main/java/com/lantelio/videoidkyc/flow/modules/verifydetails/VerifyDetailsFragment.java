/*
 * Shows the extracted identity details as editable upper-case fields and passes the user's edits
 * back to a presenter. onCreateView inflates the layout, and initUi binds the views, adds the
 * capitals filter to each input and wires the date picker, proceed and toolbar buttons to the
 * presenter. The presenter then drives the screen through the view methods: displayData fills
 * fields and hides those with no value, toggleVisibility reapplies visibility with the current
 * text, and the error, loading, date picker and message methods report back. The presenter comes
 * from VerifyDetailsComponent in injectMvpDependencies and must be set before initUi runs, since
 * initUi reads it for the title.
 */
package com.lantelio.videoidkyc.flow.modules.verifydetails;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.videoidkyc.R;

import java.util.Arrays;

public class VerifyDetailsFragment
        extends MvpFragment<VerifyDetailsContract.VerifyDetailsView, VerifyDetailsContract.VerifyDetailsPresenter>
        implements VerifyDetailsContract.VerifyDetailsView {
    private EditText nameEt;
    private EditText fatherNameEt;
    private EditText motherNameEt;
    private EditText dobEt;
    private EditText genderEt;
    private EditText addressEt;
    private EditText docNo1Et;
    private TextView docNo1LabelTv;
    private RelativeLayout parentRl;
    private TextView nameLabelTv;
    private TextView fatherNameLabelTv;
    private TextView motherNameLabelTv;
    private TextView dobLabelTv;
    private TextView genderLabelTv;
    private TextView addressLabelTv;
    private EditText docNo2Et;
    private TextView docNo2LabelTv;
    private View loadingParentV;
    private TextView loadingTv;

    /**
     * Appends an upper-case filter after any filters the field already has, so filters set in the
     * layout keep working; for a field with one filter the new array has length 2 and AllCaps sits
     * at index 1. TextView applies filters in setText as well, so text filled in by the presenter
     * is also shown in capitals.
     */
    private void addAllCapsFilter(EditText editText) {
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = new InputFilter.AllCaps();
        editText.setFilters(filters);
    }

    private void initUi(View parentView) {
        docNo1LabelTv = parentView.findViewById(R.id.docNo1LabelTv);
        docNo2LabelTv = parentView.findViewById(R.id.docNo2LabelTv);

        // The name caption is looked up under the detailsLabelTv id, not a name-specific id.
        nameLabelTv = parentView.findViewById(R.id.detailsLabelTv);
        fatherNameLabelTv = parentView.findViewById(R.id.fatherNameLabelTv);
        motherNameLabelTv = parentView.findViewById(R.id.motherNameLabelTv);
        genderLabelTv = parentView.findViewById(R.id.genderLabelTv);
        dobLabelTv = parentView.findViewById(R.id.dobLabelTv);
        addressLabelTv = parentView.findViewById(R.id.addressLabelTv);

        docNo1Et = parentView.findViewById(R.id.docNo1Et);
        addAllCapsFilter(docNo1Et);

        docNo2Et = parentView.findViewById(R.id.docNo2Et);
        addAllCapsFilter(docNo2Et);

        nameEt = parentView.findViewById(R.id.nameEt);
        addAllCapsFilter(nameEt);

        fatherNameEt = parentView.findViewById(R.id.fatherNameEt);
        addAllCapsFilter(fatherNameEt);

        motherNameEt = parentView.findViewById(R.id.motherNameEt);
        addAllCapsFilter(motherNameEt);

        genderEt = parentView.findViewById(R.id.genderEt);
        addAllCapsFilter(genderEt);

        dobEt = parentView.findViewById(R.id.dobEt);
        addAllCapsFilter(dobEt);

        addressEt = parentView.findViewById(R.id.addressEt);
        addAllCapsFilter(addressEt);

        Button proceedBtn = parentView.findViewById(R.id.proceedBtn);
        parentRl = parentView.findViewById(R.id.parentRl);
        loadingParentV = parentView.findViewById(R.id.loadingParentV);
        loadingTv = parentView.findViewById(R.id.loadingTv);

        ImageButton datePickerIb = parentView.findViewById(R.id.datePickerIb);
        // Passes the birth date field's current text, which may be empty, to the presenter.
        datePickerIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDobClicked(dobEt.getText().toString());
            }
        });
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the six detail fields and the first document number as raw strings. A
                // hidden detail field arrives as an empty string because the three-argument
                // toggleField clears it before hiding it. The second document number is not part
                // of this call.
                presenter.onProceedClicked(
                        nameEt.getText().toString(),
                        fatherNameEt.getText().toString(),
                        motherNameEt.getText().toString(),
                        genderEt.getText().toString(),
                        dobEt.getText().toString(),
                        addressEt.getText().toString(),
                        docNo1Et.getText().toString()
                );
            }
        });

        Toolbar toolbar = parentView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // The presenter must already be injected here, because the title is read from it while the
        // view is being built.
        toolbar.setTitle(presenter.getScreenTitle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.vikyc_fragment_verify_details, container, false);
        initUi(fragmentView);
        return fragmentView;
    }

    @Override
    public void showDatePickerDialog(int year, int month, int dayOfMonth) {
        // DatePickerDialog uses zero-based months, so month 0 opens January. The chosen month
        // reaches onDobDateSelected in the same zero-based form; for example, picking 15 March
        // 1990 calls it with (1990, 2, 15).
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                presenter.onDobDateSelected(selectedYear, selectedMonth, selectedDay);
            }
        }, year, month, dayOfMonth);

        datePickerDialog.show();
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
    public void showDob(String dateTime) {
        dobEt.setText(dateTime);
    }

    @Override
    public void showDobError(String error) {
        dobEt.setError(error);
    }

    @Override
    public void showDocNo1Error(String error) {
        docNo1Et.setError(error);
    }

    /**
     * The first argument is the field's value, not its caption: it is written into the edit text,
     * while the caption's own text is left alone. The field is cleared first, so a null value
     * hides the caption and field and also leaves the field empty. For example, toggleField("ABC",
     * nameLabelTv, nameEt) shows both and the field reads ABC.
     */
    private void toggleField(String label, TextView labelView, EditText editText) {
        editText.setText("");

        if (label == null) {
            labelView.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
            editText.setText(label);
        }
    }

    /**
     * Unlike the three-argument form, this sets the caption text too and does not clear the field
     * first, so a hidden document field keeps its old text. A null text with a non-null label
     * shows the row with an empty field.
     */
    private void toggleField(String label, String text, TextView labelView, EditText editText) {
        if (label == null) {
            labelView.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(label);
            editText.setVisibility(View.VISIBLE);
            editText.setText(text);
        }
    }

    /**
     * Reapplies visibility while keeping what the user typed. Each visible detail field passes its
     * own current text back in, so it is cleared and refilled unchanged, while a hidden detail
     * field passes null and is emptied. For the document rows the caption flag decides whether the
     * row shows at all, and the field flag only decides whether its text is kept; a visible
     * caption with a hidden field flag shows an empty field.
     */
    @Override
    public void toggleVisibility(boolean isNameVisible, boolean isFatherNameVisible, boolean isMotherNameVisible, boolean isGenderVisible, boolean isDobVisible, boolean isAddressVisible, boolean isIssueDateVisible, boolean isExpiryDateVisible, boolean isOtherDetailsVisible, boolean isDoc1DetailsVisible, boolean isDocNo1LabelVisible, boolean isDocNo1EtVisible, boolean isDocNo2LabelVisible, boolean isDocNo2EtVisible) {
        toggleField(isNameVisible ? nameEt.getText().toString() : null, nameLabelTv, nameEt);
        toggleField(isFatherNameVisible ? fatherNameEt.getText().toString() : null, fatherNameLabelTv, fatherNameEt);
        toggleField(isMotherNameVisible ? motherNameEt.getText().toString() : null, motherNameLabelTv, motherNameEt);
        toggleField(isGenderVisible ? genderEt.getText().toString() : null, genderLabelTv, genderEt);
        toggleField(isDobVisible ? dobEt.getText().toString() : null, dobLabelTv, dobEt);
        toggleField(isAddressVisible ? addressEt.getText().toString() : null, addressLabelTv, addressEt);

        toggleField(isDocNo1LabelVisible ? docNo1LabelTv.getText().toString() : null, isDocNo1EtVisible ? docNo1Et.getText().toString() : null, docNo1LabelTv, docNo1Et);
        toggleField(isDocNo2LabelVisible ? docNo2LabelTv.getText().toString() : null, isDocNo2EtVisible ? docNo2Et.getText().toString() : null, docNo2LabelTv, docNo2Et);
    }

    /**
     * A null argument hides its row, so the presenter controls which details appear by which
     * values it passes. The document rows take their caption text from doc1TypeLabel and
     * doc2TypeLabel.
     */
    @Override
    public void displayData(String name, String fatherName, String motherName, String gender, String dob, String address, String issueDate, String expiryDate, String otherDetails, String doc1Type, String doc1TypeLabel, String doc1No, String doc2TypeLabel, String doc2No) {
        toggleField(name, nameLabelTv, nameEt);
        toggleField(fatherName, fatherNameLabelTv, fatherNameEt);
        toggleField(motherName, motherNameLabelTv, motherNameEt);
        toggleField(gender, genderLabelTv, genderEt);
        toggleField(dob, dobLabelTv, dobEt);
        toggleField(address, addressLabelTv, addressEt);

        toggleField(doc1TypeLabel, doc1No, docNo1LabelTv, docNo1Et);
        toggleField(doc2TypeLabel, doc2No, docNo2LabelTv, docNo2Et);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNameError(String error) {
        nameEt.setError(error);
    }

    @Override
    public void showGenderError(String error) {
        genderEt.setError(error);
    }

    /**
     * Errors go to a short Snackbar anchored on parentRl, while showToast uses a long Toast on the
     * activity.
     */
    @Override
    public void showError(String message) {
        Snackbar.make(parentRl, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void injectMvpDependencies(BaseActivity baseActivity) {
        // Builds a new VerifyDetailsComponent from the host activity's SDK component and injects
        // this fragment, which sets a freshly created presenter.
        VerifyDetailsComponent.builder()
                .sdkComponent(baseActivity.getSdkComponent())
                .build()
                .inject(this);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This screen consumes no activity results, so every result is reported as not handled.
     */
    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The back press is always forwarded to the presenter and reported as handled with true.
     */
    @Override
    public boolean onBackPressed() {
        presenter.onModuleBack();
        return true;
    }

    /**
     * Implemented by VerifyDetailsComponent, whose inject fills this fragment's presenter.
     */
    @FragmentScope
    interface VerifyDetailsSubcomponent extends FragmentComponent<VerifyDetailsFragment> {
    }

    /**
     * Declares the presenter interface as obtainable from a VerifyDetailsPresenterImpl; the method
     * has no body here.
     */
    public abstract static class DiModule {
        public abstract VerifyDetailsContract.VerifyDetailsPresenter presenter(final VerifyDetailsContract.VerifyDetailsPresenterImpl presenterImpl);
    }
}
