/*
 * Builds a three-tab pager: position 0 is the orders list, 1 the gift voucher list and 2 the
 * product list. getTitleResId and createFragment share the same position constants, so moving a
 * tab means changing a constant, not the switches.
 */
package com.valririo.app.myvoucher.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;
import com.valririo.app.myvoucher.fragment.GiftCardListFragment;
import com.valririo.app.myvoucher.fragment.OrderListFragment;
import com.valririo.app.myvoucher.fragment.ProductListFragment;

public class VoucherPagerAdapter extends StatefulFragmentPagerAdapter {

    public final int ordersPosition = 0;
    public final int vouchersPosition = 1;
    public final int productsPosition = 2;

    public VoucherPagerAdapter(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getTitleResId(int position) {
        switch (position) {
            case ordersPosition:
                return R.string.orders;
            case vouchersPosition:
                return R.string.my_vouchers;
            case productsPosition:
                return R.string.my_products;
            default:
                return 0;
        }
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case ordersPosition:
                return OrderListFragment.newInstance();
            case vouchersPosition:
                return GiftCardListFragment.newInstance();
            case productsPosition:
                return ProductListFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in both switches, since a position past 2 gets a
        // title id of 0 and a null fragment.
        return 3;
    }
}
