/*
 * Binds ProductShareDialogFragment's seven display views and eight clickable views to the layout.
 * All six share buttons call onShareProductClicked with the clicked view, and the fragment
 * switches on its id. The close and copy buttons call their own no-argument handlers. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind also nulls every
 * bound field on the fragment and throws if called a second time. This class has no base binding
 * to chain to.
 */
package com.valririo.app.dotd.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class ProductShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is how a repeated unbind is
   * detected.
   */
  private ProductShareDialogFragment targetFragment;

  /**
   * These eight views are held only so that unbind can remove the listeners set on them.
   */
  private View closeButtonView;

  private View shareButtonView;

  private View whatsAppButtonView;

  private View twitterButtonView;

  private View instagramButtonView;

  private View telegramButtonView;

  private View facebookButtonView;

  private View copyButtonView;

  public ProductShareDialogFragment_ViewBinding(final ProductShareDialogFragment target,
      View source) {
    this.targetFragment = target;

    // Each lookup throws when the id is absent from the layout or the view has another type. A
    // layout without one of these views therefore fails at bind time rather than later.
    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", DDImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewDealPrice = Utils.findRequiredViewAsType(source, R.id.textViewDealPrice, "field 'textViewDealPrice'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewOffPercent = Utils.findRequiredViewAsType(source, R.id.textViewOffPercent, "field 'textViewOffPercent'", AppCompatTextView.class);
    target.textViewPerSale = Utils.findRequiredViewAsType(source, R.id.textViewPerSale, "field 'textViewPerSale'", AppCompatTextView.class);
    target.textViewReferralCode = Utils.findRequiredViewAsType(source, R.id.textViewReferralCode, "field 'textViewReferralCode'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onCloseClick'");
    closeButtonView = view;
    // Debouncing drops further clicks until the first has been handled, so a double tap on close
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonShare, "method 'onShareProductClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onShareProductClicked read the id and pick the share target; all six
        // share buttons follow this same pattern.
        target.onShareProductClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWhatsApp, "method 'onShareProductClicked'");
    whatsAppButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTwitter, "method 'onShareProductClicked'");
    twitterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonInstagram, "method 'onShareProductClicked'");
    instagramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTelegram, "method 'onShareProductClicked'");
    telegramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFacebook, "method 'onShareProductClicked'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProductClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCopy, "method 'onCopyButtonClicked'");
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Copy needs no view argument because it always copies the referral code.
        target.onCopyButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductShareDialogFragment target = targetFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    targetFragment = null;

    // Fields are cleared so the fragment holds no views after unbinding; any later access to them
    // in the fragment sees null.
    target.imageViewProduct = null;
    target.textViewProductName = null;
    target.textViewDealPrice = null;
    target.textViewPrice = null;
    target.textViewOffPercent = null;
    target.textViewPerSale = null;
    target.textViewReferralCode = null;

    // Removing each listener breaks the view's reference back to the fragment before the field is
    // dropped.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    whatsAppButtonView.setOnClickListener(null);
    whatsAppButtonView = null;
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    instagramButtonView.setOnClickListener(null);
    instagramButtonView = null;
    telegramButtonView.setOnClickListener(null);
    telegramButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
  }
}
