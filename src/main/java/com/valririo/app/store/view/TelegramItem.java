package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.b;
import eu.davidea.flexibleadapter.items.h;

import java.util.List;

public class TelegramItem extends BaseRecyclerItem<TelegramItem.TelegramVH> {

    public TelegramItem(Context context) {
        super(context);
    }

    @Override
    public int d() {
        return R.layout.layout_telegram_subscribe;
    }

    /**
     * Never equal, not even to itself, so no two instances are ever matched.
     */
    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    /**
     * Nothing to bind, because the layout's content is fixed.
     */
    @Override
    public void n(b<h> adapter, TelegramVH holder, int position, List<Object> payloads) {

    }

    @Override
    public TelegramVH j(View view, b<h> adapter) {
        return new TelegramVH(view, adapter);
    }

    class TelegramVH extends BaseViewHolder {

        TelegramVH(View view, b adapter) {
            super(view, adapter);
        }

        /**
         * Wired up through TelegramItem$TelegramVH_ViewBinding's click listener, not called
         * directly.
         */
        @OnClick(R.id.subscribeButton)
        void onSubscribe() {
            AppUtils.openUrlInBrowser("http://channel.example/subscribe", TelegramItem.this.context);
        }
    }
}
