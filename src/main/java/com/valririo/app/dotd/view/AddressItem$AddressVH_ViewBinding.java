/*
 * Wires an AddressItem.AddressVH to its layout. The constructor looks up each required view in
 * source, stores the typed ones in the holder's fields, and hooks the card, edit and delete views
 * to the holder's onItemClick through debouncing listeners. unbind reverses this exactly once,
 * clearing the holder's fields and the listeners.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public class AddressItem$AddressVH_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it so that a second call can be
   * detected.
   */
  private AddressItem.AddressVH target;

  private View itemView;

  private View editButtonView;

  private View deleteButtonView;

  public AddressItem$AddressVH_ViewBinding(
      final AddressItem.AddressVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // class, so the layout must contain every id used here.
    target.radioButtonDeliver = Utils.findRequiredViewAsType(source, R.id.radioButtonDeliver, "field 'radioButtonDeliver'", AppCompatRadioButton.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", AppCompatTextView.class);
    target.textViewDeliveryNote = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryNote, "field 'textViewDeliveryNote'", AppCompatTextView.class);
    target.textViewAddressType = Utils.findRequiredViewAsType(source, R.id.textViewAddressType, "field 'textViewAddressType'", AppCompatTextView.class);
    View view;
    // The card is looked up once and used twice: it is cast into target.view and given the click
    // listener. It is also kept in itemView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.itemView, "field 'view' and method 'onItemClick'");
    target.view = Utils.castView(view, R.id.itemView, "field 'view'", MaterialCardView.class);
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The edit and delete icons have no holder field and are kept only for unbind. All three click
    // views call the same onItemClick, which receives the tapped View.
    view = Utils.findRequiredView(source, R.id.imageViewEdit, "method 'onItemClick'");
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewDelete, "method 'onItemClick'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressItem.AddressVH target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonDeliver = null;
    target.textViewAddress = null;
    target.textViewDeliveryNote = null;
    target.textViewAddressType = null;
    target.view = null;

    // Removing the listeners stops the released views from calling back into the holder.
    itemView.setOnClickListener(null);
    itemView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
