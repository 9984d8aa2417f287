/*
 * Shows Material snackbars anchored to a given view: a plain message, one with an action button,
 * one that reports its dismissal, and a sign-in prompt that opens LoginActivity. The methods that
 * take text return without showing anything for a null anchor. All but the sign-in prompt also
 * skip text that StringUtils.hasValue rejects. Action and dismissal callbacks receive the integer
 * tag the caller passed in, so one listener can tell several snackbars apart. The sign-in prompt
 * shares one static flag across calls to keep prompts from stacking.
 */
package com.valririo.app.util;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.utilities.StringUtils;

public class SnackbarUtil {

    /**
     * Shared by every sign-in snackbar: true while none is attached to a window, false while one
     * is on screen.
     */
    private static boolean isSnackbarAttached = true;

    /**
     * Show a sign in snackbar
     *
     * @param activity that will be used to launch the sign in
     * @param anchor   view that the snackbar should be shown above
     * @param text     text to be shown in snackbar
     */
    public static void showSignInSnackbar(final Activity activity, View anchor, String text) {

        if (activity == null) return;

        if (anchor == null) return;

        // The text is not checked, unlike the other variants.
        final Snackbar snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_LONG);

        // The action label comes from the sign_in_text resource, and tapping it starts the sign-in
        // screen from the given activity.
        snackbar.setAction(activity.getString(R.string.sign_in_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start sign in activity
                LoginActivity.launch(activity, false);
            }
        });

        // Attaching clears the flag and detaching sets it again, so the flag tracks whether this
        // snackbar's view is on screen.
        snackbar.getView()
                .addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        isSnackbarAttached = false;
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        isSnackbarAttached = true;
                    }
                });

        // Example: call A shows, its view attaches and the flag becomes false; a call B while A is
        // visible is built but not shown; once A is dismissed and detaches, the flag is true
        // again.
        if (isSnackbarAttached) {
            snackbar.show();
        }
    }

    public static void showSnackbar(View anchor, String text) {
        if (anchor == null) return;
        // Empty text shows nothing.
        if (StringUtils.hasValue(text))
            Snackbar.make(anchor, text, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackbarWithAction(View anchor, String text, String actionText, SnackbarActionListener snackBarActionListener, int requestCode, int length) {
        if (anchor == null) return;
        if (StringUtils.hasValue(text)) {
            final Snackbar snackbar = Snackbar.make(anchor, text, length);
            // A tap passes requestCode to the listener as callingTag, then dismisses explicitly so
            // an indefinite snackbar also closes.
            snackbar.setAction(actionText, view -> {
                if (snackBarActionListener != null) {
                    snackBarActionListener.onActionClick(view, requestCode);
                }
                snackbar.dismiss();
            });
            snackbar.show();
        }
    }

    public static void showNoInternetSnackbar(View anchor) {
        // Reads the message from the anchor's context, then the rules of showSnackbar apply.
        showSnackbar(anchor, anchor.getContext().getString(R.string.no_internet_connection));
    }

    public static void showSnackbarWithDismissCallback(View anchor, String text, final SnackbarDismissListener listener, final int callingTag) {
        if (anchor == null) return;
        if (StringUtils.hasValue(text)) {
            final Snackbar snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT);
            // onDismissed fires for any cause, such as timeout, swipe, action or replacement, and
            // the listener gets callingTag whatever the event was.
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    listener.onSnackbarDismissed(callingTag);
                }
            });
            snackbar.show();
        }
    }

    public static void showIndefiniteSnackbarWithAction(View anchor, String text, String actionText, SnackbarActionListener snackBarActionListener, int requestCode) {
        // An indefinite snackbar stays until its action is tapped, which dismisses it through
        // showSnackbarWithAction, or until it is dismissed some other way.
        showSnackbarWithAction(anchor, text, actionText, snackBarActionListener, requestCode,
                Snackbar.LENGTH_INDEFINITE);
    }

    public interface SnackbarActionListener {
        /**
         * callingTag carries the requestCode passed when the snackbar was shown.
         */
        void onActionClick(View view, int callingTag);
    }

    public interface SnackbarDismissListener {
        void onSnackbarDismissed(int callingTag);
    }
}
