/*
 * Wires the gift card details screen's views and click handlers into a GiftCardDetailsActivity in
 * the ButterKnife view-binding style. The constructor first lets the parent binding do its work,
 * then looks up each view by id in source and stores it in the matching field of target. For each
 * clickable view it attaches a debounced listener that calls one handler method on target, and it
 * keeps that view in a private field. unbind later uses those fields to detach the listeners
 * before it clears every target field. unbind may run only once, and it hands off to the parent's
 * unbind last.
 */
package com.valririo.app.myvoucher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class GiftCardDetailsActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * The bound activity, set to null by unbind, so that a second unbind call can tell the bindings
   * are already gone.
   */
  private GiftCardDetailsActivity activity;

  /**
   * This and the other View fields below keep each clickable view, so unbind can remove its
   * listener after the target fields have been cleared.
   */
  private View viewButtonCopyPin;

  private View viewButtonCopyCode;

  private View viewCheckBoxRedeemed;

  private View viewImageViewRedeemInfo;

  private View viewButtonHowToUse;

  private View viewButtonDownload;

  private View viewButtonNotWorking;

  private View viewButtonFaq;

  private View viewButtonTermsCondition;

  private View viewBtnActivateNow;

  public GiftCardDetailsActivity_ViewBinding(final GiftCardDetailsActivity target, View source) {
    // Runs first so that the parent binding sets up its own views before the views of this screen
    // are bound.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has the wrong class, and the message includes the description string; a layout
    // without any of these ids makes the whole binding fail here.
    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", AppCompatTextView.class);
    target.textViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderStatus, "field 'textViewOrderStatus'", AppCompatTextView.class);
    target.textViewGift = Utils.findRequiredViewAsType(source, R.id.textViewGift, "field 'textViewGift'", AppCompatTextView.class);
    target.tvPinTitle = Utils.findRequiredViewAsType(source, R.id.tvPinTitle, "field 'tvPinTitle'", AppCompatTextView.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvCodeTitle, "field 'tvCodeTitle'", AppCompatTextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.imageViewStore = Utils.findRequiredViewAsType(source, R.id.imageViewStore, "field 'imageViewStore'", AppCompatImageView.class);
    target.textViewStoreName = Utils.findRequiredViewAsType(source, R.id.textViewStoreName, "field 'textViewStoreName'", AppCompatTextView.class);
    target.textViewRedemption = Utils.findRequiredViewAsType(source, R.id.textViewRedemption, "field 'textViewRedemption'", AppCompatTextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", AppCompatTextView.class);
    target.textViewValidity = Utils.findRequiredViewAsType(source, R.id.textViewValidity, "field 'textViewValidity'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
    target.textViewDeliveryNote = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryNote, "field 'textViewDeliveryNote'", AppCompatTextView.class);
    // findRequiredView does no cast, so this view is bound with whatever view class the layout
    // uses for that id.
    target.viewGiftPin = Utils.findRequiredView(source, R.id.viewGiftPin, "field 'viewGiftPin'");
    target.textViewGiftPin = Utils.findRequiredViewAsType(source, R.id.textViewGiftPin, "field 'textViewGiftPin'", AppCompatTextView.class);
    // The description names both the field and the handler method, so a missing view in the error
    // message points to both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.buttonCopyPin, "field 'buttonCopyPin' and method 'onPinCopyClicked'");
    // castView checks the view that was already found against the field's class; the same View
    // object also gets the listener below.
    target.buttonCopyPin = Utils.castView(view, R.id.buttonCopyPin, "field 'buttonCopyPin'", MaterialButton.class);
    // Kept only so unbind can detach the listener.
    viewButtonCopyPin = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a further click that
    // arrives before the first one's handling is released, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so every listener holds a reference to the
        // activity until unbind removes it.
        target.onPinCopyClicked();
      }
    });
    target.viewGiftCode = Utils.findRequiredView(source, R.id.viewGiftCode, "field 'viewGiftCode'");
    target.textViewGiftCode = Utils.findRequiredViewAsType(source, R.id.textViewGiftCode, "field 'textViewGiftCode'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.buttonCopyCode, "field 'buttonCopyCode' and method 'onCodeCopyClicked'");
    target.buttonCopyCode = Utils.castView(view, R.id.buttonCopyCode, "field 'buttonCopyCode'", MaterialButton.class);
    viewButtonCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeCopyClicked();
      }
    });
    target.viewRedeem = Utils.findRequiredView(source, R.id.viewRedeem, "field 'viewRedeem'");
    // A click listener is used rather than a checked-change listener, so onRedeemClicked runs only
    // when the user taps, not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.checkBoxRedeemed, "field 'checkBoxRedeemed' and method 'onRedeemClicked'");
    target.checkBoxRedeemed = Utils.castView(view, R.id.checkBoxRedeemed, "field 'checkBoxRedeemed'", AppCompatCheckBox.class);
    viewCheckBoxRedeemed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRedeemInfo, "field 'imageViewRedeemInfo' and method 'onRedeemInfoClicked'");
    target.imageViewRedeemInfo = Utils.castView(view, R.id.imageViewRedeemInfo, "field 'imageViewRedeemInfo'", AppCompatImageView.class);
    viewImageViewRedeemInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemInfoClicked();
      }
    });
    target.textViewDispute = Utils.findRequiredViewAsType(source, R.id.textViewDispute, "field 'textViewDispute'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.buttonHowToUse, "field 'buttonHowToUse' and method 'onHowToUseClicked'");
    target.buttonHowToUse = Utils.castView(view, R.id.buttonHowToUse, "field 'buttonHowToUse'", MaterialButton.class);
    viewButtonHowToUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToUseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDownload, "field 'buttonDownload' and method 'onDownloadClicked'");
    target.buttonDownload = Utils.castView(view, R.id.buttonDownload, "field 'buttonDownload'", MaterialButton.class);
    viewButtonDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });
    // The button stored as buttonNotWorking routes its clicks to onDisputeClicked.
    view = Utils.findRequiredView(source, R.id.buttonNotWorking, "field 'buttonNotWorking' and method 'onDisputeClicked'");
    target.buttonNotWorking = Utils.castView(view, R.id.buttonNotWorking, "field 'buttonNotWorking'", MaterialButton.class);
    viewButtonNotWorking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisputeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFaq, "field 'buttonFaq' and method 'onFaqClicked'");
    target.buttonFaq = Utils.castView(view, R.id.buttonFaq, "field 'buttonFaq'", MaterialButton.class);
    viewButtonFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTermsCondition, "field 'buttonTermsCondition' and method 'onTermsClicked'");
    target.buttonTermsCondition = Utils.castView(view, R.id.buttonTermsCondition, "field 'buttonTermsCondition'", MaterialButton.class);
    viewButtonTermsCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked();
      }
    });
    target.recipientView = Utils.findRequiredView(source, R.id.recipientView, "field 'recipientView'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", AppCompatTextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", AppCompatTextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnActivateNow, "field 'btnActivateNow' and method 'onActivateNowClicked'");
    // Unlike the other buttons, this one is cast to a plain Button.
    target.btnActivateNow = Utils.castView(view, R.id.btnActivateNow, "field 'btnActivateNow'", Button.class);
    viewBtnActivateNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before activity is nulled, so the remaining lines can still
    // reach the fields.
    GiftCardDetailsActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated unbind throws at the check above instead of
    // clearing the fields twice.
    activity = null;

    // Nulling every bound field stops the activity from holding views of a layout that has been
    // torn down.
    target.textViewOrderId = null;
    target.textViewOrderStatus = null;
    target.textViewGift = null;
    target.tvPinTitle = null;
    target.tvCodeTitle = null;
    target.topLayout = null;
    target.imageViewStore = null;
    target.textViewStoreName = null;
    target.textViewRedemption = null;
    target.textViewAmount = null;
    target.textViewValidity = null;
    target.textViewCashback = null;
    target.textViewDeliveryNote = null;
    target.viewGiftPin = null;
    target.textViewGiftPin = null;
    target.buttonCopyPin = null;
    target.viewGiftCode = null;
    target.textViewGiftCode = null;
    target.buttonCopyCode = null;
    target.viewRedeem = null;
    target.checkBoxRedeemed = null;
    target.imageViewRedeemInfo = null;
    target.textViewDispute = null;
    target.buttonHowToUse = null;
    target.buttonDownload = null;
    target.buttonNotWorking = null;
    target.buttonFaq = null;
    target.buttonTermsCondition = null;
    target.recipientView = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.mobileTextView = null;
    target.messageTextView = null;
    target.btnActivateNow = null;

    // Each listener captures target, so it is detached from its view, which stops the view from
    // keeping the activity reachable.
    viewButtonCopyPin.setOnClickListener(null);
    viewButtonCopyPin = null;
    viewButtonCopyCode.setOnClickListener(null);
    viewButtonCopyCode = null;
    viewCheckBoxRedeemed.setOnClickListener(null);
    viewCheckBoxRedeemed = null;
    viewImageViewRedeemInfo.setOnClickListener(null);
    viewImageViewRedeemInfo = null;
    viewButtonHowToUse.setOnClickListener(null);
    viewButtonHowToUse = null;
    viewButtonDownload.setOnClickListener(null);
    viewButtonDownload = null;
    viewButtonNotWorking.setOnClickListener(null);
    viewButtonNotWorking = null;
    viewButtonFaq.setOnClickListener(null);
    viewButtonFaq = null;
    viewButtonTermsCondition.setOnClickListener(null);
    viewButtonTermsCondition = null;
    viewBtnActivateNow.setOnClickListener(null);
    viewBtnActivateNow = null;

    // The parent's unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
