/*
 * ButterKnife binding for the more-info holder: the constructor requires a TextView with id
 * tvStoreName in the source view, named as field tvStoreName in ButterKnife's error if it is
 * missing or of another type.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class StoreMoreInfoItem$StoreMoreInfoVH_ViewBinding implements Unbinder {
    public StoreMoreInfoItem$StoreMoreInfoVH_ViewBinding(StoreMoreInfoItem$StoreMoreInfoVH target, View source) {
        TextView view = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
