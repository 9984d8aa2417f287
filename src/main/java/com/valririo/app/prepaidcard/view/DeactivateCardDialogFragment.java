/*
 * Bottom sheet that asks for a reason and acceptance of the terms, then requests a card
 * deactivation in two network steps. The deactivate button checks the input, shows a progress
 * dialog and calls flagKit. onKitDetail then sends a support ticket built from the same reason,
 * and onSuccess closes the progress dialog and the sheet and tells the listener. Either error
 * callback closes the progress dialog and shows the error message. The kit number, email and
 * listener travel in the arguments Bundle and are read back in logArguments.
 */
package com.valririo.app.prepaidcard.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.common.fragment.BaseBottomSheetFragment;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.KitDetail;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.util.AppUtils;

public class DeactivateCardDialogFragment extends BaseBottomSheetFragment implements NetworkRequests.KitDetailListener, NetworkRequests.SimpleResultListener {
    @BindView(R.id.cbTermsAndConditions)
    CheckBox cbTermsAndConditions;
    @BindView(R.id.etReason)
    EditText etReason;
    private String kitNo;
    private CardDeactivatedListener listener;
    @BindView(R.id.tvTermsConditions)
    TextView tvTermsConditions;
    private String email;
    private NetworkRequests apiClient;

    /**
     * The listener is put into the arguments as a Parcelable, which is why CardDeactivatedListener
     * extends Parcelable.
     */
    public static DeactivateCardDialogFragment newInstance(String email, String kitNo, CardDeactivatedListener cardDeactivateListener) {
        DeactivateCardDialogFragment fragment = new DeactivateCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kit_no", kitNo);
        bundle.putString("email", email);
        bundle.putParcelable("card_deactivated_listener", cardDeactivateListener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onError(ApiError error) {
        ((DDActivity) getActivity()).dismissProgressDialog();
        AppUtils.showToast(getActivity(), error.getMessage());
    }

    @Override
    protected void logArguments(Bundle savedInstanceState) {
        super.logArguments(savedInstanceState);
        this.kitNo = savedInstanceState.getString("kit_no");
        this.email = savedInstanceState.getString("email");
        this.listener = savedInstanceState.getParcelable("card_deactivated_listener");
    }

    @Override
    protected void initViews(View view) {
        // Both listeners are registered so that flagKit and submitSupportTicket report back to this
        // fragment.
        apiClient = new NetworkRequests();
        apiClient.setKitDetailListener(this);
        apiClient.setSimpleListener(this);
    }

    @Override
    public void onSuccess(Model createKitResponse) {
        ((DDActivity) getActivity()).dismissProgressDialog();
        dismiss();
        listener.onCardDeactivated();
    }

    @OnClick(R.id.btnDeactivate)
    protected void onClickDeactivate() {
        // The reason is trimmed first, so input made only of spaces counts as empty and stops the
        // request.
        if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
            AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_error_empty_reason));
            return;
        }
        // The checks run in order: an empty reason is reported before an unchecked terms box, and
        // either one returns without sending a request.
        if (!cbTermsAndConditions.isChecked()) {
            AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_error_accept_terms));
            return;
        } else {
            ((DDActivity) getActivity()).showProgressDialog(false);
            // The progress dialog shown here stays up until onSuccess or one of the error
            // callbacks dismisses it.
            apiClient.flagKit(kitNo, "deactivation_request", etReason.getText().toString().trim(), true);
        }

    }

    @Override
    public void onKitDetail(KitDetail kitDetail, boolean isStatusUpdate) {
        ((DDActivity) getActivity()).showProgressDialog(false);
        FormDataMap params = new FormDataMap();
        params.addString("support[flag]", "deactivate");
        params.addString("support[kit_no]", kitNo);
        params.addString("support[description]", etReason.getText().toString().trim());
        params.addString("support[ticket_type]", "Others");
        params.addString("support[email]", email);
        params.addString("support[subject]", "");
        apiClient.submitSupportTicket(params);
    }

    @Override
    public void onKitDetailError(ApiError error) {
        ((DDActivity) getActivity()).dismissProgressDialog();
        AppUtils.showToast(getActivity(), error.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_card_deactivate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick(R.id.tvTermsConditions)
    protected void onClickTerms() {
        AppUtils.openUrlInBrowser("https://www.shopapp.example/terms", getActivity());
    }

    public interface CardDeactivatedListener extends Parcelable {
        void onCardDeactivated();
    }

}
