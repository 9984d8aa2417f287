/*
 * Turns a bulk-order screen into typed view references: buttons, name, company, email,
 * country-code and mobile inputs, images, and an included FAQ layout. It also keeps the dirty
 * flags that decide when a rebind pass runs. The public constructor has mapBindings walk the root
 * once and fill a 29-slot array. The private constructor casts each slot and passes it to the
 * superclass, then calls invalidateAll to mark everything dirty and ask for a rebind. Outer state
 * lives in mDirtyFlags, guarded by this object's monitor. The FAQ include keeps its own state, so
 * executeBindings, hasPendingBindings and invalidateAll all forward to it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class BulkOrderBinding2 extends BulkOrderBinding  {

    /**
     * Tells mapBindings that the view in slot 1 contains the layout_faqs include and that the
     * include's binding belongs in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Lets mapBindings find views by id instead of by binding tag; every slot from 3 to 28 is
     * filled through this map.
     */
    private static final SparseIntArray viewsWithIds;
    // views
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;
    static {
        // Sized 29, the same slot count passed to mapBindings, so include and id slots share one
        // index space.
        INCLUDES = new ViewDataBinding.IncludedLayouts(29);
        INCLUDES.setIncludes(1,
                new String[]{"layout_faqs"},
                new int[]{2},
                new int[]{R.layout.layout_faqs});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btnAddMoney, 3);
        viewsWithIds.put(R.id.btnRegisterCard, 4);
        viewsWithIds.put(R.id.ivKyc, 5);
        viewsWithIds.put(R.id.btnBuyNowGiftCard, 6);
        viewsWithIds.put(R.id.btnRegisterCard2, 7);
        viewsWithIds.put(R.id.ivGifts, 8);
        viewsWithIds.put(R.id.btnBuyNow, 9);
        viewsWithIds.put(R.id.llBulkOrder, 10);
        viewsWithIds.put(R.id.llBulkOrderEnquiry, 11);
        viewsWithIds.put(R.id.nameTextInputLayout, 12);
        viewsWithIds.put(R.id.etName, 13);
        viewsWithIds.put(R.id.companyTextInputLayout, 14);
        viewsWithIds.put(R.id.etCompanyName, 15);
        viewsWithIds.put(R.id.emailTextInputLayout, 16);
        viewsWithIds.put(R.id.etEmail, 17);
        viewsWithIds.put(R.id.countryCodeTextInputLayout, 18);
        viewsWithIds.put(R.id.etCountryCode, 19);
        viewsWithIds.put(R.id.mobileTextInputLayout, 20);
        viewsWithIds.put(R.id.etMobile, 21);
        viewsWithIds.put(R.id.btnEnquireNow, 22);
        viewsWithIds.put(R.id.txtEnquireThankYou, 23);
        viewsWithIds.put(R.id.btnBuyNow2, 24);
        viewsWithIds.put(R.id.cardFaq, 25);
        viewsWithIds.put(R.id.tvFaq, 26);
        viewsWithIds.put(R.id.ivFaqsArrow, 27);
        viewsWithIds.put(R.id.btnTerms, 28);
    }

    /**
     * Slot 0 is the root NestedScrollView and slot 1 the LinearLayout that hosts the include.
     */
    public BulkOrderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, INCLUDES, viewsWithIds));
    }
    private BulkOrderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, with one observed field: the FAQ include, known as local
        // id 0 in onFieldChange. Arguments follow the superclass parameter order, not slot order:
        // btnAddMoney (slot 3) is first, btnBuyNow (slot 9) second and btnBuyNow2 (slot 24) third.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[24]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[22]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputEditText) bindings[15]
                , (com.google.android.material.textfield.TextInputEditText) bindings[19]
                , (com.google.android.material.textfield.TextInputEditText) bindings[17]
                , (com.google.android.material.textfield.TextInputEditText) bindings[21]
                , (com.google.android.material.textfield.TextInputEditText) bindings[13]
                , (com.valririo.app.databinding.FaqsBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        );
        // Makes this binding the container of the FAQ binding, so the include's rebind requests go
        // through the outer binding.
        setContainedBinding(inLayoutFaq);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.nestedScrollView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs only after super has set inLayoutFaq, because invalidateAll calls into that field.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs. A change flagged while the
            // include is running therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0L;
        }
        // Has no expressions of its own to evaluate; the pass only runs the FAQ include's pending
        // bindings.
        ViewDataBinding.executeBindingsOn(this.inLayoutFaq);

    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's flags are nonzero or the include still has work.
        // Right after executeBindings sets the flags to 0, the answer depends on inLayoutFaq
        // alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.inLayoutFaq.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and bit 0x1 a change in the include. Example:
            // invalidateAll gives 2, a later include change ORs in 1 to give 3, and
            // executeBindings resets it to 0.
            mDirtyFlags = 2L;
        }
        // Invalidates the include as well, so a full refresh also reaches its views.
        inLayoutFaq.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the FAQ include; any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFaqsLayout((com.valririo.app.databinding.FaqsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaqsLayout(com.valririo.app.databinding.FaqsBinding InLayoutFaq, int fieldId) {
        // Only field id 0 sets the include bit and returns true; any other id leaves the flags
        // alone and returns false.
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
        // Accepts any variable id and value and stores nothing; this class has no variable fields.
        return true;
    }
}
