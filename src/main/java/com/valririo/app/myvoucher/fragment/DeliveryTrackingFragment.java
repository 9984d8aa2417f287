/*
 * Shows a bottom sheet with the delivery tracking steps and a delivery note, both taken from the
 * bundle given to newInstance. logArguments copies the "tracking" list and the "deliveryNote"
 * string into fields. setupTrackingList reads those fields from initViews, so it relies on
 * logArguments having run first. Each step becomes a DeliveryTrackingItem with divider items
 * between neighbours, and the rows go into an ItemAdapter on the recycler view.
 */
package com.valririo.app.myvoucher.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.common.fragment.BaseBottomSheetFragment;
import com.valririo.app.myvoucher.view.DeliveryTrackingDividerItem;
import com.valririo.app.myvoucher.view.DeliveryTrackingItem;
import com.valririo.app.networkapi.model.Tracking;
import com.valririo.app.utilities.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTrackingFragment extends BaseBottomSheetFragment {

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.textViewDeliveryDate)
    protected AppCompatTextView textViewDeliveryDate;

    private List<Tracking> trackingList;
    private String deliveryNote;

    public static DeliveryTrackingFragment newInstance(Bundle bundle) {
        DeliveryTrackingFragment deliveryTrackingFragment = new DeliveryTrackingFragment();
        deliveryTrackingFragment.setArguments(bundle);
        return deliveryTrackingFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_tracking_dialog;
    }

    @Override
    protected void logArguments(Bundle arguments) {
        super.logArguments(arguments);
        trackingList = arguments.getParcelableArrayList("tracking");
        // A missing note falls back to an empty string, so the date text is set to empty rather
        // than from null.
        deliveryNote = arguments.getString("deliveryNote", "");
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupTrackingList();
    }

    private void setupTrackingList() {
        try {
            List<Tracking> passedList = trackingList;
            // With no steps, no adapter is set, but the delivery note below is still shown.
            if (ListUtils.isNotEmpty(passedList)) {
                List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> flexItemList = new ArrayList<>();
                // For steps A, B, C the rows are A, divider(B), B, divider(C), C, which is five
                // rows with nothing after the last step.
                for (int i = 0; i < passedList.size(); i++) {
                    Tracking tracking = passedList.get(i);
                    flexItemList.add(new DeliveryTrackingItem(getActivity(), tracking));
                    // a divider between consecutive steps, carrying the following step
                    if (i != passedList.size() - 1) {
                        flexItemList.add(new DeliveryTrackingDividerItem(getActivity(), passedList.get(i + 1)));
                    }
                }
                if (mRecyclerView != null) {
                    mRecyclerView.setAdapter(new ItemAdapter(flexItemList));
                }
            }
            textViewDeliveryDate.setText(deliveryNote);
        }catch (Exception e){e.printStackTrace();
        FirebaseCrashlytics.getInstance().log(e.getMessage());}

    }
}
