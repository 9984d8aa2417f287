/*
 * Maps a login form onto typed fields: a card with email and password inputs and their layouts, a
 * login button, a forgot-password text, a skip button, an or-label and an included login-buttons
 * layout. mapBindings fills 12 slots. Slot 0 is the NestedScrollView root, slot 1 the
 * ConstraintLayout that hosts the include, and slot 2 the include's binding. Outer state is one
 * dirty-flag word under this object's monitor. The included binding keeps its own state, so
 * executeBindings, hasPendingBindings and invalidateAll forward to it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class LoginBinding extends LoginFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Kept as a field because the root view is not among the superclass parameters.
     */
    private final NestedScrollView scrollView;
    // runtime
    private long mDirtyFlags = -1;
    static {
        // Sized 12 to match the slot count, with the include placed inside the view at slot 1 and
        // its binding stored at slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1,
                new String[]{"layout_login_buttons"},
                new int[]{2},
                new int[]{R.layout.layout_login_buttons});
        // Mapped ids start at slot 3 because slots 0 to 2 go to the two root views and the
        // include.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_view, 3);
        viewsWithIds.put(R.id.emailTextInputLayout, 4);
        viewsWithIds.put(R.id.emailEditText, 5);
        viewsWithIds.put(R.id.passwordTextInputLayout, 6);
        viewsWithIds.put(R.id.passwordEditText, 7);
        viewsWithIds.put(R.id.email_login_button, 8);
        viewsWithIds.put(R.id.forgetPasswordTextView, 9);
        viewsWithIds.put(R.id.textSkip, 10);
        viewsWithIds.put(R.id.textViewOr, 11);
    }

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, viewsWithIds));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0 for loginButtonLayout, which onFieldChange
        // routes. The superclass order is not slot order: card_view (slot 3) is first and the
        // include binding (slot 2) sixth.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (com.valririo.app.databinding.LoginButtonsBinding) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        // Makes this binding the container of the login buttons binding, so its rebind requests go
        // through this binding.
        setContainedBinding(loginButtonLayout);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Clears the tags on both top views, then registers this binding on root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last because it calls loginButtonLayout, which super has just set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so a change flagged
            // meanwhile is kept for the next pass.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.loginButtonLayout);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After this binding's flags are cleared, pending work can still come from the include
        // alone.
        if (this.loginButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means a full refresh and bit 0x1 an include change. For example, 2 followed
            // by an include change gives 3, and executeBindings resets it to 0.
            mDirtyFlags = 2L;
        }
        loginButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the login buttons include; other ids report no change.
                return onChangeLoginButtonLayout((com.valririo.app.databinding.LoginButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginButtonLayout(com.valririo.app.databinding.LoginButtonsBinding LoginButtonLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
