/*
 * Represents one store as a gift-card row under a NavigationExpandableItem header, showing the
 * store name and its payout as an "Upto N%" label. Items are equal when their store slugs match.
 * Rows use GiftCardSubMenuVH, whose text views the companion binding class fills.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class GiftCardSubMenuItem extends AbstractSectionableItem<GiftCardSubMenuItem.GiftCardSubMenuVH, NavigationExpandableItem> {


    public final Store store;

    public GiftCardSubMenuItem(Store store, NavigationExpandableItem header) {
        super(header);
        this.store = store;
    }

    @Override
    public boolean equals(Object object) {

        if (object instanceof GiftCardSubMenuItem) {

            GiftCardSubMenuItem inObj = (GiftCardSubMenuItem) object;
            // Only the slug decides equality, so separate Store objects with the same slug compare
            // equal.
            return this.store.slug.equals(inObj.store.slug);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftCardSubMenuVH holder, int position, List<Object> payloads) {

        holder.textViewName.setText(store.name);
        // With a payout of 7.5 the label reads "Upto 7.5%"; MessageFormat formats the number for
        // the default locale.
        holder.textViewCashback.setText(MessageFormat.format("Upto {0}%",store.payout));

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sub_menu;
    }

    @Override
    public int getItemViewType() {
        // Differs from CategorySubMenuItem's 3 even though both inflate item_sub_menu, so each
        // class gets its own holders.
        return 1;
    }

    @Override
    public GiftCardSubMenuVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftCardSubMenuVH(view, adapter);
    }

    static class GiftCardSubMenuVH extends BaseViewHolder {

        @BindView(R.id.textViewName)
        protected AppCompatTextView textViewName;
        @BindView(R.id.textViewCashback)
        protected AppCompatTextView textViewCashback;


        GiftCardSubMenuVH(View view, FlexibleAdapter adapter) {
            // Unlike CategorySubMenuVH, this sets no text colour, so the cashback text keeps the
            // colour given by the layout.
            super(view, adapter);
        }
    }


}
