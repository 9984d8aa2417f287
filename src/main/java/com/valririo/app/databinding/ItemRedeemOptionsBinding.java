/*
 * Holds typed references to four views of the item_redeem_options layout and attaches them to a
 * view that already exists. inflate(View) supplies the default binding component and defers to
 * inflateWithComponent(). That method calls ViewDataBinding.bind with the layout id and casts the
 * result to this type.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public abstract class ItemRedeemOptionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CardView cardCustomiseGiftCard;

  @NonNull
  public final RecyclerView revRedeemOption;

  @NonNull
  public final AppCompatTextView txtLabel;

  protected ItemRedeemOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, CardView cardCustomiseGiftCard, RecyclerView revRedeemOption,
      AppCompatTextView txtLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.cardCustomiseGiftCard = cardCustomiseGiftCard;
    this.revRedeemOption = revRedeemOption;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static ItemRedeemOptionsBinding inflate(@NonNull View view) {
    // No new views are created here; the given view is bound as it is.
    return inflateWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedeemOptionsBinding inflateWithComponent(@NonNull View view, Object component) {
    // bind() resolves the binding from the given view and layout id. The cast assumes the resolved
    // binding is this class or a subclass of it.
    return (ItemRedeemOptionsBinding)ViewDataBinding.bind(component, view, R.layout.item_redeem_options);
  }
}
