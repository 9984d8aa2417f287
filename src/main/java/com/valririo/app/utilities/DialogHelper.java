/*
 * Builds and shows Material alert dialogs and reports button presses to one ButtonListener, tagged
 * with a code the caller chooses. Each public show method creates a fresh builder and passes it
 * into showDialog. The formatted variants first turn the message from HTML into styled text
 * through StringUtils.fromHtmlCompat. The context given to the constructor must be an
 * AppCompatActivity, because showDialog casts it to check whether the activity is finishing, both
 * before showing the dialog and before handling clicks.
 */
package com.valririo.app.utilities;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.valririo.app.R;

public class DialogHelper {
    private final Context context;
    /**
     * May be null; a click then only dismisses the dialog.
     */
    private final ButtonListener listener;

    public DialogHelper(Context context, ButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null title omits the title, and a null negativeLabel leaves only the positive button. The
     * click handlers capture code and args and hand them back to the listener unchanged.
     */
    private void showDialog(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, String title, CharSequence message, final String positiveLabel, String negativeLabel, boolean cancelable, final int code, final Object... args) {
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);

        builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A click that arrives while the activity is finishing is ignored entirely,
                // including the dismiss.
                if (!((AppCompatActivity) context).isFinishing()) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onPositiveClick(code, args);
                    }
                }
            }
        });

        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!((AppCompatActivity) context).isFinishing()) {
                        dialog.dismiss();
                        if (listener != null) {
                            // Only code is passed back here; args reach the listener from the
                            // positive button alone.
                            listener.onNegativeClick(code);
                        }
                    }
                }
            });
        }

        builder.setCancelable(cancelable);

        // Showing is skipped when the activity is already finishing.
        if (!((AppCompatActivity) context).isFinishing()) {
            builder.show();
        }
    }

    /**
     * The message is shown as given, and the dialog can be dismissed with back or a touch outside
     * it.
     */
    public void showMessage(String title, CharSequence message, final String positiveLabel, String negativeLabel, final int code, final Object... args) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
        showDialog(builder, title, message, positiveLabel, negativeLabel, true, code, args);
    }

    public void showFormattedMessage(String title, String message, final String positiveLabel, String negativeLabel, final int code, final Object... args) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
        showFormattedDialog(builder, title, message, positiveLabel, negativeLabel, true, code, args);
    }

    /**
     * Same as showFormattedMessage, but the caller can forbid dismissal by back or by a touch
     * outside the dialog.
     */
    public void showFormattedMessageCancelable(String title, String message, final String positiveLabel, String negativeLabel, boolean cancelable, final int code, final Object... args) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
        showFormattedDialog(builder, title, message, positiveLabel, negativeLabel, cancelable, code, args);
    }

    private void showFormattedDialog(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, String title, String message, final String positiveLabel, String negativeLabel, boolean cancelable, final int code, final Object... args) {
        showDialog(builder, title, StringUtils.fromHtmlCompat(message), positiveLabel, negativeLabel, cancelable, code, args);
    }

    public void showOkCancel(String title, String body, int code, final Object... args) {
        // The positive and negative labels come from the ok and Cancel string resources, and the
        // body is treated as HTML.
        showFormattedMessage(title, body, context.getResources().getString(R.string.ok), context.getResources().getString(R.string.Cancel), code, args);
    }

    public interface ButtonListener {

        void onPositiveClick(int code, Object... args);

        void onNegativeClick(int code);
    }

}
