/*
 * Binds ContactUsActivity's form. The seven input and layout views are looked up by id and stored
 * in the activity's fields. The chat text view is stored and wired to onClickChatWithUs, while the
 * send button is only wired to onSubmit. Both clickable views are kept here so that unbind can
 * remove their listeners after clearing the activity's fields, and unbind throws if called twice.
 * The map fragment is not bound here; the activity finds it itself.
 */
package com.valririo.app.other;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class ContactUsActivity_ViewBinding extends DDActivity_ViewBinding {
    private ContactUsActivity target;

    private View sendButtonView;

    private View textView19View;

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Every lookup is required, so a layout missing any of these ids throws here, and
        // validateForm never sees a null field while the binding is active.
        target.mNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'mNameTextInputLayout'", TextInputLayout.class);
        target.mNameInputEditText = Utils.findRequiredViewAsType(source, R.id.nameInputEditText, "field 'mNameInputEditText'", TextInputEditText.class);
        target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
        target.mEmailInputEditText = Utils.findRequiredViewAsType(source, R.id.emailInputEditText, "field 'mEmailInputEditText'", TextInputEditText.class);
        target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mMobileEditText'", TextInputEditText.class);
        target.mMessageInputLayout = Utils.findRequiredViewAsType(source, R.id.messageInputLayout, "field 'mMessageInputLayout'", TextInputLayout.class);
        target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'mMessageEditText'", TextInputEditText.class);
        View view;
        // Bound both as a field and as a click target; castView then requires a TextView.
        view = Utils.findRequiredView(source, R.id.textView19, "field 'textView19' and method 'onClickChatWithUs'");
        target.textView19 = Utils.castView(view, R.id.textView19, "field 'textView19'", TextView.class);
        textView19View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChatWithUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendButton, "method 'onSubmit'");
        sendButtonView = view;
        // Debouncing only blocks taps in quick succession; onSubmit keeps no in-flight flag, so a
        // later tap starts another captcha request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated call throws instead of nulling the fields twice.
            this.target = null;

            target.mNameTextInputLayout = null;
            target.mNameInputEditText = null;
            target.mEmailTextInputLayout = null;
            target.mEmailInputEditText = null;
            target.mMobileEditText = null;
            target.mMessageInputLayout = null;
            target.mMessageEditText = null;
            // Once these are null, the null checks in onSuccess keep a late response from writing
            // to released views.
            target.textView19 = null;
            textView19View.setOnClickListener(null);
            textView19View = null;
            sendButtonView.setOnClickListener(null);
            sendButtonView = null;

            super.unbind();
        }
    }
}
