/*
 * ButterKnife binding for DDActivity: the constructor finds the required toolbar in source and
 * stores it in mToolbar, and unbind clears it.
 */
package com.valririo.app.common.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class DDActivity_ViewBinding implements Unbinder {
    private DDActivity target;

    public DDActivity_ViewBinding(DDActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DDActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
