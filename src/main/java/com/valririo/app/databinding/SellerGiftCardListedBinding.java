/*
 * Exposes the 38 views of the activity_seller_gift_card_listed layout as public final fields so
 * screen code can fill them directly. The views cover a scroll container, card number, PIN and
 * expiry texts each paired with a wrapper text, comment texts, prices and dates, contact details,
 * a store image, name and live state, two buttons, and dividers. A concrete subclass finds the
 * views and hands them to the protected constructor in one fixed order. Callers get an instance
 * through inflate, which passes the default component to inflateWithComponent; that method
 * inflates the layout detached from any parent. None of the fields are observed or bound to
 * expressions, so all content is set by callers.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SellerGiftCardListedBinding extends ViewDataBinding {
  /**
   * One of the two MaterialButton fields; contactUsButton is the other, so the pair is told apart
   * only by position in the constructor.
   */
  @NonNull
  public final MaterialButton btnViewListings;

  @NonNull
  public final AppCompatTextView cardNumberTextView;

  /**
   * The card, comment, expiry and PIN wrappers are text views of the same type as the values they
   * sit beside, so a swap between wrapper and value would compile and fail only on screen.
   */
  @NonNull
  public final AppCompatTextView cardWrapper;

  @NonNull
  public final AppCompatTextView commentTextView;

  @NonNull
  public final AppCompatTextView commentWrapper;

  @NonNull
  public final MaterialButton contactUsButton;

  @NonNull
  public final AppCompatTextView currentValueText;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final AppCompatTextView emailTextView;

  @NonNull
  public final AppCompatTextView estimatedMsgTextView;

  @NonNull
  public final AppCompatTextView estimatedTextView;

  @NonNull
  public final AppCompatTextView expiryTextView;

  @NonNull
  public final AppCompatTextView expiryWrapper;

  /**
   * Both image fields are AppCompatImageView, while storeImageView below is a plain ImageView;
   * code that needs AppCompat tinting can rely on it only for these two.
   */
  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final AppCompatTextView listedPriceText;

  @NonNull
  public final AppCompatTextView listingDateTextView;

  /**
   * The scroll container that holds the rest of the content; it is itself a child of the root, not
   * the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView phoneNoTextView;

  @NonNull
  public final AppCompatTextView pinTextView;

  @NonNull
  public final AppCompatTextView pinWrapper;

  @NonNull
  public final AppCompatTextView sellGiftTextView;

  @NonNull
  public final AppCompatTextView statusTextView;

  /**
   * Typed as ImageView, not AppCompatImageView, so only ImageView methods are available without a
   * cast.
   */
  @NonNull
  public final ImageView storeImageView;

  @NonNull
  public final AppCompatTextView storeLiveState;

  @NonNull
  public final AppCompatTextView storeNameTitle;

  /**
   * The numbered text fields carry no meaning in their names, so the layout must be checked to
   * learn what each one shows.
   */
  @NonNull
  public final AppCompatTextView textView15;

  @NonNull
  public final AppCompatTextView textView16;

  @NonNull
  public final AppCompatTextView textView19;

  @NonNull
  public final AppCompatTextView textView20;

  @NonNull
  public final AppCompatTextView textView21;

  @NonNull
  public final AppCompatTextView textView23;

  @NonNull
  public final AppCompatTextView textView25;

  @NonNull
  public final AppCompatTextView textView27;

  @NonNull
  public final View viewOne;

  /**
   * Takes the binding component, root and field count for ViewDataBinding, then 38 views in
   * alphabetical order of field name. Most are AppCompatTextView, so a subclass that passes two of
   * them in swapped positions would still compile but fill the wrong fields.
   */
  protected SellerGiftCardListedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnViewListings, AppCompatTextView cardNumberTextView,
      AppCompatTextView cardWrapper, AppCompatTextView commentTextView,
      AppCompatTextView commentWrapper, MaterialButton contactUsButton,
      AppCompatTextView currentValueText, View dividerOne, View dividerTwo,
      AppCompatTextView emailTextView, AppCompatTextView estimatedMsgTextView,
      AppCompatTextView estimatedTextView, AppCompatTextView expiryTextView,
      AppCompatTextView expiryWrapper, AppCompatImageView imageView6, AppCompatImageView imageView8,
      LinearLayout linearLayout3, LinearLayout linearLayout5, AppCompatTextView listedPriceText,
      AppCompatTextView listingDateTextView, NestedScrollView nestedScrollView,
      AppCompatTextView phoneNoTextView, AppCompatTextView pinTextView,
      AppCompatTextView pinWrapper, AppCompatTextView sellGiftTextView,
      AppCompatTextView statusTextView, ImageView storeImageView, AppCompatTextView storeLiveState,
      AppCompatTextView storeNameTitle, AppCompatTextView textView15, AppCompatTextView textView16,
      AppCompatTextView textView19, AppCompatTextView textView20, AppCompatTextView textView21,
      AppCompatTextView textView23, AppCompatTextView textView25, AppCompatTextView textView27,
      View viewOne) {
    // Sets up ViewDataBinding first so the root and field count are in place before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewListings = btnViewListings;
    this.cardNumberTextView = cardNumberTextView;
    this.cardWrapper = cardWrapper;
    this.commentTextView = commentTextView;
    this.commentWrapper = commentWrapper;
    this.contactUsButton = contactUsButton;
    this.currentValueText = currentValueText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.emailTextView = emailTextView;
    this.estimatedMsgTextView = estimatedMsgTextView;
    this.estimatedTextView = estimatedTextView;
    this.expiryTextView = expiryTextView;
    this.expiryWrapper = expiryWrapper;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.linearLayout3 = linearLayout3;
    this.linearLayout5 = linearLayout5;
    this.listedPriceText = listedPriceText;
    this.listingDateTextView = listingDateTextView;
    this.nestedScrollView = nestedScrollView;
    this.phoneNoTextView = phoneNoTextView;
    this.pinTextView = pinTextView;
    this.pinWrapper = pinWrapper;
    this.sellGiftTextView = sellGiftTextView;
    this.statusTextView = statusTextView;
    this.storeImageView = storeImageView;
    this.storeLiveState = storeLiveState;
    this.storeNameTitle = storeNameTitle;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.viewOne = viewOne;
  }

  @NonNull
  public static SellerGiftCardListedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which may be null, and delegates to
    // inflateWithComponent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SellerGiftCardListedBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and attachToParent false mean the returned root has no parent and the caller
    // must attach it, usually through setContentView.
    return ViewDataBinding.inflateInternal(inflater, com.valririo.app.R.layout.activity_seller_gift_card_listed, null, false, component);
  }
}
