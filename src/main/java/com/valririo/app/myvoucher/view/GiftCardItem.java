/*
 * Shows one voucher as an item_my_gift_card row. The holder binds the layout through data binding
 * once. bindViewHolder then fills store name, logo, amount, cashback, redemption type, validity
 * and status from the Voucher. Items count as equal when their vouchers share orderDetailId.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.TransactionStatusBinding;
import com.valririo.app.networkapi.model.Voucher;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.text.MessageFormat;
import java.util.List;

/**
 * One gift-card voucher in the vouchers tab; a tap opens its details by orderDetailId.
 */
public class GiftCardItem extends BaseRecyclerItem2<GiftCardItem.GiftCardVH> {

    /**
     * Final and held for the item's whole life. getVoucher hands it out, so code outside the item
     * can read the row's data.
     */
    private final Voucher voucher;

    public GiftCardItem(Context context, Voucher voucher) {
        super(context);
        this.voucher = voucher;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftCardVH holder,
                               int position, List<Object> payloads) {
        // MessageFormat fills {0} with the store name, so "Books" becomes "Books Gift Card". A
        // null name prints as "null".
        holder.binding.textViewStoreName.setText(MessageFormat.format("{0} Gift Card", voucher.storeName));
        ImageUtils.loadUrlWithPlaceholder(holder.binding.imageViewStore, voucher.photoUrlNew, R.drawable.store_default);
        // R.string.rupees is a format string that takes the amount as its argument.
        holder.binding.textViewAmount.setText(context.getString(R.string.rupees, voucher.amount));
        AppUtils.setCashbackText(holder.binding.textViewCashback, voucher.cashbackEarned);
        // Both branches set text, so a recycled holder never keeps the previous voucher's
        // redemption type.
        if (StringUtils.hasValue(voucher.redemptionType)) {
            holder.binding.textViewRedemption.setText(voucher.redemptionType);
        } else {
            holder.binding.textViewRedemption.setText(context.getString(R.string.evoucher));
        }
        holder.binding.textViewValidity.setText(voucher.productValidity);
        AppUtils.setStatusText(holder.binding.textViewStatus, voucher.status);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_gift_card;
    }

    @Override
    public GiftCardVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftCardVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends on orderDetailId alone. Two items for the same voucher detail count as
        // one row even when their other fields differ.
        return o instanceof GiftCardItem && ((GiftCardItem) o).voucher.orderDetailId == voucher.orderDetailId;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    static class GiftCardVH extends FlexibleViewHolder {
        final TransactionStatusBinding binding;

        GiftCardVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binds to the view that is already inflated. This runs once per holder, so every
            // bindViewHolder reuses the same view references.
            binding = DataBindingUtil.bind(view);
        }
    }
}
