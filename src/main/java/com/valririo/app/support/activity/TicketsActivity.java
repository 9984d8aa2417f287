/*
 * Hosts the tickets screen as a tab pager: start() launches it, and the overrides give the base
 * DDTabPagerActivity its TicketsPagerAdapter, title resource, screen name and upper-case tab
 * labels.
 */
package com.valririo.app.support.activity;

import android.content.Context;
import android.content.Intent;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDTabPagerActivity;
import com.valririo.app.support.adapter.TicketsPagerAdapter;

public class TicketsActivity extends DDTabPagerActivity<TicketsPagerAdapter> {

    /**
     * Uses a plain Intent with no extras, so each tab's ticket type comes from its pager position
     * rather than from the Intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TicketsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean isTabTextAllCaps() {
        return true;
    }

    protected String getSubtitle() {
        return null;
    }

    @Override
    protected String getScreenName() {
        return "My Tickets";
    }

    @Override
    protected TicketsPagerAdapter createAdapter() {
        return new TicketsPagerAdapter(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_tickets_text;
    }
}
