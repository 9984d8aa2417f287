// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.payu.base.models.PaymentOption;

public class PaymentOptionViewModel extends ViewModel {
    public Context context;
    public PaymentOption paymentOption;
    public String bin;
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> customNote = new MutableLiveData<>();

    public void onBinUpdated(String bin, String paymentCategory) {
    }
}
