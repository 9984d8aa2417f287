/*
 * Bottom-sheet base that inflates a layout id given at construction through data binding and
 * exposes the result as a typed binding. onCreate loads the preferences and passes non-null
 * arguments to onArgumentsReceived. onViewCreated then calls initViews. The binding is cleared in
 * onDestroyView.
 */
package com.valririo.app.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valririo.app.ValririoApplication;
import com.valririo.app.preferences.UserPreferences;

public abstract class ViewBindingBottomSheetFragment<VB extends ViewBinding>
        extends BottomSheetDialogFragment  {

    private final int layoutId;

    private UserPreferences preferences;
    private View rootView;

    private VB binding;

    public ViewBindingBottomSheetFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    protected final UserPreferences getPreferences() {
        return preferences;
    };

    protected void onArgumentsReceived(Bundle arguments) {};

    protected abstract void initViews(View view);

    /**
     * Null before onCreateView and after onDestroyView.
     */
    protected final VB getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = ValririoApplication.getInstance().getUserPrefs();
        Bundle arguments = getArguments();
        if (arguments != null) onArgumentsReceived(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // DataBindingUtil.inflate returns null when the layout is not a data-binding layout, and
        // rootView is then null too.
        binding = (VB) DataBindingUtil.inflate(inflater, layoutId, container, false);
        rootView = binding == null ? null : binding.getRoot();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding after the view is destroyed stops the fragment from holding old
        // views.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
