/*
 * Connects AddDeliveryAddressActivity's annotated fields to views found in the source view. It
 * attaches a TextWatcher that sends each pin text change to onPinCodeChanged and a debouncing
 * click listener that calls onSubmitButtonClick. The target, the watcher and both listened views
 * are kept, so unbind can null every field, detach both listeners and then release the superclass
 * bindings. A second unbind throws.
 */
package com.valririo.app.dotd.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class AddDeliveryAddressActivity_ViewBinding extends DDActivity_ViewBinding {

    /**
     * Nulled by unbind, and that null is how a repeated unbind is detected.
     */
    private AddDeliveryAddressActivity target;

    /**
     * The watcher and its view are kept so unbind removes exactly this watcher from exactly this
     * view.
     */
    private TextWatcher pinCodeWatcher;
    private View pinCodeView;

    private View continueView;

    public AddDeliveryAddressActivity_ViewBinding(final AddDeliveryAddressActivity target, View source) {
        // The superclass binds its own fields first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type,
        // and the description string names the field in that exception.
        target.textInputLayoutName = Utils.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
        target.textInputEditTextName = Utils.findRequiredViewAsType(source, R.id.textInputEditTextName, "field 'textInputEditTextName'", TextInputEditText.class);
        target.textInputLayoutMobile = Utils.findRequiredViewAsType(source, R.id.textInputLayoutMobile, "field 'textInputLayoutMobile'", TextInputLayout.class);
        target.textInputEditTextMobile = Utils.findRequiredViewAsType(source, R.id.textInputEditTextMobile, "field 'textInputEditTextMobile'", TextInputEditText.class);
        target.textInputLayoutAddress = Utils.findRequiredViewAsType(source, R.id.textInputLayoutAddress, "field 'textInputLayoutAddress'", TextInputLayout.class);
        target.textInputEditTextAddress = Utils.findRequiredViewAsType(source, R.id.textInputEditTextAddress, "field 'textInputEditTextAddress'", TextInputEditText.class);
        target.textInputLayoutPin = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPin, "field 'textInputLayoutPin'", TextInputLayout.class);

        // The pin view is found once and used for both the field and the listener, which is why
        // the description names both.
        View fields = Utils.findRequiredView(source, R.id.textInputEditTextPin, "field 'textInputEditTextPin' and method 'onPinCodeChanged'");

        target.textInputEditTextPin = Utils.castView(fields, R.id.textInputEditTextPin, "field 'textInputEditTextPin'", TextInputEditText.class);

        this.pinCodeView = fields;

        this.pinCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards from onTextChanged, so the activity also reacts to text set in code,
                // such as the pin written in when an address loads.
                target.onPinCodeChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        ((TextView) fields).addTextChangedListener(this.pinCodeWatcher);

        target.textInputLayoutCity = Utils.findRequiredViewAsType(source, R.id.textInputLayoutCity, "field 'textInputLayoutCity'", TextInputLayout.class);
        target.textInputEditTextCity = Utils.findRequiredViewAsType(source, R.id.textInputEditTextCity, "field 'textInputEditTextCity'", TextInputEditText.class);
        target.textInputLayoutState = Utils.findRequiredViewAsType(source, R.id.textInputLayoutState, "field 'textInputLayoutState'", TextInputLayout.class);
        target.textInputEditTextState = Utils.findRequiredViewAsType(source, R.id.textInputEditTextState, "field 'textInputEditTextState'", TextInputEditText.class);
        target.textInputLayoutLandmark = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLandmark, "field 'textInputLayoutLandmark'", TextInputLayout.class);
        target.textInputEditTextLandmark = Utils.findRequiredViewAsType(source, R.id.textInputEditTextLandmark, "field 'textInputEditTextLandmark'", TextInputEditText.class);
        target.radioGroupAddressType = Utils.findRequiredViewAsType(source, R.id.radioGroupAddressType, "field 'radioGroupAddressType'", RadioGroup.class);

        View continueButton = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onSubmitButtonClick'");

        target.buttonContinue = Utils.castView(continueButton, R.id.buttonContinue, "field 'buttonContinue'", MaterialButton.class);

        this.continueView = continueButton;

        // The debouncing listener suppresses rapid repeat taps, so one burst of taps sends one
        // submit.
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddDeliveryAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before anything else, so a second unbind hits the check above.
        this.target = null;

        // Fields are nulled so the activity holds no views after unbind.
        target.textInputLayoutName = null;
        target.textInputEditTextName = null;
        target.textInputLayoutMobile = null;
        target.textInputEditTextMobile = null;
        target.textInputLayoutAddress = null;
        target.textInputEditTextAddress = null;
        target.textInputLayoutPin = null;
        target.textInputEditTextPin = null;
        target.textInputLayoutCity = null;
        target.textInputEditTextCity = null;
        target.textInputLayoutState = null;
        target.textInputEditTextState = null;
        target.textInputLayoutLandmark = null;
        target.textInputEditTextLandmark = null;
        target.radioGroupAddressType = null;
        target.buttonContinue = null;

        ((TextView) this.pinCodeView).removeTextChangedListener(this.pinCodeWatcher);

        // The watcher was removed just above, before its reference is dropped; otherwise later
        // text changes would still reach the activity.
        this.pinCodeWatcher = null;

        this.pinCodeView = null;

        // Removes the click listener, which holds the target, before the view reference is
        // dropped.
        this.continueView.setOnClickListener(null);

        this.continueView = null;

        // Superclass bindings are released last, after this class's own.
        super.unbind();
    }
}
