/*
 * Wires FeedbackActivity's five annotated view fields to views looked up by id in the source view,
 * and routes submit-button clicks to sendFeedback. unbind reverses this: it nulls the fields,
 * detaches the click listener, then lets the parent binding clean up, and it may run only once.
 */
package com.valririo.app.other;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends DDActivity_ViewBinding {
    /**
     * Kept so that unbind can clear the activity's fields; unbind sets it to null to mark the
     * binding as released.
     */
    private FeedbackActivity target;

    private View submitButtonView;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has another type; the quoted text
        // names the field in that failure.
        target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailInputLayout'", TextInputLayout.class);
        target.mFeedbackInputLayout = Utils.findRequiredViewAsType(source, R.id.feedbackTextInputLayout, "field 'mFeedbackInputLayout'", TextInputLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmailEditText'", TextInputEditText.class);
        target.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedbackEditText, "field 'mFeedbackEditText'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.submitButton, "method 'sendFeedback'");
        submitButtonView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // fast double tap calls sendFeedback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendFeedback();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailInputLayout = null;
        target.mFeedbackInputLayout = null;
        target.mRadioGroup = null;
        target.mEmailEditText = null;
        target.mFeedbackEditText = null;

        // Removing the listener drops the button's reference back to the activity before the
        // parent unbinds.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        super.unbind();
    }
}
