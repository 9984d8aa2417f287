/*
 * Connects a DeliveryTrackingFragment to its layout by finding the recycler view and the delivery
 * date text by id and assigning them to the fragment's fields; unbind sets those fields back to
 * null.
 */
package com.valririo.app.myvoucher.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class DeliveryTrackingFragment_ViewBinding implements Unbinder {
    private DeliveryTrackingFragment target;

    public DeliveryTrackingFragment_ViewBinding(DeliveryTrackingFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.textViewDeliveryDate = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryDate, "field 'textViewDeliveryDate'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        DeliveryTrackingFragment target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.textViewDeliveryDate = null;
    }
}
