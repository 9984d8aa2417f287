/*
 * Binds an offer card layout of twenty-four id-bearing views beneath a card root, with no
 * variables, no includes and no observed fields. The constructor maps twenty-five slots, hands
 * twenty-four of them to the superclass in the order its parameters expect, keeps the card root
 * itself and calls invalidateAll. The only state is mDirtyFlags: invalidateAll sets 0x1,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view. Code
 * that uses this card reaches the views through the superclass fields.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.valririo.app.R;

public class OfferCardBindingImpl extends GiftCardItemBinding4 {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final com.google.android.material.card.MaterialCardView cardView;

    static {
        // There are no included layouts, so mapBindings only has ids and tags to resolve.
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 24. Slot 0 is the card root, which has no entry here.
        viewsWithIds.put(R.id.labelValueTextView, 1);
        viewsWithIds.put(R.id.valueTextView, 2);
        viewsWithIds.put(R.id.bonusImageView, 3);
        viewsWithIds.put(R.id.type, 4);
        viewsWithIds.put(R.id.menuIcon, 5);
        viewsWithIds.put(R.id.offerCountTextView, 6);
        viewsWithIds.put(R.id.offerCountImageView, 7);
        viewsWithIds.put(R.id.offerLayout, 8);
        viewsWithIds.put(R.id.tableRow, 9);
        viewsWithIds.put(R.id.cashback, 10);
        viewsWithIds.put(R.id.discountPercent, 11);
        viewsWithIds.put(R.id.effectivePrice, 12);
        viewsWithIds.put(R.id.effectivePriceTextView, 13);
        viewsWithIds.put(R.id.validity, 14);
        viewsWithIds.put(R.id.validityTextView, 15);
        viewsWithIds.put(R.id.view, 16);
        viewsWithIds.put(R.id.userImageView, 17);
        viewsWithIds.put(R.id.txtGiftCardSoldCount, 18);
        viewsWithIds.put(R.id.badgeImageView, 19);
        viewsWithIds.put(R.id.frameLayout, 20);
        viewsWithIds.put(R.id.addButton, 21);
        viewsWithIds.put(R.id.quantityView, 22);
        viewsWithIds.put(R.id.dottedDivider, 23);
        viewsWithIds.put(R.id.offerDetails, 24);
    }
    private long mDirtyFlags = -1L;

    public OfferCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 covers slot 0 for the root plus the 24 id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }
    private OfferCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // There are zero observed local fields, which is why onFieldChange has no case to handle.
        // The arguments are not in slot order: each cast picks the slot the matching superclass
        // parameter expects, so slot 21 comes first.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[21]
                , (com.valririo.app.customview.image.CircleImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.FrameLayout) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (android.widget.LinearLayout) bindings[8]
                , (com.valririo.app.customview.QuantityView) bindings[22]
                , (android.widget.TableRow) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (com.valririo.app.customview.image.CircleImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[16]
                );
        // The root is kept here rather than passed up. Its mapping tag is cleared, and setRootTag
        // then stores the binding on it.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change is declined and none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so the whole pass is resetting the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
