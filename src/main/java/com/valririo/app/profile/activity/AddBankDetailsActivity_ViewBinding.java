/*
 * Binds AddBankDetailsActivity's form views to the layout and wires the add-bank button to
 * onAddBank, on top of the bindings made by DDActivity_ViewBinding. The superclass constructor
 * runs first, so its bindings exist before these. unbind clears this class's fields and listener
 * before calling super.unbind. It may run only once per instance, because a second call finds
 * target null and throws.
 */
package com.valririo.app.profile.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class AddBankDetailsActivity_ViewBinding extends DDActivity_ViewBinding {
    private AddBankDetailsActivity target;

    private View addBankButtonView;

    public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type, so the layout must hold each of these views with the declared
        // class.
        target.bankNameEditText = Utils.findRequiredViewAsType(source, R.id.bankNameEditText, "field 'bankNameEditText'", TextInputEditText.class);
        target.accountNameEditText = Utils.findRequiredViewAsType(source, R.id.accountNameEditText, "field 'accountNameEditText'", TextInputEditText.class);
        target.accountNumberEditText = Utils.findRequiredViewAsType(source, R.id.accountNumberEditText, "field 'accountNumberEditText'", TextInputEditText.class);
        target.ifscCodeEditText = Utils.findRequiredViewAsType(source, R.id.ifscCodeEditText, "field 'ifscCodeEditText'", TextInputEditText.class);
        target.bankAddressEditText = Utils.findRequiredViewAsType(source, R.id.bankAddressEditText, "field 'bankAddressEditText'", TextInputEditText.class);

        target.mAccountNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.accountNumberTextInputLayout, "field 'mAccountNumberInputLayout'", TextInputLayout.class);
        target.mAccountNameInputLayout = Utils.findRequiredViewAsType(source, R.id.accountNameTextInputLayout, "field 'mAccountNameInputLayout'", TextInputLayout.class);
        target.mIFSCInputLayout = Utils.findRequiredViewAsType(source, R.id.ifscCodeTextInputLayout, "field 'mIFSCInputLayout'", TextInputLayout.class);
        target.mBankNameInputLayout = Utils.findRequiredViewAsType(source, R.id.bankNameTextInputLayout, "field 'mBankNameInputLayout'", TextInputLayout.class);

        target.ifscLinkTextView = Utils.findRequiredViewAsType(source, R.id.ifscCodeLink, "field 'ifscLinkTextView'", TextView.class);
        View view;
        // The button has no field on the activity; this reference is kept only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.addBankButton, "method 'onAddBank'");
        addBankButtonView = view;
        // The debouncing listener ignores taps that follow too closely, so a quick double tap
        // sends one request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBank();
            }
        });
    }

    @Override
    public void unbind() {
        AddBankDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call throws above rather than touching nulled
        // references.
        this.target = null;

        target.bankNameEditText = null;
        target.accountNameEditText = null;
        target.accountNumberEditText = null;
        target.ifscCodeEditText = null;
        target.bankAddressEditText = null;

        target.mAccountNumberInputLayout = null;
        target.mAccountNameInputLayout = null;
        target.mIFSCInputLayout = null;
        target.mBankNameInputLayout = null;

        target.ifscLinkTextView = null;

        addBankButtonView.setOnClickListener(null);
        addBankButtonView = null;

        // Called last, so the base class releases its own bindings after this class has released
        // its own.
        super.unbind();
    }
}
