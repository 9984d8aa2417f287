/*
 * ButterKnife binding for the empty-offer holder: the constructor requires an AppCompatTextView
 * with id cashback in the source view, and the quoted field cashbackTextView is what ButterKnife's
 * error names when that view is absent or of another type.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class StoreOfferEmptyItem$StoreOfferEmptyVH_ViewBinding implements Unbinder {
    public StoreOfferEmptyItem$StoreOfferEmptyVH_ViewBinding(StoreOfferEmptyItem$StoreOfferEmptyVH target, View source) {
        AppCompatTextView view = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashbackTextView'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
