/*
 * Binds the payment-mode screen's views to PaymentModeNewActivity's fields and routes its click
 * handlers, then undoes both on unbind. The constructor looks up each view by id in the given
 * source view and casts it to the field's type. Clickable views also get a debouncing listener
 * that forwards to a method of the activity. They are kept in fields of this binding so unbind can
 * detach their listeners after clearing the activity's fields. The parent binding is set up first
 * and released last, around this class's own work.
 */
package com.valririo.app.cart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class PaymentModeNewActivity_ViewBinding extends DDActivity_ViewBinding {
  private PaymentModeNewActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; once the activity's fields are
   * cleared, these are the binding's last references to them.
   */
  private View viewContactUs;

  private View viewBottomInfo;

  private View viewDetails;

  private View viewCheckBalance;

  /**
   * The two back icons share one handler, and each has its own field so both listeners can be
   * removed.
   */
  private View viewBackGiftCard;

  private View viewBackOtherPaymentMode;

  /**
   * Add button of the gift card form.
   */
  private View viewAdd;

  public PaymentModeNewActivity_ViewBinding(final PaymentModeNewActivity target, View source) {
    // The parent binds its own views before this class binds the rest.
    super(target, source);

    this.target = target;

    // Holds the current clickable view between its lookup, its cast and its storage in the
    // matching field.
    View view;
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, and its message names both the
    // field and the handler method.
    view = Utils.findRequiredView(source, R.id.tvContactUs, "field 'tvContactUs' and method 'onClickcontactUs'");
    target.tvContactUs = Utils.castView(view, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
    viewContactUs = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // posted task, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickcontactUs();
      }
    });
    // Bottom button, handled with the same find, cast, store and listen steps as the contact view
    // above.
    view = Utils.findRequiredView(source, R.id.btnBottomInfo, "field 'btnBottomInfo' and method 'onClickBottomButton'");
    target.btnBottomInfo = Utils.castView(view, R.id.btnBottomInfo, "field 'btnBottomInfo'", Button.class);
    viewBottomInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'onViewDetails'");
    target.tvDetails = Utils.castView(view, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDetails();
      }
    });
    // Views without handlers are looked up and cast in one step and are never stored in this
    // binding.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.llOtherPaymentOption = Utils.findRequiredViewAsType(source, R.id.llOtherPaymentOption, "field 'llOtherPaymentOption'", LinearLayout.class);
    target.rcvOtherPaymentOption = Utils.findRequiredViewAsType(source, R.id.rcvOtherPaymentOption, "field 'rcvOtherPaymentOption'", RecyclerView.class);
    target.llBalanceAmount = Utils.findRequiredViewAsType(source, R.id.llBalanceAmount, "field 'llBalanceAmount'", LinearLayout.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", TextView.class);
    // Check-balance view, routed to onClickcheckBalance.
    view = Utils.findRequiredView(source, R.id.tvCheckBalance, "field 'tvCheckBalance' and method 'onClickcheckBalance'");
    target.tvCheckBalance = Utils.castView(view, R.id.tvCheckBalance, "field 'tvCheckBalance'", TextView.class);
    viewCheckBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickcheckBalance();
      }
    });
    target.offerTextView = Utils.findRequiredViewAsType(source, R.id.offerTextView, "field 'offerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackGiftCard, "field 'ivBackGiftCard' and method 'onclickBackBtn'");
    target.ivBackGiftCard = Utils.castView(view, R.id.ivBackGiftCard, "field 'ivBackGiftCard'", ImageView.class);
    viewBackGiftCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so the shared back handler can tell the gift card back icon
        // from the other-payment-modes one.
        target.onclickBackBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackOtherPaymentMode, "field 'ivBackOtherPaymentMode' and method 'onclickBackBtn'");
    target.ivBackOtherPaymentMode = Utils.castView(view, R.id.ivBackOtherPaymentMode, "field 'ivBackOtherPaymentMode'", ImageView.class);
    viewBackOtherPaymentMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickBackBtn(v);
      }
    });
    target.rcvAppliedGiftCard = Utils.findRequiredViewAsType(source, R.id.rcvAppliedGiftCard, "field 'rcvAppliedGiftCard'", RecyclerView.class);
    target.etGiftCardCode = Utils.findRequiredViewAsType(source, R.id.etGiftCardCode, "field 'etGiftCardCode'", EditText.class);
    target.etGiftCardPin = Utils.findRequiredViewAsType(source, R.id.etGiftCardPin, "field 'etGiftCardPin'", EditText.class);
    target.cbNotARobot = Utils.findRequiredViewAsType(source, R.id.cbNotARobot, "field 'cbNotARobot'", CheckBox.class);
    // Add button, routed to onClickAddGiftCard; the code, PIN and checkbox fields above it are
    // bound only as fields.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClickAddGiftCard'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddGiftCard();
      }
    });
    target.rcvPaymentOffers = Utils.findRequiredViewAsType(source, R.id.rcvPaymentOffers, "field 'rcvPaymentOffers'", RecyclerView.class);
    target.tvTopOffers = Utils.findRequiredViewAsType(source, R.id.tvTopOffers, "field 'tvTopOffers'", TextView.class);
    target.rcvPaymentModes = Utils.findRequiredViewAsType(source, R.id.rcvPaymentModes, "field 'rcvPaymentModes'", RecyclerView.class);
    target.tvTitlePaymentSubType = Utils.findRequiredViewAsType(source, R.id.tvTitlePaymentSubType, "field 'tvTitlePaymentSubType'", TextView.class);
    target.rcvPaymentModeSubTypes = Utils.findRequiredViewAsType(source, R.id.rcvPaymentModeSubTypes, "field 'rcvPaymentModeSubTypes'", RecyclerView.class);
    target.llOffer = Utils.findRequiredViewAsType(source, R.id.llOffer, "field 'llOffer'", LinearLayout.class);
    target.layoutAmountSummery = Utils.findRequiredViewAsType(source, R.id.layoutAmountSummery, "field 'layoutAmountSummery'", ConstraintLayout.class);
    target.layoutOfferAndPayment = Utils.findRequiredViewAsType(source, R.id.layoutOfferAndPayment, "field 'layoutOfferAndPayment'", ConstraintLayout.class);
    target.layoutValririoGiftCard = Utils.findRequiredViewAsType(source, R.id.layoutValririoGiftCard, "field 'layoutValririoGiftCard'", ConstraintLayout.class);
    target.layoutOtherPaymentModes = Utils.findRequiredViewAsType(source, R.id.layoutOtherPaymentModes, "field 'layoutOtherPaymentModes'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PaymentModeNewActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, so the activity holds no views once unbinding ends.
    target.tvTimer = null;
    target.tvContactUs = null;
    target.btnBottomInfo = null;
    target.tvDetails = null;
    target.tvTotalPrice = null;
    target.llOtherPaymentOption = null;
    target.rcvOtherPaymentOption = null;
    target.llBalanceAmount = null;
    target.tvBalanceAmount = null;
    target.tvCheckBalance = null;
    target.offerTextView = null;
    target.ivBackGiftCard = null;
    target.ivBackOtherPaymentMode = null;
    target.rcvAppliedGiftCard = null;
    target.etGiftCardCode = null;
    target.etGiftCardPin = null;
    target.cbNotARobot = null;
    target.btnAdd = null;
    target.rcvPaymentOffers = null;
    target.tvTopOffers = null;
    target.rcvPaymentModes = null;
    target.tvTitlePaymentSubType = null;
    target.rcvPaymentModeSubTypes = null;
    target.llOffer = null;
    target.layoutAmountSummery = null;
    target.layoutOfferAndPayment = null;
    target.layoutValririoGiftCard = null;
    target.layoutOtherPaymentModes = null;

    // Each stored view is detached from its listener before the reference is dropped; the
    // listeners capture the activity, so otherwise the views would still point back to it.
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewBottomInfo.setOnClickListener(null);
    viewBottomInfo = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewCheckBalance.setOnClickListener(null);
    viewCheckBalance = null;
    viewBackGiftCard.setOnClickListener(null);
    viewBackGiftCard = null;
    viewBackOtherPaymentMode.setOnClickListener(null);
    viewBackOtherPaymentMode = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    // The parent's views are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
