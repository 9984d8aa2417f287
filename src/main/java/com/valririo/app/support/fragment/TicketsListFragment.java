/*
 * Shows one tab's tickets, open or closed, in a FlexibleListFragment list. newInstance stores the
 * type in the arguments and logArguments reads it back. setupData creates a TicketApi with this
 * fragment as listener, and requestLoadMore asks it for that type. Results come back to onSuccess,
 * which saves the cart and user flags and turns the matching list into TicketItem rows; a tapped
 * row opens that ticket's details.
 */
package com.valririo.app.support.fragment;

import android.os.Bundle;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.networkapi.api.TicketApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.MyTicket;
import com.valririo.app.support.activity.TicketDetailsActivity;
import com.valririo.app.support.view.TicketItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class TicketsListFragment extends FlexibleListFragment implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener {

    private int ticketType;
    private TicketApi ticketsApi;

    /**
     * type is the pager position: 0 for the open tab, 1 for the closed tab.
     */
    public static TicketsListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        TicketsListFragment fragment = new TicketsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        // Passes the failure to the list view; skipped when mRecyclerView is null.
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, message, exception, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        if (mRecyclerView != null) {
            // Puts the no-tickets message and drawable on the list view; onSuccess sends empty
            // results here.
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_tickets_found), null, R.drawable.no_ticket, null);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // Looks the tapped row up in the adapter; rows that are not a TicketItem are ignored.
        AbstractFlexibleItem iFlexible = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);
        if (iFlexible instanceof TicketItem) {
            TicketDetailsActivity.open(getActivity(),
                    ((TicketItem) iFlexible).getTicket().fdTicketId);
        }
        return false;
    }

    @Override
    protected void logArguments(Bundle arguments) {
        super.logArguments(arguments);

        // A missing "type" falls back to 0, which getScreenName treats as the open tab.
        ticketType = arguments.getInt("type", 0);
    }

    @Override
    public void onSuccess(int pageNumber, Model model, int requestMode) {
        // Cart and user flags are saved from every successful response, whichever list is then
        // read.
        AppUtils.saveCartAndUserFlags(model.cart,
                model.unreadNotificationCount,
                model.activeUser,
                model.appRatingFeedback);
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // requestMode picks the list: 0 reads openTicketsList, 1 reads closedTicketsList, and any
        // other value builds no rows and updates nothing.
        if (requestMode == 0) {
            if (ListUtils.isNotEmpty(model.openTicketsList)) {
                for (MyTicket ticket : model.openTicketsList) {
                    items.add(new TicketItem(getActivity(), ticket));
                }
                if (mRecyclerView != null) {
                    mRecyclerView.onSuccess(pageNumber, items, requestMode);
                }
            } else {
               // When ListUtils reports the list empty, the no-tickets state is shown instead of
               // passing rows.
               onProgress(pageNumber, requestMode);
            }
        } else if (requestMode == 1) {
            if (ListUtils.isNotEmpty(model.closedTicketsList)) {
                for (MyTicket ticket : model.closedTicketsList) {
                    items.add(new TicketItem(getActivity(), ticket));
                }
                if (mRecyclerView != null) {
                    mRecyclerView.onSuccess(pageNumber, items, requestMode);
                }
            } else {
                onProgress(pageNumber, requestMode);
            }
        }
    }

    @Override
    public String getScreenName() {
        // Any type other than 0 is named as the closed tab.
        return ticketType == 0 ? "Open Tickets" : "Close Tickets";
    }

    @Override
    protected void setupData() {
        // This fragment is the listener, so results come back to onResponse and onError.
        ticketsApi = new TicketApi().setListener(this);
    }

    @Override
    public void requestLoadMore() {
        // Needs setupData to have set ticketsApi first; only the ticket type is sent, no page
        // number.
        ticketsApi.fetchTickets(ticketType);
    }
}
