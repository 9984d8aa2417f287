/*
 * Sets the collapsing toolbar's title to each received string and also stores the string on the
 * activity.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class TitleObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public TitleObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      String title = (String)data;
      CollapsingToolbarLayout collapsingToolbar = activity.collapsingToolbar;
      if (collapsingToolbar != null) {
         collapsingToolbar.setTitle(title);
      }

      // The title is stored even when the toolbar is null, so the activity keeps the latest title
      // for later use.
      activity.toolbarTitle = title;
   }
}
