/*
 * Connects ProductCheckoutActivity's recycler view and Continue button to the layout, and routes
 * clicks on Continue and on the new-address button to the activity's handlers. The constructor
 * first hands the target and source to the base binding. unbind clears this class's fields and
 * listeners and then calls the base unbind. A second unbind throws because activityTarget is
 * already null.
 */
package com.valririo.app.dotd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class ProductCheckoutActivity_ViewBinding extends DDActivity_ViewBinding {
  private ProductCheckoutActivity activityTarget;

  private View continueButtonListenerView;

  private View newAddressButtonView;

  public ProductCheckoutActivity_ViewBinding(final ProductCheckoutActivity target, View source) {
    super(target, source);

    activityTarget = target;

    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddress, "field 'recyclerViewAddress'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onContinueButtonClick'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", MaterialButton.class);
    continueButtonListenerView = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a double
    // tap runs onContinueButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNewAddress, "method 'onAddNewAddressClick'");
    newAddressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductCheckoutActivity target = activityTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.recyclerViewAddress = null;
    target.buttonContinue = null;

    // Listeners are removed before the fields are nulled, so the views no longer hold a reference
    // back to the activity.
    continueButtonListenerView.setOnClickListener(null);
    continueButtonListenerView = null;
    newAddressButtonView.setOnClickListener(null);
    newAddressButtonView = null;

    super.unbind();
  }
}
