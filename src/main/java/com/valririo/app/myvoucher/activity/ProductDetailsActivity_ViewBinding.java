/*
 * Connects a ProductDetailsActivity to its layout: the constructor looks up each required view by
 * id, casts it to the field's type and stores it in the activity, and gives clickable views
 * ButterKnife debouncing listeners that call the activity's handler methods. Views that carry a
 * listener are also kept in private fields here, because unbind needs them to detach those
 * listeners. Bind once, then call unbind once. A second unbind throws, because the target
 * reference is cleared on the first call.
 */
package com.valririo.app.myvoucher.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.image.DDImageView;

/**
 * Extends the base activity binding, so the fields and clicks declared by the parent class are
 * bound and cleared by super, and only this screen's own views are handled here.
 */
public class ProductDetailsActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind. unbind checks it for null to tell
   * whether the bindings are still live.
   */
  private ProductDetailsActivity target;

  /**
   * Each of these View fields holds a view whose click listener was set in the constructor. Some
   * of them, such as the share, copy and help buttons, are stored nowhere else, so unbind has no
   * other way to reach them.
   */
  private View viewTextViewDetails;

  private View viewButtonCancelOrder;

  private View viewButtonGoldenBuzzer;

  private View viewEarningView;

  private View viewButtonShare;

  private View viewButtonFacebook;

  private View viewButtonWhatsApp;

  private View viewButtonTwitter;

  private View viewButtonInstagram;

  private View viewButtonTelegram;

  private View viewButtonCopy;

  private View viewButtonContactUs;

  private View viewButtonFaq;

  private View viewButtonTermsCondition;

  private View viewViewGoldenBuzzer;

  private View viewViewBuyContactUs;

  /**
   * Calls super first so the base bindings exist before this screen's views are looked up. Each
   * findRequiredView or findRequiredViewAsType call throws IllegalStateException if the id is not
   * in the layout or the view is the wrong type. The quoted description names the field or method
   * and appears in that error message.
   */
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", AppCompatTextView.class);
    target.textViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderStatus, "field 'textViewOrderStatus'", AppCompatTextView.class);
    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", DDImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
    target.textViewDeliveryNote = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryNote, "field 'textViewDeliveryNote'", AppCompatTextView.class);
    // The view with id textViewDetails is stored in the field textViewTrack, and clicks on it go
    // to onTrackClick. The id and the field name differ, so look this view up by its id, not by
    // the field name.
    view = Utils.findRequiredView(source, R.id.textViewDetails, "field 'textViewTrack' and method 'onTrackClick'");
    target.textViewTrack = Utils.castView(view, R.id.textViewDetails, "field 'textViewTrack'", AppCompatTextView.class);
    viewTextViewDetails = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that comes in quick
    // succession, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackClick();
      }
    });

    target.editTextOrderDate = Utils.findRequiredViewAsType(source, R.id.editTextOrderDate, "field 'editTextOrderDate'", TextInputEditText.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.buttonCancelOrder, "field 'buttonCancelOrder' and method 'onCancelOrderClick'");
    target.buttonCancelOrder = Utils.castView(view, R.id.buttonCancelOrder, "field 'buttonCancelOrder'", MaterialButton.class);
    viewButtonCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrderClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonGoldenBuzzer, "field 'buttonGoldenBuzzer' and method 'onGolderBuzzerClick'");
    target.buttonGoldenBuzzer = Utils.castView(view, R.id.buttonGoldenBuzzer, "field 'buttonGoldenBuzzer'", AppCompatImageView.class);
    viewButtonGoldenBuzzer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGolderBuzzerClick();
      }
    });

    // sharingView has no click handler, so it is assigned as a plain View with no cast and is not
    // kept in a private field.
    target.sharingView = Utils.findRequiredView(source, R.id.sharingView, "field 'sharingView'");
    // earningView is both stored in the activity and clickable. It is kept as a plain View because
    // no cast is needed and its handler takes no argument.
    view = Utils.findRequiredView(source, R.id.earningView, "field 'earningView' and method 'onEarningClicked'");
    target.earningView = view;
    viewEarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarningClicked();
      }
    });

    target.textViewReferralCode = Utils.findRequiredViewAsType(source, R.id.textViewReferralCode, "field 'textViewReferralCode'", AppCompatTextView.class);
    target.textViewPerSale = Utils.findRequiredViewAsType(source, R.id.textViewPerSale, "field 'textViewPerSale'", AppCompatTextView.class);
    target.buttonTotalEarnings = Utils.findRequiredViewAsType(source, R.id.buttonTotalEarnings, "field 'buttonTotalEarnings'", MaterialButton.class);
    target.viewReferCode = Utils.findRequiredViewAsType(source, R.id.viewReferCode, "field 'viewReferCode'", ConstraintLayout.class);
    // buttonShare has no activity field and is bound only for its click. The reference kept in
    // viewButtonShare is what lets unbind remove the listener later.
    view = Utils.findRequiredView(source, R.id.buttonShare, "method 'onShareProductClicked'");
    viewButtonShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single onShareProductClicked handler receives
        // which of the six share buttons was pressed. These are buttonShare, WhatsApp, Twitter,
        // Instagram, Telegram and Facebook, and each forwards p0 the same way.
        target.onShareProductClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonWhatsApp, "method 'onShareProductClicked'");
    viewButtonWhatsApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonTwitter, "method 'onShareProductClicked'");
    viewButtonTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonInstagram, "method 'onShareProductClicked'");
    viewButtonInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonTelegram, "method 'onShareProductClicked'");
    viewButtonTelegram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonFacebook, "method 'onShareProductClicked'");
    viewButtonFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });

    // The remaining buttons (copy, contact us, FAQ, terms, golden buzzer info, buy contact us)
    // call handlers that take no argument.
    view = Utils.findRequiredView(source, R.id.buttonCopy, "method 'onCopyCouponCode'");
    viewButtonCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyCouponCode();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonContactUs, "method 'onContactUsClick'");
    viewButtonContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonFaq, "method 'onFAQClick'");
    viewButtonFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonTermsCondition, "method 'onTermsClick'");
    viewButtonTermsCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.viewGoldenBuzzer, "method 'onGoldenBuzzerInfo'");
    viewViewGoldenBuzzer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoldenBuzzerInfo();
      }
    });

    view = Utils.findRequiredView(source, R.id.viewBuyContactUs, "method 'onBuyContactUs'");
    viewViewBuyContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyContactUs();
      }
    });
  }

  /**
   * Copies the target to a local and nulls the field before clearing, so a second call fails fast
   * on the null check instead of clearing again.
   */
  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor so the activity stops holding views after
    // unbind.
    target.textViewOrderId = null;
    target.textViewOrderStatus = null;
    target.imageViewProduct = null;
    target.textViewProductName = null;
    target.textViewPrice = null;
    target.textViewCashback = null;
    target.textViewDeliveryNote = null;
    target.textViewTrack = null;
    target.editTextOrderDate = null;
    target.editTextAddress = null;
    target.buttonCancelOrder = null;
    target.buttonGoldenBuzzer = null;
    target.sharingView = null;
    target.earningView = null;
    target.textViewReferralCode = null;
    target.textViewPerSale = null;
    target.buttonTotalEarnings = null;
    target.viewReferCode = null;

    // Removes each anonymous listener before dropping the reference. Those listeners capture
    // target, so a view that is still attached would otherwise keep the activity reachable.
    viewTextViewDetails.setOnClickListener(null);
    viewTextViewDetails = null;
    viewButtonCancelOrder.setOnClickListener(null);
    viewButtonCancelOrder = null;
    viewButtonGoldenBuzzer.setOnClickListener(null);
    viewButtonGoldenBuzzer = null;
    viewEarningView.setOnClickListener(null);
    viewEarningView = null;
    viewButtonShare.setOnClickListener(null);
    viewButtonShare = null;
    viewButtonWhatsApp.setOnClickListener(null);
    viewButtonWhatsApp = null;
    viewButtonTwitter.setOnClickListener(null);
    viewButtonTwitter = null;
    viewButtonInstagram.setOnClickListener(null);
    viewButtonInstagram = null;
    viewButtonTelegram.setOnClickListener(null);
    viewButtonTelegram = null;
    viewButtonFacebook.setOnClickListener(null);
    viewButtonFacebook = null;
    viewButtonCopy.setOnClickListener(null);
    viewButtonCopy = null;
    viewButtonContactUs.setOnClickListener(null);
    viewButtonContactUs = null;
    viewButtonFaq.setOnClickListener(null);
    viewButtonFaq = null;
    viewButtonTermsCondition.setOnClickListener(null);
    viewButtonTermsCondition = null;
    viewViewGoldenBuzzer.setOnClickListener(null);
    viewViewGoldenBuzzer = null;
    viewViewBuyContactUs.setOnClickListener(null);
    viewViewBuyContactUs = null;

    // Runs last, so the parent binding clears its own fields only after this screen's views are
    // released.
    super.unbind();
  }
}
