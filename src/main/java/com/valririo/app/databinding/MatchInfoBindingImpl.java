/*
 * Concrete binding for the upcoming match layout, with no variables or expressions. The public
 * constructor asks mapBindings to collect six slots, the root plus five ids. The private
 * constructor casts them into UpcomingMatchBinding's fields and keeps the root ConstraintLayout
 * privately. The closing invalidateAll schedules one rebind, and executeBindings only clears
 * dirtyFlags, so the views keep whatever the layout XML set.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class MatchInfoBindingImpl extends UpcomingMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slot numbers must be unique and below the count given to mapBindings; here 1 to 5 fit
        // the count of 6.
        viewIds.put(R.id.dateTimeTextView, 1);
        viewIds.put(R.id.tempView, 2);
        viewIds.put(R.id.teamOneTextView, 3);
        viewIds.put(R.id.versusTextView, 4);
        viewIds.put(R.id.teamTwoTextView, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public MatchInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private MatchInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in the order 1, 3, 5, 2, 4. Slot 2 is tempView and is cast to
        // Space, so changing that view's type in the layout breaks this cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.legacy.widget.Space) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
