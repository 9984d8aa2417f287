/*
 * A static header row for the deal-of-the-day list that has no data to bind. Its one button opens
 * a fixed web page through WebViewActivity, using the clicked view's context.
 */
package com.valririo.app.dotd.view;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.util.chrometabs.WebViewActivity;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class DOTDHeaderItem extends BaseRecyclerItem<DOTDHeaderItem.DOTDHeaderVH> {

    public DOTDHeaderItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_dotd_header;
    }

    @Override
    public boolean equals(Object o) {
        // Uses identity equality, so a newly built header never equals an earlier header instance,
        // even though both show the same content.
        return o == this;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DOTDHeaderVH holder, int position, List<Object> payloads) {
        // static layout, nothing to bind
    }

    @Override
    public DOTDHeaderVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DOTDHeaderVH(view, adapter);
    }

    /**
     * A static nested class, so the holder keeps no reference to an item. Its click handler needs
     * only the view's context.
     */
    static class DOTDHeaderVH extends BaseViewHolder {

        DOTDHeaderVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.buttonWhatsZOTD)
        void onWhatsZOTDClick(View view) {
            // Nothing from the item or its position is read; every header opens the same page.
            WebViewActivity.launch(view.getContext(), "https://www.rewards.example/what-is-deal-of-the-day");
        }
    }
}
