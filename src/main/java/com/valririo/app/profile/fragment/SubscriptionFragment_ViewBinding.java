/*
 * Wires SubscriptionFragment to its layout. It finds each required view by id in `source` and
 * assigns the typed fields. It attaches debounced click listeners that call onSubscribe for the
 * main button and onRadioButton for each of the eight reason buttons. The clickable views are kept
 * in fields so that unbind can detach their listeners and clear every reference. unbind may run
 * once per instance; a second call throws.
 */
package com.valririo.app.profile.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the marker that the bindings are already cleared.
   */
  private SubscriptionFragment target;

  /**
   * Held only so unbind can remove the listener from the subscribe button.
   */
  private View subscribeButtonView;

  /**
   * These eight reason-button references exist only for removing their listeners in unbind; the
   * fragment gets no field for them.
   */
  private View betterOffersView;

  private View higherPayoutsView;

  private View trackingCashbackView;

  private View redemptionModesView;

  private View withdrawalLimitView;

  private View cashbackChangesView;

  private View storeChangesView;

  private View othersView;

  public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with this description in the message; the
    // untyped view takes the listener, while the field receives a cast copy.
    view = Utils.findRequiredView(source, R.id.subscribeButton, "field 'mSubscribeButton' and method 'onSubscribe'");
    target.mSubscribeButton = Utils.castView(view, R.id.subscribeButton, "field 'mSubscribeButton'", MaterialButton.class);
    subscribeButtonView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribe();
      }
    });
    // These views have no click handler, so each is looked up and cast in one step.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mSubscribeTitle = Utils.findRequiredViewAsType(source, R.id.subscribeTitle, "field 'mSubscribeTitle'", AppCompatTextView.class);
    target.mOtherReasonInputLayout = Utils.findRequiredViewAsType(source, R.id.otherTextInputLayout, "field 'mOtherReasonInputLayout'", TextInputLayout.class);
    target.mOtherInputEditText = Utils.findRequiredViewAsType(source, R.id.otherEditText, "field 'mOtherInputEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.better_offers, "method 'onRadioButton'");
    betterOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton and fails with the listed method names
        // if it is another type; the same pattern repeats for every reason button below.
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.higher_payouts, "method 'onRadioButton'");
    higherPayoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tracking_cashback, "method 'onRadioButton'");
    trackingCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.redemption_modes, "method 'onRadioButton'");
    redemptionModesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_limit, "method 'onRadioButton'");
    withdrawalLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.not_interested_in_cashback_changes, "method 'onRadioButton'");
    cashbackChangesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.not_interested_in_store_changes, "method 'onRadioButton'");
    storeChangesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.others, "method 'onRadioButton'");
    othersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButton(Utils.castParam(p0, "doClick", 0, "onRadioButton", 0, RadioButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field nulled first, so a second unbind hits the null check and
    // throws.
    SubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops them from pointing at views that belong to a destroyed
    // layout.
    target.mSubscribeButton = null;
    target.mRadioGroup = null;
    target.mSubscribeTitle = null;
    target.mOtherReasonInputLayout = null;
    target.mOtherInputEditText = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment.
    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;
    betterOffersView.setOnClickListener(null);
    betterOffersView = null;
    higherPayoutsView.setOnClickListener(null);
    higherPayoutsView = null;
    trackingCashbackView.setOnClickListener(null);
    trackingCashbackView = null;
    redemptionModesView.setOnClickListener(null);
    redemptionModesView = null;
    withdrawalLimitView.setOnClickListener(null);
    withdrawalLimitView = null;
    cashbackChangesView.setOnClickListener(null);
    cashbackChangesView = null;
    storeChangesView.setOnClickListener(null);
    storeChangesView = null;
    othersView.setOnClickListener(null);
    othersView = null;
  }
}
