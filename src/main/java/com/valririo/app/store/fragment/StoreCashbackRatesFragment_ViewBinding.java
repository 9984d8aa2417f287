package com.valririo.app.store.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class StoreCashbackRatesFragment_ViewBinding implements Unbinder {
    /**
     * tvRewardsTitle is looked up as a required TextView, so a layout without that id fails during
     * binding.
     */
    public StoreCashbackRatesFragment_ViewBinding(StoreCashbackRatesFragment storeCashbackRatesFragment, View view) {
        // The target declares no field for this view, so the lookup result is not kept
        TextView titleView = Utils.findRequiredViewAsType(view, R.id.tvRewardsTitle, "field 'tvRewardsTitle'", TextView.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
