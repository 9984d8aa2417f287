/*
 * Bottom sheet used both to lock and to unlock a card, chosen by the is_lock argument.
 * logArguments reads the listener and the mode from the arguments Bundle. initViews adapts the
 * texts to the mode, and the lock button checks for a reason and accepted terms before passing the
 * trimmed reason to the listener. Cancel closes the sheet and tells the listener.
 */
package com.valririo.app.prepaidcard.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.fragment.BaseBottomSheetFragment;
import com.valririo.app.util.AppUtils;

public class LockCardDialogFragment extends BaseBottomSheetFragment {

    @BindView(R.id.btnLock)
    protected Button btnLock;
    @BindView(R.id.cbTermsAndConditions)
    protected CheckBox cbTermsAndConditions;
    @BindView(R.id.etBlockReason)
    protected EditText etBlockReason;
    private boolean isLock;
    private LockCardListener listener;
    @BindView(R.id.tvLockDescription)
    protected TextView tvLockDescription;
    @BindView(R.id.tvLockTitle)
    protected TextView tvLockTitle;
    @BindView(R.id.tvTermsConditions)
    protected TextView tvTermsConditions;

    /**
     * The listener goes into the arguments as a Parcelable, which LockCardListener extends to
     * allow this.
     */
    public static LockCardDialogFragment newInstance(LockCardListener lockCardListener, boolean isLock) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lock_card_listener", lockCardListener);
        bundle.putBoolean("is_lock", isLock);
        LockCardDialogFragment fragment = new LockCardDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void logArguments(Bundle savedInstanceState) {
        super.logArguments(savedInstanceState);
        this.listener = savedInstanceState.getParcelable("lock_card_listener");
        this.isLock = savedInstanceState.getBoolean("is_lock");
    }

    @Override
    protected void initViews(View view) {
        // In unlock mode the title, button text and hint are replaced and the description is
        // hidden; in lock mode only the hint is set, and the layout's other texts remain.
        if (!isLock) {
            tvLockTitle.setText(getActivity().getResources().getString(R.string.text_unlock_now));
            tvLockDescription.setVisibility(View.GONE);
            btnLock.setText(getActivity().getResources().getString(R.string.text_unlock));
            etBlockReason.setHint(R.string.text_rason_for_unlock);
        } else {
            etBlockReason.setHint(R.string.text_reason_for_blocking);
        }
        // The terms link is wired here with a plain listener, unlike the buttons, which go through
        // the binding's debouncing listener.
        tvTermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openUri(Uri.parse("https://www.shopapp.example/terms"), LockCardDialogFragment.this.getActivity());
            }
        });
    }

    @OnClick({R.id.btnLock, R.id.btnCancel})
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                listener.onCancel();
                return;
            case R.id.btnLock:
                // An empty reason is shown as an error on the field itself, while an unchecked
                // terms box is reported with a toast.
                if (TextUtils.isEmpty(etBlockReason.getText().toString().trim())) {
                    etBlockReason.setError(getActivity().getResources().getString(R.string.text_error_empty_reason));
                    return;
                } else if (!cbTermsAndConditions.isChecked()) {
                    AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_error_accept_terms_conditions));
                    return;
                } else {
                    // The listener receives the trimmed reason, so "  lost card  " arrives as
                    // "lost card"; here the listener runs before dismiss, the reverse of the
                    // cancel order.
                    listener.onLock(etBlockReason.getText().toString().trim());
                    dismiss();
                    return;
                }
            default:
                return;
        }
    }

    public interface LockCardListener extends Parcelable {
        void onCancel();

        void onLock(String str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_locak_prepaid_card;
    }
}
