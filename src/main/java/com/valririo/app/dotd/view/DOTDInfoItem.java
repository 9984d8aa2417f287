/*
 * An informational row with a fixed layout and nothing to bind. Its know-more button opens the
 * same web page as the header's button, through WebViewActivity.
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

public class DOTDInfoItem extends BaseRecyclerItem<DOTDInfoItem.DOTDInfoVH> {

    public DOTDInfoItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_dotd_info;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by reference only, so two separately built info items are never treated as
        // the same item.
        return o == this;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DOTDInfoVH holder, int position, List<Object> payloads) {
        // static layout, nothing to bind
    }

    @Override
    public DOTDInfoVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DOTDInfoVH(view, adapter);
    }

    /**
     * Declared static, so the holder holds no item reference. Launching needs only the context of
     * the tapped view.
     */
    static class DOTDInfoVH extends BaseViewHolder {

        DOTDInfoVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.buttonKnowMore)
        void onKnowMoreClick(View view) {
            // The page is fixed, so the handler does not read the item or the adapter position.
            WebViewActivity.launch(view.getContext(), "https://www.rewards.example/what-is-deal-of-the-day");
        }
    }
}
