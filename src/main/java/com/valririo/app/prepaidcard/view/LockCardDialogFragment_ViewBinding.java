/*
 * Binds five input and text views and the lock button of the lock sheet to its fields. Taps on
 * both the lock and cancel buttons go to the same onClickView method, each through a debouncing
 * listener. unbind reverses all of this once and throws on a second call.
 */
package com.valririo.app.prepaidcard.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class LockCardDialogFragment_ViewBinding implements Unbinder {
    private LockCardDialogFragment target;

    private View btnLockView;
    private View btnCancelView;

    public LockCardDialogFragment_ViewBinding(final LockCardDialogFragment target, View source) {
        this.target = target;

        View view;
        target.etBlockReason = Utils.findRequiredViewAsType(source, R.id.etBlockReason, "field 'etBlockReason'", EditText.class);
        target.cbTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.cbTermsAndConditions, "field 'cbTermsAndConditions'", CheckBox.class);
        target.tvLockTitle = Utils.findRequiredViewAsType(source, R.id.tvLockTitle, "field 'tvLockTitle'", TextView.class);
        target.tvLockDescription = Utils.findRequiredViewAsType(source, R.id.tvLockDescription, "field 'tvLockDescription'", TextView.class);
        target.tvTermsConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsConditions, "field 'tvTermsConditions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnLock, "field 'btnLock' and method 'onClickView'");
        target.btnLock = Utils.castView(view, R.id.btnLock, "field 'btnLock'", Button.class);
        btnLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so that onClickView can switch on its id.
                target.onClickView(p0);
            }
        });
        // Cancel has no field on the fragment; only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickView'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LockCardDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBlockReason = null;
        target.cbTermsAndConditions = null;
        target.tvLockTitle = null;
        target.tvLockDescription = null;
        // tvTermsConditions gets its click listener from the fragment's initViews, not from this
        // binding, so only the field is cleared here.
        target.tvTermsConditions = null;
        target.btnLock = null;

        btnLockView.setOnClickListener(null);
        btnLockView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
