/*
 * Sets UPIWaitingActivity's timer TextView and its three step-text TextViews from their layout
 * ids, and clears them in unbind. This class wires no click listeners.
 */
package com.valririo.app.cart.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class UPIWaitingActivity_ViewBinding extends DDActivity_ViewBinding {
    private UPIWaitingActivity target;

    public UPIWaitingActivity_ViewBinding(UPIWaitingActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if its id is missing from the layout or isn't a TextView, before the
        // activity can use the field.
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        target.tvStep1Info = Utils.findRequiredViewAsType(source, R.id.tvStep1Info, "field 'tvStep1Info'", TextView.class);
        target.tvStep2Info = Utils.findRequiredViewAsType(source, R.id.tvStep2Info, "field 'tvStep2Info'", TextView.class);
        target.tvStep3Info = Utils.findRequiredViewAsType(source, R.id.tvStep3Info, "field 'tvStep3Info'", TextView.class);
    }

    @Override
    public void unbind() {
        UPIWaitingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of repeating the work, and the
        // base class's unbind runs after these fields are nulled.
        this.target = null;

        target.tvTimer = null;
        target.tvStep1Info = null;
        target.tvStep2Info = null;
        target.tvStep3Info = null;

        super.unbind();
    }
}
