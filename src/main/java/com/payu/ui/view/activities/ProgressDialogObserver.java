/*
 * Shows a non-cancelable "please wait" progress dialog on true and dismisses it on false. The
 * dialog is created once and reused.
 */
package com.payu.ui.view.activities;

import android.app.ProgressDialog;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class ProgressDialogObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ProgressDialogObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      if ((Boolean)data) {
         // The dialog is built lazily the first time it is needed. Later true values just show the
         // same instance again.
         if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            ((ProgressDialog)activity.progressDialog).setMessage(activity.getString(R.string.payu_please_wait));
            // Not cancelable, so neither the back key nor a tap outside the dialog can close it
            // while work is in progress.
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
         } else {
            activity.progressDialog.show();
         }
      } else {
         // Dismissal goes through the activity's static helper, the same path that
         // FinishOnSuccessObserver uses.
         CheckoutActivity.dismissProgressDialog(activity);
      }

   }
}
