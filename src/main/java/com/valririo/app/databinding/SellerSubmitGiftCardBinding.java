/*
 * Holds typed handles to the seller gift card submission screen and inflates that screen from
 * activity_seller_submit_gift_card. The screen has card views for details, fees, rates and premium
 * seller, two RecyclerViews, a contact button and an included seller form page. inflate reads the
 * default component and defers to inflateWithComponent. That method asks the base class to inflate
 * with no parent and without attaching, then casts the result to this type. The protected
 * constructor only stores the views that the concrete subclass found.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public abstract class SellerSubmitGiftCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView allListingTextView;

  @NonNull
  public final MaterialButton contactUsButton;

  @NonNull
  public final AppCompatTextView currentListingTextView;

  @NonNull
  public final AppCompatTextView detailTextView;

  @NonNull
  public final ImageView feesArrow;

  @NonNull
  public final CardView feesCardView;

  @NonNull
  public final RecyclerView feesRecyclerView;

  /**
   * This is a nested binding for an included layout, not a view, so the form's own views are
   * reached through its fields.
   */
  @NonNull
  public final SellerFormPageBinding inLayoutSellerFormPage;

  @NonNull
  public final ImageView listingArrow;

  @NonNull
  public final ConstraintLayout listingView;

  @NonNull
  public final CardView mDetailsCardView;

  @NonNull
  public final CardView premiumSellerView;

  @NonNull
  public final AppCompatTextView processingFeesTextView;

  @NonNull
  public final ConstraintLayout processingView;

  @NonNull
  public final CardView rateCardView;

  @NonNull
  public final RecyclerView rateViewRecycler;

  @NonNull
  public final AppCompatTextView storeDetailsText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tableRow;

  @NonNull
  public final AppCompatTextView textView18;

  @NonNull
  public final AppCompatTextView textView21;

  @NonNull
  public final AppCompatImageView verifiedImageView;

  @NonNull
  public final AppCompatTextView viewTextView;

  /**
   * After the three base arguments, parameters are in alphabetical order of field name. Eight of
   * them are AppCompatTextViews and four are CardViews, so a subclass that swaps two of the same
   * type still compiles but mislabels them.
   */
  protected SellerSubmitGiftCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView allListingTextView, MaterialButton contactUsButton,
      AppCompatTextView currentListingTextView, AppCompatTextView detailTextView,
      ImageView feesArrow, CardView feesCardView, RecyclerView feesRecyclerView,
      SellerFormPageBinding inLayoutSellerFormPage, ImageView listingArrow,
      ConstraintLayout listingView, CardView mDetailsCardView, CardView premiumSellerView,
      AppCompatTextView processingFeesTextView, ConstraintLayout processingView,
      CardView rateCardView, RecyclerView rateViewRecycler, AppCompatTextView storeDetailsText,
      View tableRow, AppCompatTextView textView18, AppCompatTextView textView21,
      AppCompatImageView verifiedImageView, AppCompatTextView viewTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allListingTextView = allListingTextView;
    this.contactUsButton = contactUsButton;
    this.currentListingTextView = currentListingTextView;
    this.detailTextView = detailTextView;
    this.feesArrow = feesArrow;
    this.feesCardView = feesCardView;
    this.feesRecyclerView = feesRecyclerView;
    this.inLayoutSellerFormPage = inLayoutSellerFormPage;
    this.listingArrow = listingArrow;
    this.listingView = listingView;
    this.mDetailsCardView = mDetailsCardView;
    this.premiumSellerView = premiumSellerView;
    this.processingFeesTextView = processingFeesTextView;
    this.processingView = processingView;
    this.rateCardView = rateCardView;
    this.rateViewRecycler = rateViewRecycler;
    this.storeDetailsText = storeDetailsText;
    this.tableRow = tableRow;
    this.textView18 = textView18;
    this.textView21 = textView21;
    this.verifiedImageView = verifiedImageView;
    this.viewTextView = viewTextView;
  }

  @NonNull
  public static SellerSubmitGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is read on every call, so a component set later on DataBindingUtil
    // applies to later inflations.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SellerSubmitGiftCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no layout params from a container,
    // and the caller must put getRoot() on screen itself.
    return (SellerSubmitGiftCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_seller_submit_gift_card, null, false, component);
  }
}
