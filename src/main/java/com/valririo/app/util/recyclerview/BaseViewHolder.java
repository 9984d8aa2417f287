package com.valririo.app.util.recyclerview;

import android.view.View;

import butterknife.ButterKnife;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * View holder of the app's list items: binds its @BindView fields with ButterKnife.
 */
public abstract class BaseViewHolder extends FlexibleViewHolder {

    public BaseViewHolder(View view) {
        this(view, null);
    }

    public BaseViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this, view);
    }
}
