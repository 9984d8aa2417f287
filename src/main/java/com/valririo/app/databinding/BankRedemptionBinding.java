/*
 * Holds the bank-detail views of one layout and offers static factories that inflate the
 * activity_bank_redemption layout. inflate(LayoutInflater) fetches the default binding component
 * from DataBindingUtil and delegates to the deprecated two-argument overload. That overload calls
 * ViewDataBinding.inflateInternal and casts the result to this type. The protected constructor
 * only stores the views a subclass looks up.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valririo.app.R;

public abstract class BankRedemptionBinding extends ViewDataBinding {
    public final TextInputEditText accountNameEditText;
    public final TextInputEditText accountNumberEditText;
    public final MaterialButton backButton;
    public final TextInputEditText bankAddressEditText;
    public final AppCompatTextView bankAmountDescriptionText;
    public final TextInputEditText bankNameEditText;
    /**
     * bottomLayout is declared as a TableRow, so the view with this role in the layout must be a
     * TableRow or a subclass of it.
     */
    public final TableRow bottomLayout;
    public final AppCompatImageView deleteBank;
    public final TextInputEditText ifscCodeEditText;
    public final MaterialButton proceedButton;


    protected BankRedemptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText accountNameEditText, TextInputEditText accountNumberEditText
            , MaterialButton backButton, TextInputEditText bankAddressEditText
            , AppCompatTextView bankAmountDescriptionText, TextInputEditText bankNameEditText
            , TableRow bottomLayout, AppCompatImageView deleteBank
            , TextInputEditText ifscCodeEditText, MaterialButton proceedButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNameEditText = accountNameEditText;
        this.accountNumberEditText = accountNumberEditText;
        this.backButton = backButton;
        this.bankAddressEditText = bankAddressEditText;
        this.bankAmountDescriptionText = bankAmountDescriptionText;
        this.bankNameEditText = bankNameEditText;
        this.bottomLayout = bottomLayout;
        this.deleteBank = deleteBank;
        this.ifscCodeEditText = ifscCodeEditText;
        this.proceedButton = proceedButton;
    }

    /**
     * The usual entry point. If no default component was set on DataBindingUtil,
     * getDefaultComponent returns null and the binding works without one.
     */
    public static BankRedemptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass a component explicitly. The one-argument overload routes through
     * this method as well.
     */
    @Deprecated
    public static BankRedemptionBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, so the returned root has no parent
        // and gets no parent layout params. The caller must attach binding.getRoot() itself, for
        // example through setContentView. The cast throws ClassCastException if the layout does
        // not produce this binding type.
        return (BankRedemptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bank_redemption, null, false, component);
    }
}
