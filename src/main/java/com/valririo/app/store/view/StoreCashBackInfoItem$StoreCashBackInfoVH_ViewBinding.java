/*
 * Connects StoreCashBackInfoVH to the views of its inflated layout: each holder field is looked up
 * by id and cast to its declared type, and the two tab buttons are wired to the holder's
 * onClickOffers and onClickCBRates. unbind reverses this by nulling every field and removing both
 * click listeners.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class StoreCashBackInfoItem$StoreCashBackInfoVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a second unbind.
   */
  private StoreCashBackInfoItem.StoreCashBackInfoVH target;

  /**
   * Kept only so unbind can remove this button's click listener later.
   */
  private View btnOffersView;

  /**
   * Kept only so unbind can remove this button's click listener later.
   */
  private View cashbackRateView;

  public StoreCashBackInfoItem$StoreCashBackInfoVH_ViewBinding(final StoreCashBackInfoItem.StoreCashBackInfoVH holder, View source) {
    target = holder;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btnOffers, "field 'btnOffers' and method 'onClickOffers'");
    holder.btnOffers = Utils.castView(view, R.id.btnOffers, "field 'btnOffers'", MaterialButton.class);
    btnOffersView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbackRate, "field 'cashbackRate' and method 'onClickCBRates'");
    holder.cashbackRate = Utils.castView(view, R.id.cashbackRate, "field 'cashbackRate'", MaterialButton.class);
    cashbackRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickCBRates();
      }
    });
    // Looks up and casts in one call; a missing id or a view of another type throws.
    holder.dividerOffer = Utils.findRequiredViewAsType(source, R.id.dividerOffer, "field 'dividerOffer'", TextView.class);
    holder.dividerCbRates = Utils.findRequiredViewAsType(source, R.id.dividerCbRates, "field 'dividerCbRates'", TextView.class);
    holder.rcvOffers = Utils.findRequiredViewAsType(source, R.id.rcvOffers, "field 'rcvOffers'", RecyclerView.class);
    holder.rcvCBRates = Utils.findRequiredViewAsType(source, R.id.rcvCBRates, "field 'rcvCBRates'", RecyclerView.class);
    holder.trTitleView = Utils.findRequiredViewAsType(source, R.id.trTitleView, "field 'trTitleView'", TableRow.class);
    holder.layoutEmptyOffer = Utils.findRequiredViewAsType(source, R.id.layoutEmptyOffer, "field 'layoutEmptyOffer'", CardView.class);
    holder.llOfferAndCoupons = Utils.findRequiredViewAsType(source, R.id.llOfferAndCoupons, "field 'llOfferAndCoupons'", LinearLayout.class);
    holder.llCbRates = Utils.findRequiredViewAsType(source, R.id.llCbRates, "field 'llCbRates'", LinearLayout.class);
    holder.emptyOfferTitle = Utils.findRequiredViewAsType(source, R.id.emptyOfferTitle, "field 'emptyOfferTitle'", TextView.class);
    holder.cashback = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashback'", TextView.class);
  }

  /**
   * A second unbind throws IllegalStateException; otherwise every bound field and both listeners
   * are released so the holder no longer references the layout's views.
   */
  @Override
  public void unbind() {
    StoreCashBackInfoItem.StoreCashBackInfoVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOffers = null;
    target.cashbackRate = null;
    target.dividerOffer = null;
    target.dividerCbRates = null;
    target.rcvOffers = null;
    target.rcvCBRates = null;
    target.trTitleView = null;
    target.layoutEmptyOffer = null;
    target.llOfferAndCoupons = null;
    target.llCbRates = null;
    target.emptyOfferTitle = null;
    target.cashback = null;

    btnOffersView.setOnClickListener(null);
    btnOffersView = null;
    cashbackRateView.setOnClickListener(null);
    cashbackRateView = null;
  }
}
