/*
 * Binds a sign-up form of text fields, buttons and one included button row, with no data
 * expressions of its own. The constructor maps fifteen view slots, passes the form views and the
 * included LoginButtonsBinding to the superclass, keeps the two container views, and finishes with
 * invalidateAll. mDirtyFlags holds 0x2 after a full invalidation and gains 0x1 when the included
 * binding reports a change. executeBindings clears the flags and runs the include's pending
 * bindings, and hasPendingBindings also asks the include, so the form stays pending while its
 * child is.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class LoginFormBindingImpl extends SignUpFragmentBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * The scroll and constraint containers are slots 0 and 1. They have no entry in viewsWithIds
     * and are reached only by their slot.
     */
    private final androidx.core.widget.NestedScrollView scrollView;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    static {
        includes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside slot 1 (the constraint container), and its binding is stored in
        // slot 2.
        includes.setIncludes(1, new String[] {"layout_login_buttons"},
                new int[] {2}, new int[] {R.layout.layout_login_buttons});
        viewsWithIds = new SparseIntArray();
        // Form views land in slots 3 to 14. The superclass constructor receives them by these slot
        // numbers, not in this order.
        viewsWithIds.put(R.id.card_view, 3);
        viewsWithIds.put(R.id.nameTextInputLayout, 4);
        viewsWithIds.put(R.id.nameInputEditText, 5);
        viewsWithIds.put(R.id.emailTextInputLayout, 6);
        viewsWithIds.put(R.id.emailInputEditText, 7);
        viewsWithIds.put(R.id.passwordTextInputLayout, 8);
        viewsWithIds.put(R.id.passwordEditText, 9);
        viewsWithIds.put(R.id.referralCodeTextInputLayout, 10);
        viewsWithIds.put(R.id.referralInputEditText, 11);
        viewsWithIds.put(R.id.signUpButton, 12);
        viewsWithIds.put(R.id.textSkip, 13);
        viewsWithIds.put(R.id.textViewOr, 14);
    }
    private long mDirtyFlags = -1L;

    public LoginFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private LoginFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: slot 0, the included button row, which onFieldChange
        // handles as case 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (LoginButtonsBinding) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                );
        // Registering the child routes changes in the button row back through onFieldChange and
        // makes its rebinds follow this one.
        setContainedBinding(loginButtons);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the mapping tag on each container. setRootTag then stores this binding on the
        // root.
        this.scrollView.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 marks a full invalidation. The included row is invalidated as well, so both redraw
        // on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        loginButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean form still reports pending work when the button row has some.
        if (loginButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginButtonLayout((LoginButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginButtonLayout(LoginButtonsBinding LoginButtonLayout, int fieldId) {
        // Only a whole-binding change sets 0x1. Other field ids return false and cause no rebind.
        if (fieldId == com.valririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits carry no expressions here, so the pass only resets them and forwards itself to
        // the include.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loginButtons);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
