/*
 * Dismisses the current TooltipHelper popup when a true value arrives. The observer holds no
 * state, so a single shared instance is enough.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.TooltipHelper;

public final class WidgetDismissObserver<T> implements Observer {
   /**
    * One stateless instance that any number of LiveData sources can share.
    */
   public static final WidgetDismissObserver instance = new WidgetDismissObserver();

   @Override
   public final void onChanged(Object data) {
      if ((Boolean)data) {
         // The static field is read again into a local variable and checked a second time before
         // its dismissable is used. A null dismissable means there is nothing to close.
         if (TooltipHelper.instance != null) {
            TooltipHelper instance = TooltipHelper.instance;
            if (instance != null) {
               TooltipHelper.TooltipPopup.Dismissable dismissable = instance.dismissable;
               if (dismissable != null) {
                  dismissable.dismiss();
               }
            }
         }
      }

   }
}
