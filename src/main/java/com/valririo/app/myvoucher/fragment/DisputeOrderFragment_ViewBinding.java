/*
 * Wires a DisputeOrderFragment to its layout by finding the reason field, its input layout and the
 * selected-image text by id and assigning them to the fragment. It then attaches click handlers to
 * the cancel, upload and submit buttons, which call onCancel, attachFile and submit. The button
 * views are kept in fields so that unbind can detach their listeners and drop every reference.
 */
package com.valririo.app.myvoucher.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public class DisputeOrderFragment_ViewBinding implements Unbinder {
    private DisputeOrderFragment target;

    private View cancelButton;
    private View uploadButton;
    private View submitButton;

    public DisputeOrderFragment_ViewBinding(final DisputeOrderFragment target, View source) {
        this.target = target;

        target.mReasonInputEditText = Utils.findRequiredViewAsType(source, R.id.reasonInputEditText, "field 'mReasonInputEditText'", TextInputEditText.class);
        target.mReasonInputLayout = Utils.findRequiredViewAsType(source, R.id.reasonInputLayout, "field 'mReasonInputLayout'", TextInputLayout.class);
        target.mSelectedImageText = Utils.findRequiredViewAsType(source, R.id.selectedImageText, "field 'mSelectedImageText'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'");
        this.cancelButton = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap runs the bound method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });

        view = Utils.findRequiredView(source, R.id.uploadButton, "method 'attachFile'");
        this.uploadButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attachFile();
            }
        });

        view = Utils.findRequiredView(source, R.id.submitButton, "method 'submit'");
        this.submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        DisputeOrderFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReasonInputEditText = null;
        target.mReasonInputLayout = null;
        target.mSelectedImageText = null;

        // Listeners are removed before the view fields are dropped, so the buttons no longer hold
        // the anonymous listeners that reference the fragment.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        uploadButton.setOnClickListener(null);
        uploadButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
