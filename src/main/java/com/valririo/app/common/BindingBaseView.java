/*
 * Counterpart of BaseView for views built with generated ViewBinding classes instead of
 * ButterKnife. The constructor stores the binding and then calls initialize(), which derives the
 * context from the binding's root view. initialize() also loads the user preferences, so both are
 * set before any subclass constructor body runs.
 */
package com.valririo.app.common;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.valririo.app.ValririoApplication;
import com.valririo.app.preferences.UserPreferences;

/**
 * Base for views backed by a ViewBinding; holds the context and user preferences.
 */
public abstract class BindingBaseView {

    private ViewBinding viewBinding;

    public BindingBaseView(ViewBinding mBinding) {

        // Must be assigned before initialize(), which reads it.
        binding = mBinding;

        initialize();
    }

    private void initialize() {
        // Both viewBinding and binding end up referring to the same object.
        viewBinding = binding;
        // The root view's context is used, so the binding must already have a root view.
        context = viewBinding.getRoot().getContext();
        preferences = ValririoApplication.getInstance().getUserPrefs();
    }

    private final ViewBinding binding;
    protected Context context;
    protected UserPreferences preferences;
    protected OnItemClickListener listener;

    public void setListener(OnItemClickListener mListener) {
        // Only stored here; subclasses decide when to call it.
        listener = mListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
