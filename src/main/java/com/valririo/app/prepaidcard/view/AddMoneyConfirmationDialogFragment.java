/*
 * Bottom sheet with a single action button that works in two modes, chosen by a boolean argument:
 * confirming an amount to add to a card, or confirming that a cart is cleared. newInstance puts
 * the amount and mode into the arguments and keeps the listener on the instance. logArguments
 * copies the two arguments into fields, initViews fills in the texts from them, and a tap on the
 * button dismisses the sheet and calls the listener.
 */
package com.valririo.app.prepaidcard.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.fragment.BaseBottomSheetFragment;
import com.valririo.app.util.AppUtils;

public class AddMoneyConfirmationDialogFragment extends BaseBottomSheetFragment {
    @BindView(R.id.btnPayNow)
    TextView btnPayNow;
    /**
     * Each instance holds the listener passed to its own newInstance call. It is not kept in the
     * arguments Bundle, so it is null after the fragment is recreated.
     */
    private AddMoneyConfirmationDialogFragment.ConfirmationListener confirmListener;
    @BindView(R.id.tvConfirmationMsg)
    TextView tvConfirmationMsg;
    private String amount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private boolean isConfirmationDialog;

    /**
     * The keys written here must match the ones read in logArguments.
     */
    public static AddMoneyConfirmationDialogFragment newInstance(ConfirmationListener buttonClickListener, String amount, boolean isConfirmationDialog) {
        Bundle arguments = new Bundle();
        arguments.putString("store_amount", amount);
        arguments.putBoolean("is_confirmation_dialog", isConfirmationDialog);
        AddMoneyConfirmationDialogFragment fragment = new AddMoneyConfirmationDialogFragment();
        fragment.confirmListener = buttonClickListener;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void logArguments(Bundle savedInstanceState) {
        super.logArguments(savedInstanceState);
        this.amount = savedInstanceState.getString("store_amount");
        this.isConfirmationDialog = savedInstanceState.getBoolean("is_confirmation_dialog");
    }

    @Override
    protected void initViews(View view) {
        if (isConfirmationDialog) {
            tvTitle.setText(getActivity().getResources().getString(R.string.text_confirmation));
            String adding = getActivity().getResources().getString(R.string.text_adding);
            String amnt = AppUtils.formatCashbackAmount(getActivity(), this.amount);
            String card = getActivity().getResources().getString(R.string.text_valririo_rupay_card);
            tvConfirmationMsg.setText(adding + " " + amnt + " " + card);
            btnPayNow.setText(getActivity().getResources().getString(R.string.pay_now));
        } else {
            tvTitle.setText(getActivity().getResources().getString(R.string.text_clear_cart));
            tvConfirmationMsg.setText(getActivity().getResources().getString(R.string.text_clear_cart_description));
            btnPayNow.setText(getActivity().getResources().getString(R.string.text_continue_now));
        }
    }

    @OnClick(R.id.btnPayNow)
    protected void onClickView(View view) {
        // The sheet is dismissed before the listener runs; with no listener the tap only closes
        // it.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * Callback for the action button; it takes no arguments, so the caller keeps any amount it
     * needs.
     */
    public interface ConfirmationListener {
        void onConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_money_confirmation;
    }

}
