// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.view.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.payu.base.models.PayUOfferDetails;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.SavedCardOption;
import com.payu.ui.model.widgets.LayoutBottomSheetFragment;
import com.payu.ui.viewmodel.CheckoutViewModel;

import java.util.ArrayList;

public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener {
    public CheckoutViewModel viewModel;
    public CheckoutViewModel checkoutViewModel;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public String toolbarTitle;
    public View animatedView;
    public boolean isBottomSheetShown;
    public LayoutBottomSheetFragment bottomSheetFragment;
    public View bottomSheetView;
    public View blockingView;
    public View actionButton;
    public View noticeView;
    public View contentView;
    public View summaryView;
    public View rootLayout;
    public View anchorView;
    public View optionContainer;
    public View transparentView;
    public TextView headerText;
    public TextView noticeText;
    public EditText inputField;
    public Button payButton;
    public RelativeLayout savedCardBottomSheet;
    public Dialog progressDialog;
    public PaymentOption selectedPaymentOption;
    public PaymentOption pendingOption;
    public ArrayList<PayUOfferDetails> offersList;

    /**
     * These static helpers and the selection handlers below have empty bodies in this stub, so
     * calling them changes no view or field.
     */
    public static void closeOffer(CheckoutActivity activity) {
    }

    public static void dismissProgressDialog(CheckoutActivity activity) {
    }

    public static void disableInteraction(CheckoutActivity activity) {
    }

    public void onPaymentOptionSelected(PaymentOption paymentOption, View container) {
    }

    public void onSavedCardSelected(SavedCardOption savedCardOption, View container) {
    }

    /**
     * Empty in this stub, so clicks do nothing, whereas the PayU activity handles its clicks here.
     */
    @Override
    public void onClick(View view) {
    }
}
