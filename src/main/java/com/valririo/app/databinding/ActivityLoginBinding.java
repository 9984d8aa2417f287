/*
 * Holds typed references to the login screen's views: two radio buttons in a radio group, a
 * message text view and a FragmentViewPager. A subclass finds the views and passes them to the
 * constructor, which only stores them. To get a binding, a caller uses inflate, which hands the
 * default component to inflateWithComponent; that asks the data binding library to inflate
 * activity_login and casts the result to this type.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.FragmentViewPager;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    // views
    public final AppCompatRadioButton buttonLogin;
    public final AppCompatRadioButton buttonSignUp;
    public final RadioGroup radioGroupLogin;
    public final AppCompatTextView textViewLoginMessage;
    public final FragmentViewPager viewpager;

    /**
     * buttonLogin and buttonSignUp share a type, so swapping them at a call site compiles but
     * binds the wrong button.
     */
    protected ActivityLoginBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatRadioButton buttonLogin
            , final AppCompatRadioButton buttonSignUp
            , final RadioGroup radioGroupLogin
            , final AppCompatTextView textViewLoginMessage
            , final FragmentViewPager viewpager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonLogin = buttonLogin;
        this.buttonSignUp = buttonSignUp;
        this.radioGroupLogin = radioGroupLogin;
        this.textViewLoginMessage = textViewLoginMessage;
        this.viewpager = viewpager;
    }

    public static ActivityLoginBinding inflate(final LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place the returned root view
     * itself. The cast throws ClassCastException if the library returns another binding type for
     * activity_login.
     */
    @Deprecated
    public static ActivityLoginBinding inflateWithComponent(final LayoutInflater inflater,
                                                            final Object bindingComponent) {
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login
                , null, false, bindingComponent);
    }

}
