/*
 * Connects PermissionActivity's allow and cancel buttons, found by id in the source view, to
 * checkAccountPermission and cancelPermissionAction. No view fields are bound, so unbind only
 * detaches the two listeners and clears the stored views. It can run once.
 */
package com.valririo.app.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class PermissionActivity_ViewBinding extends DDActivity_ViewBinding {
    private PermissionActivity target;

    private View allowButtonView;

    private View cancelButtonView;

    public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup fails if the allow button is missing; the quoted text names the bound method
        // in that failure.
        view = Utils.findRequiredView(source, R.id.allowButton, "method 'checkAccountPermission'");
        allowButtonView = view;
        // Debouncing drops repeat clicks that come before the listener re-enables, so one tap
        // triggers one permission check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkAccountPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancelPermissionAction'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelPermissionAction();
            }
        });
    }

    @Override
    public void unbind() {
        // Here target only marks whether the binding is live; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        allowButtonView.setOnClickListener(null);
        allowButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;

        super.unbind();
    }
}
