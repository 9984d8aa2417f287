/*
 * Binds and releases FlexibleListFragment's two view fields by id. Both lookups are optional, so a
 * layout missing either id leaves that field null instead of failing. unbind clears the fields,
 * and the binding refuses a second call.
 */
package com.valririo.app.common.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

public class FlexibleListFragment_ViewBinding implements Unbinder {
    private FlexibleListFragment target;

    @UiThread
    public FlexibleListFragment_ViewBinding(FlexibleListFragment target, View source) {
        this.target = target;

        target.mViewStub = butterknife.internal.Utils.findOptionalViewAsType(source,
                R.id.bottom_view_stub, "field 'mViewStub'", ViewStub.class);
        target.mRecyclerView = butterknife.internal.Utils.findOptionalViewAsType(source,
                R.id.flexible_recycler_view, "field 'mRecyclerView'",
                FlexibleRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so calling unbind a second time throws IllegalStateException.
        FlexibleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStub = null;
        target.mRecyclerView = null;
    }
}
