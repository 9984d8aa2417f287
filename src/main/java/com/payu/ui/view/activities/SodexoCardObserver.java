/*
 * Fills the saved-card bottom sheet for a non-null SodexoCardOption and wires its controls. The
 * steps run in order: bank name from the view model's selectedPaymentOption, the fixed "FOOD CARD"
 * label, the grouped card number, the balance, an icon request through the SDK api layer, and then
 * lookups that store payButton, savedCardBottomSheet and transparentView on the activity before
 * listeners are attached. bottomSheetView is read afresh for each step, and a missing view only
 * skips that step. pendingOption on the activity is cleared at the end. A null option leaves the
 * sheet untouched.
 */
package com.payu.ui.view.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardScheme;
import com.payu.base.models.ImageParam;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.SodexoCardOption;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.viewmodel.CheckoutViewModel;

import kotlin.text.Regex;

public final class SodexoCardObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public SodexoCardObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onChanged(Object t) {
        SodexoCardOption sodexoCardOption = (SodexoCardOption) t;
        if (sodexoCardOption != null) {
            CheckoutActivity checkoutActivity = this.activity;
            View sheetView = checkoutActivity.bottomSheetView;
            if (sheetView != null) {
                TextView bankNameText = (TextView) sheetView.findViewById(R.id.tvBankName);
                if (bankNameText != null) {
                    CheckoutViewModel checkoutViewModel = checkoutActivity.checkoutViewModel;
                    PaymentOption selectedOption;
                    String bankName;
                    // Bank name comes from the checkout-wide selected option, not from the Sodexo
                    // option itself; with no view model or selection the field is set to null
                    // text.
                    if (checkoutViewModel != null && (selectedOption = checkoutViewModel.selectedPaymentOption) != null) {
                        bankName = selectedOption.getBankName();
                    } else {
                        bankName = null;
                    }
                    bankNameText.setText(bankName);
                }
            }
            sheetView = checkoutActivity.bottomSheetView;
            if (sheetView != null) {
                TextView paymentOptionText = (TextView) sheetView.findViewById(R.id.tvPaymentOption);
                if (paymentOptionText != null) {
                    paymentOptionText.setText("FOOD CARD");
                }
            }
            sheetView = checkoutActivity.bottomSheetView;
            if (sheetView != null) {
                TextView cardNumberText = (TextView) sheetView.findViewById(R.id.tvPaymentOptionDetail);
                if (cardNumberText != null) {
                    // A card number with no bin info or no scheme is shown exactly as stored,
                    // without spaces.
                    String cardNumber = sodexoCardOption.getCardNumber();
                    CardBinInfo sodexoCardBinInfo = sodexoCardOption.getCardBinInfo();
                    CardScheme cardScheme = sodexoCardBinInfo != null ? sodexoCardBinInfo.getCardScheme() : null;
                    if (cardScheme != null) {
                        // Only AMEX gets 4-6-rest grouping.
                        // Every other scheme gets groups of four, and the (?!$) lookahead stops a
                        // group from matching at the very end.
                        if (cardScheme == CardScheme.AMEX) {
                            // Split as 4-6-rest digits
                            StringBuilder sb = new StringBuilder();
                            String lastDigits = null;
                            // Worked example: a 15-character number "123456789012345" becomes
                            // "1234 567890 12345".
                            sb.append(cardNumber != null ? cardNumber.substring(0, 4) : null);
                            sb.append(' ');
                            sb.append(cardNumber != null ? cardNumber.substring(4, 10) : null);
                            sb.append(' ');
                            if (cardNumber != null) {
                                lastDigits = cardNumber.substring(10);
                            }
                            sb.append(lastDigits);
                            cardNumber = sb.toString();
                        } else if (cardNumber != null) {
                            // Insert a space after every group of four characters
                            cardNumber = new Regex("....(?!$)").replace(cardNumber, "$0 ");
                        } else {
                            cardNumber = null;
                        }
                    }
                    // Non-AMEX example: "1234567812345678" is displayed as "1234 5678 1234 5678",
                    // with no trailing space.
                    cardNumberText.setText(cardNumber);
                }
            }
            sheetView = checkoutActivity.bottomSheetView;
            if (sheetView != null) {
                TextView amountText = (TextView) sheetView.findViewById(R.id.tvAmount);
                if (amountText != null) {
                    // The balance is shown as the option returns it, with no amount formatting
                    // applied here.
                    amountText.setText(sodexoCardOption.getBalance());
                }
            }
            // The image request carries the option and the payu_credit_debit_cards drawable; its
            // bitmap is delivered to a PaymentOptionImageListener bound to the current sheet.
            // Without an api layer no icon is requested and the icon view keeps its existing
            // content.
            ImageParam imageParam = new ImageParam(sodexoCardOption, true, R.drawable.payu_credit_debit_cards, null, 8, null);
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            if (apiLayer != null) {
                apiLayer.getImageForPaymentOption(imageParam, new PaymentOptionImageListener(checkoutActivity.bottomSheetView));
            }
            sheetView = checkoutActivity.bottomSheetView;
            // payButton must be stored on the activity before the read below, which takes the
            // button from that field to attach SodexoClickListener with this option.
            checkoutActivity.payButton = sheetView != null ? (Button) sheetView.findViewById(R.id.btnPay) : null;
            sheetView = checkoutActivity.bottomSheetView;
            checkoutActivity.savedCardBottomSheet = sheetView != null ? (RelativeLayout) sheetView.findViewById(R.id.rlSavedCardBottomSheet) : null;
            View sodexoPayButton = this.activity.payButton;
            if (sodexoPayButton != null) {
                sodexoPayButton.setOnClickListener(new SodexoClickListener(this.activity, sodexoCardOption));
            }
            sheetView = checkoutActivity.bottomSheetView;
            checkoutActivity.transparentView = sheetView != null ? sheetView.findViewById(R.id.transparentView) : null;
            View transparentView = this.activity.transparentView;
            if (transparentView != null) {
                // The activity itself handles clicks on transparentView through its own onClick.
                transparentView.setOnClickListener(this.activity);
            }
            // pendingOption is cleared only after the sheet is filled, and only when a non-null
            // option arrived.
            this.activity.pendingOption = null;
        }
    }
}
