/*
 * Connects CategoryFilterFragment to its views. It looks up the select-all checkbox, assigns it to
 * the fragment's field and routes its clicks through a debouncing listener to onSelectAll. It also
 * forwards each text change in the search field to onTextChanged. unbind releases each of these,
 * clears the parent class's bindings and throws if it is called a second time.
 */
package com.valririo.app.filter.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment_ViewBinding;

public class CategoryFilterFragment_ViewBinding extends FlexibleListFragment_ViewBinding {

    private CategoryFilterFragment target2;
    private View selectAllView;
    private TextWatcher searchWatcher;
    private View searchView;

    public CategoryFilterFragment_ViewBinding(final CategoryFilterFragment target, View source) {
        super(target, source);
        this.target2 = target;
        // findRequiredView throws with the given description if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.selectAllCheckBox, "field 'mSelectAllCheckBox' and method 'onSelectAll'");
        target.mSelectAllCheckBox = Utils.castView(view, R.id.selectAllCheckBox, "field 'mSelectAllCheckBox'", CheckBox.class);
        this.selectAllView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap does not toggle select-all twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAll();
            }
        });
        searchView = Utils.findRequiredView(source, R.id.search, "method 'onTextChanged'");
        // The watcher is kept in a field so unbind can remove the same instance.
        this.searchWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) searchView).addTextChangedListener(this.searchWatcher);
    }

    @Override
    public void unbind() {
        // target2 doubles as the bound marker: null means unbind already ran.
        CategoryFilterFragment target = this.target2;
        if (target != null) {
            this.target2 = null;
            target.mSelectAllCheckBox = null;
            this.selectAllView.setOnClickListener(null);
            this.selectAllView = null;
            ((TextView) this.searchView).removeTextChangedListener(this.searchWatcher);
            this.searchWatcher = null;
            this.searchView = null;

            // The parent unbinds last, after this class has released its own views.
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
