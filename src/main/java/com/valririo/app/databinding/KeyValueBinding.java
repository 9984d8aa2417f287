/*
 * Pairs two text views, one for a key and one for its value, as public final fields. The
 * constructor sets both once, after ViewDataBinding receives the root and observed field count.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class KeyValueBinding extends ViewDataBinding {

    public final AppCompatTextView keyTextView;

    public final AppCompatTextView valueTextView;

    protected KeyValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView keyTextView, AppCompatTextView valueTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyTextView = keyTextView;
        this.valueTextView = valueTextView;
    }
}
