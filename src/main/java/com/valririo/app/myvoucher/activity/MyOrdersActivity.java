/*
 * Shows the user's orders and vouchers as pages of a tabbed pager. startWithTab puts a tab name
 * into the intent. handleExtras reads it back, and onContentReady uses it to select a page once
 * the pager exists. Activity results are passed on to every page fragment.
 */
package com.valririo.app.myvoucher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDTabPagerActivity;
import com.valririo.app.myvoucher.adapter.VoucherPagerAdapter;
import com.valririo.app.utilities.StringUtils;

public class MyOrdersActivity extends DDTabPagerActivity<VoucherPagerAdapter> {

    /**
     * tab may be null; handleExtras then reads it as the empty string, so the default page stays
     * selected.
     */
    public static void startWithTab(final Context context, final String tab) {
        final Intent intent = new Intent(context, MyOrdersActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    private String tab;

    @Override
    protected int getTitleResId() {
        return R.string.orders;
    }

    @Override
    protected boolean isTabTextAllCaps() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "Orders";
    }

    @Override
    protected void handleExtras(final Bundle bundle) {
        super.handleExtras(bundle);
        // getString returns the default both when the key is missing and when it maps to null, so
        // tab is never null here.
        tab = bundle.getString("tab", "");
    }

    @Override
    protected VoucherPagerAdapter createAdapter() {
        return new VoucherPagerAdapter(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            // Every page receives the result, because the code does not track which fragment
            // started the request.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getFragmentAt(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onContentReady() {
        if (pagerAdapter == null) return;
        // A value other than orders or vouchers matches no case and leaves the default page
        // selected.
        if (StringUtils.hasValue(tab)) {
            // Orders is the first tab, vouchers the second
            switch (tab) {
                case "orders":
                    selectTabPostponed(0);
                    break;
                case "vouchers":
                    selectTabPostponed(1);
                    break;
            }
        }
    }
}
