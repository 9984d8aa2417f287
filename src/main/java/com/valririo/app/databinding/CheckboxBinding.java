/*
 * Holds a checkbox and the RelativeLayout around it, both supplied by a subclass through the
 * protected constructor. The parameter checkboxRL fills the field checkboxLayout.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkbox;
    public final RelativeLayout checkboxLayout;


    protected CheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatCheckBox checkbox, RelativeLayout checkboxRL
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.checkboxLayout = checkboxRL;
    }
}
