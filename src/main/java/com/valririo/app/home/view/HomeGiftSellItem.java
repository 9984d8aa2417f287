/*
 * Shows a static gift-card sell card. On bind, its search field is connected to the store list
 * through AppUtils.observeStoresIntoView, using the LifecycleOwner passed in. The holder forwards
 * know-more taps to the adapter's item click listener along with its position.
 */
package com.valririo.app.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class HomeGiftSellItem extends HomeItem<HomeGiftSellItem.HomeGiftSellVH> {
    LifecycleOwner lifecycleOwner;
    public HomeGiftSellItem(Context context, Model home, LifecycleOwner lifeCycleOwner) {
        super(context, home);
        this.lifecycleOwner = lifeCycleOwner;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_static_sell_gift_card;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to the same instance, so two cards built from the same data are still
        // distinct items.
        return obj == this;
}

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeGiftSellVH holder, int position, List<Object> payloads) {
       // The context given to the constructor must be an Activity, or this cast throws
       // ClassCastException on bind.
       AppUtils.observeStoresIntoView((Activity) context, holder.mSellerAutoCompleteView,lifecycleOwner);
    }

    @Override
    public HomeGiftSellVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeGiftSellVH(view, adapter);
    }

    class HomeGiftSellVH extends BaseViewHolder {

        @BindView(R.id.searchView)
        protected AppCompatAutoCompleteTextView mSellerAutoCompleteView;

        HomeGiftSellVH(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @OnClick
        protected void onItemClick(View v) {
            // Passes the card's current adapter position so the listener can tell which row was
            // tapped.
            mAdapter.mItemClickListener.onItemClick(v, getFlexibleAdapterPosition());
        }
    }
}
