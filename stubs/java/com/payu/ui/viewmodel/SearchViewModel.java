// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
    public final MutableLiveData<Boolean> isSearching = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showOffersList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showSearchView = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showKeyboard = new MutableLiveData<>();
}
