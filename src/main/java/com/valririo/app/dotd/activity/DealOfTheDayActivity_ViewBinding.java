/*
 * Butter Knife view binding for DealOfTheDayActivity. The constructor finds each required view in
 * the source by id, stores it in the activity's field and attaches listeners that forward clicks,
 * editor actions and text changes to the activity's handler methods. It keeps its own references
 * to the views that carry listeners. unbind later nulls the activity's fields, detaches those
 * listeners and then lets the parent binding clear its own fields. Bind once, then unbind once: a
 * second unbind throws.
 */
package com.valririo.app.dotd.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.html.HtmlTextView;

public class DealOfTheDayActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null and then treats null as the sign that bindings were
   * already cleared.
   */
  private DealOfTheDayActivity target;

  /**
   * The pin code watcher is kept so unbind can remove this exact instance;
   * removeTextChangedListener needs the same object that was added.
   */
  private TextWatcher pinCodeWatcher;

  /**
   * Views with listeners are stored here and not only in the activity's fields, so unbind can
   * still detach their listeners after it has nulled those fields.
   */
  private View pinCodeView;

  private View buttonFreeView;

  private View buttonPriceView;

  private View imageViewLocateView;

  private View buttonPinApplyView;

  private View viewAnimationSourceView;

  private View buttonGoldenBuzzerView;

  /**
   * This view and offerCountImageViewView both forward their clicks to onOfferExpand.
   */
  private View offerCountTextViewView;

  private View offerCountImageViewView;

  /**
   * Views from here down are bound only for a click handler and have no activity field, so this
   * binding holds their only reference.
   */
  private View goldenBuzzerInfoView;

  private View infoView;

  /**
   * Both arrow views call the same handler, which gets the clicked view and so can tell left from
   * right.
   */
  private View leftArrowView;

  private View rightArrowView;

  private View buyContactUsView;

  private View sellContactUsView;

  private View whySellView;

  private View viewAllProductsView;

  public DealOfTheDayActivity_ViewBinding(final DealOfTheDayActivity target, View source) {
    // The parent binding binds the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // If a view is missing or has the wrong type, findRequiredViewAsType throws. The quoted text
    // names the field in the error message, so a layout without any of these ids fails at bind
    // time.
    target.mMultiStateContentView = Utils.findRequiredViewAsType(source, R.id.multiStateContentView, "field 'mMultiStateContentView'", MultiStateView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.textViewDays = Utils.findRequiredViewAsType(source, R.id.textViewDays, "field 'textViewDays'", AppCompatTextView.class);
    target.textViewHours = Utils.findRequiredViewAsType(source, R.id.textViewHours, "field 'textViewHours'", AppCompatTextView.class);
    target.textViewMinutes = Utils.findRequiredViewAsType(source, R.id.textViewMinutes, "field 'textViewMinutes'", AppCompatTextView.class);
    target.textViewSeconds = Utils.findRequiredViewAsType(source, R.id.textViewSeconds, "field 'textViewSeconds'", AppCompatTextView.class);
    target.textViewStockLeft = Utils.findRequiredViewAsType(source, R.id.textViewStockLeft, "field 'textViewStockLeft'", AppCompatTextView.class);
    target.textViewPriceCompare = Utils.findRequiredViewAsType(source, R.id.textViewPriceCompare, "field 'textViewPriceCompare'", AppCompatTextView.class);
    target.recyclerViewProductImages = Utils.findRequiredViewAsType(source, R.id.recyclerViewProductImages, "field 'recyclerViewProductImages'", RecyclerView.class);
    target.recyclerViewPriceCompare = Utils.findRequiredViewAsType(source, R.id.recyclerViewPriceCompare, "field 'recyclerViewPriceCompare'", RecyclerView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewDealPrice = Utils.findRequiredViewAsType(source, R.id.textViewDealPrice, "field 'textViewDealPrice'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
    // The lookup and the cast are done in two steps because the raw view is needed again to attach
    // listeners and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.editTextPinCode, "field 'editTextPinCode', method 'onPinCodeEditor', and method 'onPinCodeChanged'");
    target.editTextPinCode = Utils.castView(view, R.id.editTextPinCode, "field 'editTextPinCode'", AppCompatEditText.class);
    pinCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onPinCodeEditor(p1);
      }
    });
    // Only onTextChanged forwards, passing the current text; the before and after callbacks do
    // nothing.
    pinCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPinCodeChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pinCodeWatcher);
    target.textViewSellerInfo = Utils.findRequiredViewAsType(source, R.id.textViewSellerInfo, "field 'textViewSellerInfo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.buttonFree, "field 'buttonFree' and method 'onFreeButtonClick'");
    target.buttonFree = Utils.castView(view, R.id.buttonFree, "field 'buttonFree'", MaterialButton.class);
    buttonFreeView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another one, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeButtonClick();
      }
    });
    // The price button's click goes to onAddToCartClick, not to a handler named after the button.
    view = Utils.findRequiredView(source, R.id.buttonPrice, "field 'buttonPrice' and method 'onAddToCartClick'");
    target.buttonPrice = Utils.castView(view, R.id.buttonPrice, "field 'buttonPrice'", MaterialButton.class);
    buttonPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClick();
      }
    });
    // The out-of-stock button is bound only as a field, with no click handler.
    target.buttonOutOfStock = Utils.findRequiredViewAsType(source, R.id.buttonOutOfStock, "field 'buttonOutOfStock'", MaterialButton.class);
    view = Utils.findRequiredView(source, R.id.imageViewLocate, "field 'imageViewLocate' and method 'onFetchLocation'");
    target.imageViewLocate = Utils.castView(view, R.id.imageViewLocate, "field 'imageViewLocate'", AppCompatImageView.class);
    imageViewLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFetchLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPinApply, "field 'buttonPinApply' and method 'onButtonPinApply'");
    target.buttonPinApply = Utils.castView(view, R.id.buttonPinApply, "field 'buttonPinApply'", MaterialButton.class);
    buttonPinApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPinApply();
      }
    });
    target.textViewPinError = Utils.findRequiredViewAsType(source, R.id.textViewPinError, "field 'textViewPinError'", AppCompatTextView.class);
    // These views are bound as plain View, so the activity can only use View methods on them
    // without casting.
    target.viewElevation = Utils.findRequiredView(source, R.id.viewElevation, "field 'viewElevation'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.viewInStock = Utils.findRequiredView(source, R.id.viewInStock, "field 'viewInStock'");
    // Clicking the animation source image calls onCartClick.
    view = Utils.findRequiredView(source, R.id.viewAnimationSource, "field 'viewAnimationSource' and method 'onCartClick'");
    target.viewAnimationSource = Utils.castView(view, R.id.viewAnimationSource, "field 'viewAnimationSource'", AppCompatImageView.class);
    viewAnimationSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClick();
      }
    });
    // The mainView field is bound from the mainLayout id; the field name and the id differ.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainView'", RelativeLayout.class);
    target.recyclerViewFreePurchased = Utils.findRequiredViewAsType(source, R.id.recyclerViewFreePurchased, "field 'recyclerViewFreePurchased'", RecyclerView.class);
    target.buttonNonReturnable = Utils.findRequiredViewAsType(source, R.id.buttonNonReturnable, "field 'buttonNonReturnable'", MaterialButton.class);
    target.buttonNonCancellable = Utils.findRequiredViewAsType(source, R.id.buttonNonCancellable, "field 'buttonNonCancellable'", MaterialButton.class);
    // The handler name onGolderBuzzerClick must match the activity's method exactly as written.
    view = Utils.findRequiredView(source, R.id.buttonGoldenBuzzer, "field 'buttonGoldenBuzzer' and method 'onGolderBuzzerClick'");
    target.buttonGoldenBuzzer = Utils.castView(view, R.id.buttonGoldenBuzzer, "field 'buttonGoldenBuzzer'", AppCompatImageView.class);
    buttonGoldenBuzzerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGolderBuzzerClick();
      }
    });
    target.textViewProductDescription = Utils.findRequiredViewAsType(source, R.id.textViewProductDescription, "field 'textViewProductDescription'", HtmlTextView.class);
    target.layoutPinCode = Utils.findRequiredView(source, R.id.layoutPinCode, "field 'layoutPinCode'");
    target.viewExpired = Utils.findRequiredView(source, R.id.viewExpired, "field 'viewExpired'");
    target.textViewNextSale = Utils.findRequiredViewAsType(source, R.id.textViewNextSale, "field 'textViewNextSale'", AppCompatTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.offerCountTextView, "field 'offerCountTextView' and method 'onOfferExpand'");
    target.offerCountTextView = Utils.castView(view, R.id.offerCountTextView, "field 'offerCountTextView'", AppCompatTextView.class);
    offerCountTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferExpand();
      }
    });
    target.offerLayout = Utils.findRequiredViewAsType(source, R.id.offerLayout, "field 'offerLayout'", LinearLayout.class);
    // This is the second view wired to onOfferExpand, so clicking either the count text or the
    // count image has the same effect.
    view = Utils.findRequiredView(source, R.id.offerCountImageView, "field 'offerCountImageView' and method 'onOfferExpand'");
    target.offerCountImageView = Utils.castView(view, R.id.offerCountImageView, "field 'offerCountImageView'", AppCompatImageView.class);
    offerCountImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferExpand();
      }
    });
    target.textViewEffectivePrice = Utils.findRequiredViewAsType(source, R.id.textViewEffectivePrice, "field 'textViewEffectivePrice'", AppCompatTextView.class);
    target.viewPayoutDiscount = Utils.findRequiredView(source, R.id.viewPayoutDiscount, "field 'viewPayoutDiscount'");
    target.textViewOffPercent = Utils.findRequiredViewAsType(source, R.id.textViewOffPercent, "field 'textViewOffPercent'", AppCompatTextView.class);
    target.recyclerViewFreeBuyers = Utils.findRequiredViewAsType(source, R.id.recyclerViewFreeBuyers, "field 'recyclerViewFreeBuyers'", RecyclerView.class);
    target.textViewEffectivePriceBottom = Utils.findRequiredViewAsType(source, R.id.textViewEffectivePriceBottom, "field 'textViewEffectivePriceBottom'", AppCompatTextView.class);
    target.viewPriceCompare = Utils.findRequiredView(source, R.id.viewPriceCompare, "field 'viewPriceCompare'");
    target.layoutPopularProducts = Utils.findRequiredView(source, R.id.layoutPopularProducts, "field 'layoutPopularProducts'");
    target.recyclerViewPopularProducts = Utils.findRequiredViewAsType(source, R.id.recyclerViewPopularProducts, "field 'recyclerViewPopularProducts'", RecyclerView.class);
    target.textViewFutureSale = Utils.findRequiredViewAsType(source, R.id.textViewFutureSale, "field 'textViewFutureSale'", AppCompatTextView.class);
    target.buttonCod = Utils.findRequiredViewAsType(source, R.id.buttonCod, "field 'buttonCod'", MaterialButton.class);
    target.textViewDeliveryNote = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryNote, "field 'textViewDeliveryNote'", AppCompatTextView.class);
    // The activity has no field for this view; it exists here only to carry the onGoldenBuzzerInfo
    // click.
    view = Utils.findRequiredView(source, R.id.viewGoldenBuzzer, "method 'onGoldenBuzzerInfo'");
    goldenBuzzerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoldenBuzzerInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewInfo, "method 'onInfoClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    // The clicked view, p0, is passed through so onProductImageArrow can see which arrow was
    // pressed.
    view = Utils.findRequiredView(source, R.id.imageViewLeftArrow, "method 'onProductImageArrow'");
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductImageArrow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRightArrow, "method 'onProductImageArrow'");
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductImageArrow(p0);
      }
    });
    // The buy and sell contact views each have their own handler, and neither handler receives the
    // view.
    view = Utils.findRequiredView(source, R.id.viewBuyContactUs, "method 'onBuyContactUs'");
    buyContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSellContactUs, "method 'onSellContactUs'");
    sellContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewWhySell, "method 'onWhySellWithUs'");
    whySellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhySellWithUs();
      }
    });
    // This is the last binding; it gives no activity field, only the onViewAllProducts click.
    view = Utils.findRequiredView(source, R.id.buttonViewAllProducts, "method 'onViewAllProducts'");
    viewAllProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllProducts();
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity's fields, detaches every listener, then calls
   * the parent's unbind.
   */
  @Override
  public void unbind() {
    DealOfTheDayActivity target = this.target;
    // Calling unbind twice fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call that reenters or repeats finds null and
    // throws.
    this.target = null;

    // Nulling the fields stops the activity holding on to views after unbind; its code must not
    // touch these fields once unbind has run.
    target.mMultiStateContentView = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.textViewDays = null;
    target.textViewHours = null;
    target.textViewMinutes = null;
    target.textViewSeconds = null;
    target.textViewStockLeft = null;
    target.textViewPriceCompare = null;
    target.recyclerViewProductImages = null;
    target.recyclerViewPriceCompare = null;
    target.textViewProductName = null;
    target.textViewPrice = null;
    target.textViewDealPrice = null;
    target.textViewCashback = null;
    target.editTextPinCode = null;
    target.textViewSellerInfo = null;
    target.buttonFree = null;
    target.buttonPrice = null;
    target.buttonOutOfStock = null;
    target.imageViewLocate = null;
    target.buttonPinApply = null;
    target.textViewPinError = null;
    target.viewElevation = null;
    target.bottomLayout = null;
    target.viewInStock = null;
    target.viewAnimationSource = null;
    target.mainView = null;
    target.recyclerViewFreePurchased = null;
    target.buttonNonReturnable = null;
    target.buttonNonCancellable = null;
    target.buttonGoldenBuzzer = null;
    target.textViewProductDescription = null;
    target.layoutPinCode = null;
    target.viewExpired = null;
    target.textViewNextSale = null;
    target.nestedScrollView = null;
    target.offerCountTextView = null;
    target.offerLayout = null;
    target.offerCountImageView = null;
    target.textViewEffectivePrice = null;
    target.viewPayoutDiscount = null;
    target.textViewOffPercent = null;
    target.recyclerViewFreeBuyers = null;
    target.textViewEffectivePriceBottom = null;
    target.viewPriceCompare = null;
    target.layoutPopularProducts = null;
    target.recyclerViewPopularProducts = null;
    target.textViewFutureSale = null;
    target.buttonCod = null;
    target.textViewDeliveryNote = null;

    ((TextView) pinCodeView).setOnEditorActionListener(null);
    ((TextView) pinCodeView).removeTextChangedListener(pinCodeWatcher);
    pinCodeWatcher = null;
    pinCodeView = null;
    // Each listener is an anonymous class that captures the activity. Setting it to null breaks
    // the link from the view back to the activity.
    buttonFreeView.setOnClickListener(null);
    buttonFreeView = null;
    buttonPriceView.setOnClickListener(null);
    buttonPriceView = null;
    imageViewLocateView.setOnClickListener(null);
    imageViewLocateView = null;
    buttonPinApplyView.setOnClickListener(null);
    buttonPinApplyView = null;
    viewAnimationSourceView.setOnClickListener(null);
    viewAnimationSourceView = null;
    buttonGoldenBuzzerView.setOnClickListener(null);
    buttonGoldenBuzzerView = null;
    offerCountTextViewView.setOnClickListener(null);
    offerCountTextViewView = null;
    offerCountImageViewView.setOnClickListener(null);
    offerCountImageViewView = null;
    goldenBuzzerInfoView.setOnClickListener(null);
    goldenBuzzerInfoView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    buyContactUsView.setOnClickListener(null);
    buyContactUsView = null;
    sellContactUsView.setOnClickListener(null);
    sellContactUsView = null;
    whySellView.setOnClickListener(null);
    whySellView = null;
    viewAllProductsView.setOnClickListener(null);
    viewAllProductsView = null;

    // The parent clears its own fields last, after this class has finished with the views it owns.
    super.unbind();
  }
}
