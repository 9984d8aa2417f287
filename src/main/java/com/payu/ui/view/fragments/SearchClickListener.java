/*
 * Click handler that logs a "Search" click through BankListFragment.trackClick and then, if the
 * fragment's SearchViewModel exists, switches it into search mode: not searching yet, offers list
 * hidden, search view shown, no selected position (-1) and keyboard requested, posted in that
 * order.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.viewmodel.SearchViewModel;

public final class SearchClickListener implements View.OnClickListener {
    public final BankListFragment host;

    public SearchClickListener(BankListFragment bankListFragment) {
        this.host = bankListFragment;
    }

    @Override
    public final void onClick(View view) {
        BankListFragment.trackClick(this.host, "Search");
        SearchViewModel searchViewModel = this.host.searchViewModel;
        if (searchViewModel != null) {
            searchViewModel.isSearching.setValue(false);
            searchViewModel.showOffersList.setValue(false);
            searchViewModel.showSearchView.setValue(true);
            searchViewModel.selectedPosition.setValue(-1);
            searchViewModel.showKeyboard.setValue(true);
        }
    }
}
