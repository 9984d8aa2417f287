/*
 * Wraps the gift-card store header view; tapping its info view opens the gift-card explanation
 * dialog via DialogUtils.
 */
package com.valririo.app.store.view;

import android.view.View;

import butterknife.OnClick;

import com.valririo.app.common.BaseView;
import com.valririo.app.util.DialogUtils;

public class GiftCardStoreHeaderView extends BaseView {

    public GiftCardStoreHeaderView(View headerView) {
        super(headerView);
    }

    /**
     * Uses the context field inherited from BaseView.
     */
    @OnClick
    void onHowItWorks() {
        DialogUtils.showGiftCardInfoDialog(context);
    }

}
