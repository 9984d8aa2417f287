/*
 * Shows store voucher cards followed by one trailing "view all" card in a RecyclerView.
 * getItemCount adds one to the store count and getItemViewType gives the view-all type to the
 * position equal to the store count, so positions 0 to size minus one map straight to stores. Both
 * the view-all card and each voucher's add-to-cart button call the same ViewAllListener.onViewAll.
 */
package com.valririo.app.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.AddToCartBinding;
import com.valririo.app.databinding.AddToCartBinding2;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.utilities.ImageUtils;

import java.util.List;

public final class StoreCardsAdapter extends RecyclerView.Adapter<StoreCardsAdapter.StoreCardViewHolder> {

    private final int voucherViewType = 0;
    private final int viewAllViewType = 1;
    /**
     * Caller's list kept through an unchecked cast.
     */
    private final List<Store> stores;
    private final ViewAllListener listener;
    /**
     * Last inflated bindings; the view-all branch of onBindViewHolder uses viewAllBinding, while
     * voucher rows get their own binding from itemView.
     */
    private AddToCartBinding voucherBinding;
    private AddToCartBinding2 viewAllBinding;

    public StoreCardsAdapter(List<? extends Store> stores, ViewAllListener listener) {
        this.stores = (List<Store>) stores;
        this.listener = listener;
    }

    // One extra "view all" card follows the stores
    @Override
    public int getItemViewType(int position) {
        // Example: with 4 stores, positions 0 to 3 are vouchers and position 4 is the view-all
        // card; with no stores the only row is view-all.
        return position == stores.size() ? viewAllViewType : voucherViewType;
    }

    @Override
    public void onBindViewHolder(StoreCardViewHolder storeCardViewHolder, int position) {
        if (storeCardViewHolder.getItemViewType() == viewAllViewType) {

            viewAllBinding.btnAddToCart.setOnClickListener(v -> listener.onViewAll());
        } else if (storeCardViewHolder.getItemViewType() == voucherViewType) {
            // Any exception while binding a voucher is printed and skipped, leaving whatever part
            // of the row was already set.
            try {
                AddToCartBinding voucherBinding = DataBindingUtil.getBinding(storeCardViewHolder.itemView);
                ImageUtils.loadUrl(voucherBinding.storeImage, stores.get(position).photoUrl);
                String currentPrice = "\u20B9" + stores.get(position).currentPrice;
                voucherBinding.currentPriceText.setText(currentPrice);
                // Texts are built by concatenation, e.g. discountPercent 20 gives "Upto 20%
                // Cashback".
                String offerCount = "Upto " + stores.get(position).discountPercent + "% Cashback";
                voucherBinding.offerCountText.setText(offerCount);
                voucherBinding.addToCartButton.setOnClickListener(v -> listener.onViewAll());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public StoreCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewAllViewType) {
            viewAllBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.card_view_all, viewGroup, false);
            return new StoreCardViewHolder(viewAllBinding.getRoot());
        } else {
            voucherBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_voucher, viewGroup, false);
            return new StoreCardViewHolder(voucherBinding.getRoot());
        }
    }

    @Override
    public int getItemCount() {
        return stores.size() + 1;
    }

    public interface ViewAllListener {
        void onViewAll();
    }

    public static final class StoreCardViewHolder extends RecyclerView.ViewHolder {
        public StoreCardViewHolder(View view) {
            super(view);
        }
    }
}
