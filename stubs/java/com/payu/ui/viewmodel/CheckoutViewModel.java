// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.payu.base.models.PaymentOption;
import com.payu.base.models.SodexoCardOption;
import com.payu.ui.model.models.FragmentRequest;

public class CheckoutViewModel extends ViewModel {
    public long fetchStartTime;
    public PaymentOption selectedPaymentOption;
    public final MutableLiveData<Boolean> inputEdited = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inputComplete = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dismissConfirmDialog = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hideBottomSheet = new MutableLiveData<>();
    public final MutableLiveData<FragmentRequest> fragmentRequest = new MutableLiveData<>();

    public void updateAmount(PaymentOption paymentOption, Double amount) {
    }

    public void onFetchStarted() {
    }

    public void onSodexoCardSelected(SodexoCardOption sodexoCardOption) {
    }

    public void onYesClicked() {
    }
}
