/*
 * Hands each non-null RenderModel to PaymentStore.render, together with the activity, its root
 * layout and its anchor view.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.payu.ui.model.models.RenderModel;
import com.payu.ui.model.utils.PaymentStore;

public final class ViewUpdateObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ViewUpdateObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      RenderModel renderModel = (RenderModel)data;
      if (renderModel != null) {
         // A null model is ignored, so clearing the value does not clear anything already
         // rendered.
         PaymentStore.INSTANCE.render(activity, activity.rootLayout, activity.anchorView, renderModel);
      }
   }
}
