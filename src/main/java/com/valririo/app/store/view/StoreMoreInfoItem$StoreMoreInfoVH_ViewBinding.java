package com.valririo.app.store.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.valririo.app.R;

public class StoreMoreInfoItem$StoreMoreInfoVH_ViewBinding implements Unbinder {
    public StoreMoreInfoItem$StoreMoreInfoVH_ViewBinding(StoreMoreInfoItem$StoreMoreInfoVH target, View source) {
        TextView view = c.e(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        throw null;
    }

    /**
     * Always throws, because this binding keeps no target that could be cleared.
     */
    @Override
    public void a() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
