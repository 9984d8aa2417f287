/*
 * ButterKnife binding for the store header holder: the constructor looks up the required
 * AppCompatImageView with id storeImg in the source view, and the quoted text names field
 * mStoreImg in the error ButterKnife raises if that view is absent or of another type.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class StoreHeaderItem$StoreHeaderVH_ViewBinding implements Unbinder {
    public StoreHeaderItem$StoreHeaderVH_ViewBinding(final StoreHeaderItem$StoreHeaderVH target, View source) {
        AppCompatImageView view = Utils.findRequiredViewAsType(source, R.id.storeImg, "field 'mStoreImg'", AppCompatImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
