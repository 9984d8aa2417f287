/*
 * Binds the gift card item layout to the view fields of LayoutMyListingItemBinding. The public
 * constructor has mapBindings fill a 30-slot array, with slot 0 holding the CardView root and
 * slots 1 to 29 holding the ids listed in sViewsWithIds. The private constructor casts each slot
 * into the parent's constructor arguments. There are no variables or observed fields, so the
 * binding cycle only toggles one dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.valririo.app.databinding;

import android.view.View;

public class GiftCardItemBindingImpl extends LayoutMyListingItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no slot holds a child binding.
        sIncludes = null;
        // Each id maps to a fixed slot, and these numbers must match the indexes read in the
        // private constructor. For example, deleteGiftCardImg is put at 14 and read back as
        // bindings[14].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valririo.app.R.id.storeImg, 1);
        sViewsWithIds.put(com.valririo.app.R.id.storeNameText, 2);
        sViewsWithIds.put(com.valririo.app.R.id.status, 3);
        sViewsWithIds.put(com.valririo.app.R.id.type, 4);
        sViewsWithIds.put(com.valririo.app.R.id.tableRow2, 5);
        sViewsWithIds.put(com.valririo.app.R.id.value, 6);
        sViewsWithIds.put(com.valririo.app.R.id.valueTextView, 7);
        sViewsWithIds.put(com.valririo.app.R.id.sellingPrice, 8);
        sViewsWithIds.put(com.valririo.app.R.id.sellingPriceTextView, 9);
        sViewsWithIds.put(com.valririo.app.R.id.sellingDate, 10);
        sViewsWithIds.put(com.valririo.app.R.id.sellingDateTextView, 11);
        sViewsWithIds.put(com.valririo.app.R.id.view, 12);
        sViewsWithIds.put(com.valririo.app.R.id.editGiftCardImg, 13);
        sViewsWithIds.put(com.valririo.app.R.id.deleteGiftCardImg, 14);
        sViewsWithIds.put(com.valririo.app.R.id.spacer, 15);
        sViewsWithIds.put(com.valririo.app.R.id.toggleView, 16);
        sViewsWithIds.put(com.valririo.app.R.id.moreTextView, 17);
        sViewsWithIds.put(com.valririo.app.R.id.moreImageView, 18);
        sViewsWithIds.put(com.valririo.app.R.id.bottomLayout, 19);
        sViewsWithIds.put(com.valririo.app.R.id.view1, 20);
        sViewsWithIds.put(com.valririo.app.R.id.listingIdTextView, 21);
        sViewsWithIds.put(com.valririo.app.R.id.cardWrapper, 22);
        sViewsWithIds.put(com.valririo.app.R.id.cardNumberTextView, 23);
        sViewsWithIds.put(com.valririo.app.R.id.pinWrapper, 24);
        sViewsWithIds.put(com.valririo.app.R.id.pinTextView, 25);
        sViewsWithIds.put(com.valririo.app.R.id.expiryWrapper, 26);
        sViewsWithIds.put(com.valririo.app.R.id.expiryTextView, 27);
        sViewsWithIds.put(com.valririo.app.R.id.earningWrapper, 28);
        sViewsWithIds.put(com.valririo.app.R.id.earningTextView, 29);
    }
    // views
    private final androidx.cardview.widget.CardView cardView;
    // variables
    private long mDirtyFlags = -1L;
    public GiftCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 is the root slot plus the 29 id slots above, so the count must cover the highest
        // index, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private GiftCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed, which is why onFieldChange returns
        // false. Arguments follow the parent constructor's parameter list, not slot order, so
        // bindings[19] (bottomLayout) comes first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.Space) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TableRow) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[20]
            );
        // The root CardView comes from slot 0 and is held here rather than passed to the parent.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. No view is written, because this binding
            // holds no variables.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used, so any non-zero value means a rebind is pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so every change report is
        // ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are held. Every id is accepted and true is returned without storing
        // anything.
        return true;
    }
}
