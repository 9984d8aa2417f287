/*
 * Opens a bottom sheet dialog. On each value it marks the activity as showing a bottom sheet,
 * builds a LayoutBottomSheetFragment whose arguments hold the received layout id, stores that
 * fragment on the activity, and shows it.
 */
package com.payu.ui.view.activities;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.LayoutBottomSheetFragment;

public final class BottomSheetObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public BottomSheetObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      // Unboxing this Integer a few lines below throws on null, so a layout id must always be
      // sent.
      Integer layoutId = (Integer)data;
      CheckoutActivity checkoutActivity = activity;
      // The flag is set before the sheet is shown, so the activity already reports a sheet as
      // shown while the show transaction is still pending.
      checkoutActivity.isBottomSheetShown = true;
      int layoutIdValue = layoutId;
      LayoutBottomSheetFragment fragment = new LayoutBottomSheetFragment();
      Bundle arguments = new Bundle();
      // The fragment reads its layout back from the key "layoutId", so the key here and the key
      // the fragment reads must stay identical.
      arguments.putInt("layoutId", layoutIdValue);
      fragment.setArguments(arguments);
      // This replaces whatever fragment the activity held before; the earlier one is not dismissed
      // here.
      checkoutActivity.bottomSheetFragment = fragment;
      // This reads back the field just written, so it is non-null and the sheet is always shown.
      DialogFragment bottomSheet = activity.bottomSheetFragment;
      if (bottomSheet != null) {
         // The tag lets the fragment manager find this sheet again by the name
         // "bottomSheetFragment".
         bottomSheet.show(activity.getSupportFragmentManager(), "bottomSheetFragment");
      }

   }
}
