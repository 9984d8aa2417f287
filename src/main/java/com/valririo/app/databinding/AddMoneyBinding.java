/*
 * Holds final typed references to the views of the activity_add_money layout and creates them by
 * inflating that layout. The static inflate entry passes the current default binding component to
 * inflateWithComponent, which inflates the layout without a parent and casts the result to this
 * type. The returned root is detached, so the caller must attach it itself, for example through
 * setContentView(binding.getRoot()).
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public abstract class AddMoneyBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout amountTextInputLayout;

  @NonNull
  public final MaterialButton btnAddMoney;

  @NonNull
  public final CardView cardDenominations;

  @NonNull
  public final AppCompatCheckBox checkBoxApplyValririoEarning;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextInputEditText etOtherAmount;

  /**
   * A ConstraintLayout Flow helper draws nothing of its own and only positions the views it
   * references.
   */
  @NonNull
  public final Flow flowDenomination;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final AppCompatTextView labelAmount;

  @NonNull
  public final AppCompatTextView labelBalance;

  @NonNull
  public final AppCompatTextView labelOtherAmount;

  @NonNull
  public final AppCompatTextView tv1000;

  @NonNull
  public final AppCompatTextView tv2000;

  @NonNull
  public final AppCompatTextView tv3000;

  @NonNull
  public final AppCompatTextView tv500;

  @NonNull
  public final AppCompatTextView tv5000;

  @NonNull
  public final AppCompatTextView tvBalanceAmount;

  @NonNull
  public final AppCompatTextView tvValririoEarningAmount;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * each view in its matching final field. Argument order must match the parameter order exactly:
   * many arguments share the AppCompatTextView type, so a swapped pair would still compile but
   * bind the wrong view.
   */
  protected AddMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout amountTextInputLayout, MaterialButton btnAddMoney, CardView cardDenominations,
      AppCompatCheckBox checkBoxApplyValririoEarning, TextView divider,
      TextInputEditText etOtherAmount, Flow flowDenomination, ImageView imgCard,
      AppCompatTextView labelAmount, AppCompatTextView labelBalance,
      AppCompatTextView labelOtherAmount, AppCompatTextView tv1000, AppCompatTextView tv2000,
      AppCompatTextView tv3000, AppCompatTextView tv500, AppCompatTextView tv5000,
      AppCompatTextView tvBalanceAmount, AppCompatTextView tvValririoEarningAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextInputLayout = amountTextInputLayout;
    this.btnAddMoney = btnAddMoney;
    this.cardDenominations = cardDenominations;
    this.checkBoxApplyValririoEarning = checkBoxApplyValririoEarning;
    this.divider = divider;
    this.etOtherAmount = etOtherAmount;
    this.flowDenomination = flowDenomination;
    this.imgCard = imgCard;
    this.labelAmount = labelAmount;
    this.labelBalance = labelBalance;
    this.labelOtherAmount = labelOtherAmount;
    this.tv1000 = tv1000;
    this.tv2000 = tv2000;
    this.tv3000 = tv3000;
    this.tv500 = tv500;
    this.tv5000 = tv5000;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvValririoEarningAmount = tvValririoEarningAmount;
  }

  /**
   * Uses whatever DataBindingUtil holds as the default component, which is null unless one was set
   * through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static AddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddMoneyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and attachToParent is false, so the root's layout_ attributes are not applied
    // as layout parameters until it is added to a container. The cast holds only while
    // activity_add_money is the layout mapped to this binding type.
    return (AddMoneyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_money, null, false, bindingComponent);
  }
}
