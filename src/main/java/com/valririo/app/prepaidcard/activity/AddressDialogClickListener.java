/*
 * Forwards one press of the address dialog's Continue button to the static
 * RegisterReloadablePrepaidCardActivity.handleAddressContinue. The constructor captures the
 * dialog's input layouts, text fields, radio buttons, the dialog itself and the add-or-edit
 * context once, and onClick passes all of them through unchanged along with the clicked view.
 * Because it holds references to the live EditText and RadioButton views rather than copies of
 * their text, the handler sees whatever the user has entered at the moment of the click. The class
 * has no logic of its own, so any checking or saving has to happen in the handler.
 */
package com.valririo.app.prepaidcard.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.networkapi.model.Address;

/**
 * Continue button of the add/edit address dialog: hands the dialog's fields to
 * RegisterReloadablePrepaidCardActivity.handleAddressContinue.
 */
class AddressDialogClickListener implements View.OnClickListener {
    /**
     * Every field is final and set only by the constructor, so one listener instance is bound to
     * exactly one dialog and its views for as long as it exists.
     */
    private final RegisterReloadablePrepaidCardActivity activity;
    private final TextInputLayout houseTextInputLayout, landmarkTextInputLayout, pinCodeTextInputLayout,
            stateTextInputLayout, cityTextInputLayout;
    private final EditText etHouse, etLandmark, etCity, etPinCode, etState;
    private final RadioButton rbHome, rbOffice;
    private final Dialog assignedDialog;
    /**
     * Whether the dialog is editing, the address being edited and its position. This class never
     * reads them itself; it only relays them, so any meaning they carry is decided by
     * handleAddressContinue.
     */
    private final boolean isEditAddress;
    private final Address existingAddress;
    private final int position;

    AddressDialogClickListener(RegisterReloadablePrepaidCardActivity activity, TextInputLayout houseTextInputLayout,
                               TextInputLayout landmarkTextInputLayout, TextInputLayout pinCodeTextInputLayout,
                               TextInputLayout stateTextInputLayout, TextInputLayout cityTextInputLayout,
                               EditText etHouse, EditText etLandmark, EditText etCity, EditText etPinCode,
                               EditText etState, RadioButton rbHome, RadioButton rbOffice, Dialog assignedDialog,
                               boolean isEditAddress, Address existingAddress, int position) {
        this.activity = activity;
        this.houseTextInputLayout = houseTextInputLayout;
        this.landmarkTextInputLayout = landmarkTextInputLayout;
        this.pinCodeTextInputLayout = pinCodeTextInputLayout;
        this.stateTextInputLayout = stateTextInputLayout;
        this.cityTextInputLayout = cityTextInputLayout;
        this.etHouse = etHouse;
        this.etLandmark = etLandmark;
        this.etCity = etCity;
        this.etPinCode = etPinCode;
        this.etState = etState;
        this.rbHome = rbHome;
        this.rbOffice = rbOffice;
        this.assignedDialog = assignedDialog;
        this.isEditAddress = isEditAddress;
        this.existingAddress = existingAddress;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The argument order must match handleAddressContinue's parameter list exactly, because
        // several neighbouring parameters share a type; swapping two EditTexts or two layouts here
        // would still compile.
        RegisterReloadablePrepaidCardActivity.handleAddressContinue(activity, houseTextInputLayout,
                landmarkTextInputLayout, pinCodeTextInputLayout, stateTextInputLayout, cityTextInputLayout, etHouse,
                etLandmark, etCity, etPinCode, etState, rbHome, rbOffice, assignedDialog, isEditAddress,
                existingAddress, position, view);
    }
}
