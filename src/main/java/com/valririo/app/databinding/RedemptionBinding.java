/*
 * Holds a nested ZingCashHeaderBinding and a RecyclerView, and offers factories that inflate the
 * activity_redemption_new layout. inflate(LayoutInflater) supplies DataBindingUtil's default
 * component to the deprecated overload, which inflates without a parent and casts the result.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public abstract class RedemptionBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view. Its own fields expose the header's views.
     */
    public final ZingCashHeaderBinding headerLayout;
    public final RecyclerView redemptionList;


    protected RedemptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ZingCashHeaderBinding headerLayout, RecyclerView redemptionList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.redemptionList = redemptionList;
    }

    public static RedemptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RedemptionBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with a null parent and not attached, so the caller must place getRoot() in a
        // window. A layout that does not produce this type fails the cast.
        return (RedemptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_redemption_new, null, false, component);
    }
}
