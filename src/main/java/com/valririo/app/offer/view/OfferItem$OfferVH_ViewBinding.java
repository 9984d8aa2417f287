/*
 * Connects OfferItem's holder to the views of its row. Each field is looked up by id and cast to
 * its declared type, and the share, shop-now, copy and info views also get a click listener that
 * forwards to the holder's onItemClick. A missing view or one of another type throws
 * IllegalStateException naming the field. unbind nulls every field, detaches the four listeners
 * and throws if called a second time.
 */
package com.valririo.app.offer.view;

import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.ExpandableTextView;

public class OfferItem$OfferVH_ViewBinding implements Unbinder {
  private OfferItem.OfferVH target;

  /**
   * The four clickable views are kept here, apart from the holder fields, so unbind can still
   * reach them to remove their listeners after it has nulled the holder fields.
   */
  private View shareView;

  private View shopNowView;

  private View copyView;

  private View infoView;

  public OfferItem$OfferVH_ViewBinding(final OfferItem.OfferVH holder, View source) {
    this.target = holder;

    holder.storeImage = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'storeImage'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'shareImageView' and method 'onItemClick'");
    holder.shareImageView = Utils.castView(view, R.id.shareImageView, "field 'shareImageView'", AppCompatImageView.class);
    shareView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier debounced click, so a fast double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onItemClick(p0);
      }
    });
    holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AppCompatTextView.class);
    holder.cashbackTextView = Utils.findRequiredViewAsType(source, R.id.cashbackTextView, "field 'cashbackTextView'", AppCompatTextView.class);
    holder.trackingText = Utils.findRequiredViewAsType(source, R.id.trackingText, "field 'trackingText'", AppCompatTextView.class);
    holder.couponCodeLayout = Utils.findRequiredViewAsType(source, R.id.couponCodeLayout, "field 'couponCodeLayout'", TableRow.class);
    holder.couponCodeTextView = Utils.findRequiredViewAsType(source, R.id.couponCodeTextView, "field 'couponCodeTextView'", AppCompatTextView.class);
    holder.descTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'descTextView'", ExpandableTextView.class);
    holder.expireTextView = Utils.findRequiredViewAsType(source, R.id.expireTextView, "field 'expireTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.shopNowButton, "field 'shopNowButton' and method 'onItemClick'");
    holder.shopNowButton = Utils.castView(view, R.id.shopNowButton, "field 'shopNowButton'", AppCompatButton.class);
    shopNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyButton, "field 'copyButton' and method 'onItemClick'");
    holder.copyButton = Utils.castView(view, R.id.copyButton, "field 'copyButton'", AppCompatButton.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onItemClick(p0);
      }
    });
    // info is kept as a plain View, so unlike the other fields no cast is made.
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onItemClick'");
    holder.info = view;
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onItemClick(p0);
      }
    });
  }

  /**
   * Fields are nulled first and listeners removed after, from the views kept in this binding
   * rather than from the holder.
   */
  @Override
  public void unbind() {
    OfferItem.OfferVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeImage = null;
    target.shareImageView = null;
    target.titleTextView = null;
    target.cashbackTextView = null;
    target.trackingText = null;
    target.couponCodeLayout = null;
    target.couponCodeTextView = null;
    target.descTextView = null;
    target.expireTextView = null;
    target.shopNowButton = null;
    target.copyButton = null;
    target.info = null;

    shareView.setOnClickListener(null);
    shareView = null;
    shopNowView.setOnClickListener(null);
    shopNowView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
