/*
 * Supplies the report screen's four tab pages, mapping positions 0 to 3 to their fragments and tab
 * titles. ReportActivity selects a tab by name through the public position fields, which also
 * serve as the switch labels here. createFragment, getTitleResId and getCount therefore have to
 * stay in step when a tab is added or moved.
 */
package com.valririo.app.report.adapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;
import com.valririo.app.report.fragment.ClickReportFragment;
import com.valririo.app.report.fragment.ExpiryScheduleFragment;
import com.valririo.app.report.fragment.InvoicesFragment;
import com.valririo.app.report.fragment.TransactionsFragment;

public class ReportPagerAdapter extends StatefulFragmentPagerAdapter {

    /**
     * These final ints with constant initialisers are compile-time constants, which is what lets
     * them serve as case labels below.
     */
    public final int tabTransactions = 0;
    public final int tabClicks = 1;
    public final int tabBankTransfers = 2;
    public final int tabCashbackExpiry = 3;

    public ReportPagerAdapter(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case tabTransactions:
                // Only the transactions page gets arguments: the activity's own intent extras, or
                // an empty bundle when it has none. This is how a status extra reaches that
                // fragment.
                return TransactionsFragment.newInstance(activity.getIntent().getExtras() != null ? activity.getIntent().getExtras() : new Bundle());

            case tabClicks:
                return ClickReportFragment.newInstance();

            case tabBankTransfers:
                return InvoicesFragment.newInstance();

            case tabCashbackExpiry:
                return ExpiryScheduleFragment.newInstance();

            // Positions outside 0 to 3 give null; getCount keeps the pager within that range.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    protected int getTitleResId(int position) {
        switch (position) {
            case tabTransactions:
                return R.string.transaction_text;

            case tabClicks:
                return R.string.click_report_label;

            case tabBankTransfers:
                return R.string.bank_transfer_test;

            case tabCashbackExpiry:
                return R.string.expire_schedule_text;

            default:
                return 0;
        }
    }

}
