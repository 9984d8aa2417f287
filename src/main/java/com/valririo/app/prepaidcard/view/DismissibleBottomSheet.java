/*
 * Shows a bottom sheet built from the confirmation dialog layout and reports back through an
 * optional DismissListener. Tapping the confirm button dismisses the sheet and then calls the
 * listener's onClose, while a dismissal of the dialog, including that one, reaches onDismiss and
 * calls the listener's onDismiss. The no-argument constructor leaves the listener null, and both
 * callbacks are then skipped.
 */
package com.valririo.app.prepaidcard.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valririo.app.databinding.ConfirmationDialogBinding;

public final class DismissibleBottomSheet extends BottomSheetDialogFragment {

    private final DismissListener listener;
    /**
     * Set in onCreateView; onViewCreated reads it to attach the click handler, so inflation must
     * come first.
     */
    private ConfirmationDialogBinding binding;

    public DismissibleBottomSheet() {
        this(null);
    }

    public DismissibleBottomSheet(final DismissListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
            binding = ConfirmationDialogBinding.inflate(getLayoutInflater());
            return binding.getRoot();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnConfirm.setOnClickListener(v -> dismissOnClick(this, v));
    }

    private static void dismissOnClick(final DismissibleBottomSheet sheet, final View view) {
        sheet.dismiss();
        if (sheet.listener != null) {
            sheet.listener.onClose();
        }
    }

    public interface DismissListener {

        void onClose();

        void onDismiss();

    }
}
