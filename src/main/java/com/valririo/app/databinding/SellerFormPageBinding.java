/*
 * Declares the abstract binding type for the seller form page: 28 public final view references
 * that callers use to read and fill the form. These include text inputs with their layouts, radio
 * buttons and their group, a spinner, a checkbox, a group and a card. The single constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then assigns each
 * view argument to the field of the same name. A concrete binding passes the views in exactly the
 * parameter order, and StoreDetailsBinding2 receives an instance of this type as its included
 * form.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SellerFormPageBinding extends ViewDataBinding {
    /**
     * Each text input is paired with the TextInputLayout that wraps it, so input and hint or error
     * state are reached separately.
     */
    public final TextInputEditText commentEditText;
    public final TextInputLayout commentLayout;
    public final TextInputEditText codeEditText;
    public final TextInputLayout codeLayout;
    public final MaterialButton confirmButton;
    public final TextInputEditText mrpEditText;
    public final TextInputLayout mrpLayout;
    public final TextInputEditText nrpEditText;
    public final TextInputLayout nrpLayout;
    public final AppCompatTextView expectedPriceTextView;
    public final TextInputEditText expiryEditText;
    public final TextInputLayout expiryLayout;
    /**
     * A ConstraintLayout Group changes the visibility of all the views it references together.
     */
    public final Group travelCategoriesLayout;
    public final AppCompatTextView labelRedemptionType;
    public final AppCompatTextView labelSubCategory;
    public final TextInputEditText minRedemptionEditText;
    public final TextInputLayout minRedemptionLayout;
    public final TextInputEditText pinEditText;
    public final TextInputLayout pinLayout;
    public final AppCompatRadioButton bothRadio;
    public final AppCompatRadioButton offlineRadio;
    public final AppCompatRadioButton eVoucherRadio;
    public final AppCompatTextView offerTermsView;
    /**
     * The radio group and the three radio buttons are kept as separate fields, so callers can read
     * the checked id or a single button.
     */
    public final RadioGroup redemptionRadioGroup;
    public final AppCompatSpinner subCategorySpinner;
    public final AppCompatTextView termsLinkTextView;
    public final AppCompatCheckBox termsCheckBox;
    public final CardView topCardLayout;

    /**
     * Every view is taken in a fixed order after the three base arguments. Arguments are stored as
     * passed, with no null checks, and each field is assigned exactly once because all of them are
     * final.
     */
    protected SellerFormPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText commentEditText
        , TextInputLayout commentLayout
        , TextInputEditText codeEditText
        , TextInputLayout codeLayout
        , MaterialButton confirmButton
        , TextInputEditText mrpEditText
        , TextInputLayout mrpLayout
        , TextInputEditText nrpEditText
        , TextInputLayout nrpLayout
        , AppCompatTextView expectedPriceTextView
        , TextInputEditText expiryEditText
        , TextInputLayout expiryLayout
        , Group travelCategoriesLayout
        , AppCompatTextView labelRedemptionType
        , AppCompatTextView labelSubCategory
        , TextInputEditText minRedemptionEditText
        , TextInputLayout minRedemptionLayout
        , TextInputEditText pinEditText
        , TextInputLayout pinLayout
        , AppCompatRadioButton bothRadio
        , AppCompatRadioButton offlineRadio
        , AppCompatRadioButton eVoucherRadio
        , AppCompatTextView offerTermsView
        , RadioGroup redemptionRadioGroup
        , AppCompatSpinner subCategorySpinner
        , AppCompatTextView termsLinkTextView
        , AppCompatCheckBox termsCheckBox
        , CardView topCardLayout
    ) {
        // The base class must be initialised first. The field assignments that follow only store
        // references and do not touch the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentEditText = commentEditText;
        this.commentLayout = commentLayout;
        this.codeEditText = codeEditText;
        this.codeLayout = codeLayout;
        this.confirmButton = confirmButton;
        this.mrpEditText = mrpEditText;
        this.mrpLayout = mrpLayout;
        this.nrpEditText = nrpEditText;
        this.nrpLayout = nrpLayout;
        this.expectedPriceTextView = expectedPriceTextView;
        this.expiryEditText = expiryEditText;
        this.expiryLayout = expiryLayout;
        this.travelCategoriesLayout = travelCategoriesLayout;
        this.labelRedemptionType = labelRedemptionType;
        this.labelSubCategory = labelSubCategory;
        this.minRedemptionEditText = minRedemptionEditText;
        this.minRedemptionLayout = minRedemptionLayout;
        this.pinEditText = pinEditText;
        this.pinLayout = pinLayout;
        this.bothRadio = bothRadio;
        this.offlineRadio = offlineRadio;
        this.eVoucherRadio = eVoucherRadio;
        this.offerTermsView = offerTermsView;
        this.redemptionRadioGroup = redemptionRadioGroup;
        this.subCategorySpinner = subCategorySpinner;
        this.termsLinkTextView = termsLinkTextView;
        this.termsCheckBox = termsCheckBox;
        // The card is the last parameter and the last assignment. A new view would need a field, a
        // parameter and an assignment here, plus a matching argument from each subclass.
        this.topCardLayout = topCardLayout;
    }
}
