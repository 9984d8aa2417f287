/*
 * Collects a store coupon card's ten inner views and its root CardView once with
 * ViewDataBinding.mapBindings. It passes the ten views to CouponItemBinding in that class's
 * parameter order and keeps the card itself. The root tag is then cleared and this binding is
 * registered on the root, and invalidateAll schedules a rebind. Because no variable or observable
 * field is bound, the rebind cycle is only setting and clearing mDirtyFlags under the instance
 * lock.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class StoreCouponCardBinding extends CouponItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids take slots 1 to 10; slot 0 is not listed and holds the root CardView read into
     * rootCard.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tempView, 1);
        sViewsWithIds.put(R.id.storeImage, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.moreTextView, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.cashbackTextView, 6);
        sViewsWithIds.put(R.id.shopNowButton, 7);
        sViewsWithIds.put(R.id.couponCodeLayout, 8);
        sViewsWithIds.put(R.id.couponTextView, 9);
        sViewsWithIds.put(R.id.shopNowImageView, 10);
    }

    /**
     * All bits set at start, so the binding is pending before its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    private final CardView rootCard;

    public StoreCouponCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // 11 slots: the root plus ten mapped views. A new id added above needs this size raised to
        // match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private StoreCouponCardBinding(final DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
        // The slots are passed in the order 6, 8, 9, 4, 7, 10, 2, 1, 3, 5 to match the parent's
        // parameters. The view with id view in slot 5 is cast to AppCompatImageView, and tempView
        // in slot 1 stays a plain View.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[6]
                , (TableRow) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[4]
                , (AppCompatButton) bindings[7]
                , (AppCompatImageView) bindings[10]
                , (DDImageView) bindings[2]
                , (View) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[5]
        );
        //initialize views
        this.rootCard = (CardView) bindings[0];
        // Clears the marker tag left on the card by the mapping pass; setRootTag then stores the
        // binding on root.
        this.rootCard.setTag(null);
        // set root tag for binding
        setRootTag(root);
        // rebind dirty flags
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets one dirty bit, then requests a rebind through the library, which later runs
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
