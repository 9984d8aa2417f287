package com.valririo.app.store.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.valririo.app.R;

public class StoreHeaderItem$StoreHeaderVH_ViewBinding implements Unbinder {
    public StoreHeaderItem$StoreHeaderVH_ViewBinding(final StoreHeaderItem$StoreHeaderVH target, View source) {
        AppCompatImageView view = c.e(source, R.id.storeImg, "field 'mStoreImg'", AppCompatImageView.class);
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
