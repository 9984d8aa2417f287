/*
 * List row offering a subscribe button: it inflates layout_telegram_subscribe, binds no data, and
 * its holder reacts to taps. The generated TelegramItem$TelegramVH_ViewBinding routes clicks on
 * subscribeButton to onSubscribe, which opens a fixed link in the browser through AppUtils using
 * the outer item's context.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class TelegramItem extends BaseRecyclerItem<TelegramItem.TelegramVH> {

    public TelegramItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_telegram_subscribe;
    }

    /**
     * Never equal to anything, itself included.
     */
    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TelegramVH holder, int position, List<Object> payloads) {

    }

    @Override
    public TelegramVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TelegramVH(view, adapter);
    }

    class TelegramVH extends BaseViewHolder {

        TelegramVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        /**
         * As an inner class, the holder reaches the context of the TelegramItem that created it,
         * so each holder keeps that item reachable.
         */
        @OnClick(R.id.subscribeButton)
        void onSubscribe() {
            AppUtils.openUrlInBrowser("http://channel.example/subscribe", TelegramItem.this.context);
        }
    }
}
