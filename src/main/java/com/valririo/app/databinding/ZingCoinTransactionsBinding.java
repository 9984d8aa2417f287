/*
 * Binds a coin-earnings screen to the fields of ZingCoinEarningBinding. The screen has a header
 * with lifetime and balance figures, a transaction row with a back control, title and spinner, and
 * a transaction list with empty and end messages. A static table maps twenty view ids to slots 1
 * to 20, and mapBindings fills a 21-entry array from the inflated root. The constructor casts each
 * slot to its expected type and keeps the root ConstraintLayout privately. As nothing is bound by
 * expression, the dirty flag only marks that a rebind was requested.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class ZingCoinTransactionsBinding extends ZingCoinEarningBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is reserved for the root, so the twenty ids occupy 1 to 20. Adding an id means using
     * 21 and raising the mapBindings count to match.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.clHeader, 1);
        viewsWithIds.put(R.id.ivBanner, 2);
        viewsWithIds.put(R.id.viewTopExtra, 3);
        viewsWithIds.put(R.id.ivHalfCircle, 4);
        viewsWithIds.put(R.id.cvEarning, 5);
        viewsWithIds.put(R.id.ivZingCoin, 6);
        viewsWithIds.put(R.id.llLifetimeEarning, 7);
        viewsWithIds.put(R.id.tvLifetimeEarning, 8);
        viewsWithIds.put(R.id.tvLifetimeEarningLabel, 9);
        viewsWithIds.put(R.id.cardBalance, 10);
        viewsWithIds.put(R.id.tvBalanceEarning, 11);
        viewsWithIds.put(R.id.tvBalanceEarningLabel, 12);
        viewsWithIds.put(R.id.trTransaction, 13);
        viewsWithIds.put(R.id.ivBack, 14);
        viewsWithIds.put(R.id.tvTransactions, 15);
        viewsWithIds.put(R.id.spTitle, 16);
        viewsWithIds.put(R.id.rlTransaction, 17);
        viewsWithIds.put(R.id.rcvZingCoinTransaction, 18);
        viewsWithIds.put(R.id.tvNoTransaction, 19);
        viewsWithIds.put(R.id.tvThatsAll, 20);
    }

    // views
    private final ConstraintLayout rootLayout;

    public ZingCoinTransactionsBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: twenty mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }
    private ZingCoinTransactionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. cardBalance at slot 10
        // is first and viewTopExtra at slot 3 is last. Several slots use framework types, such as
        // the Spinner at 16, the TableRow at 13 and the RelativeLayout at 17, so the inflated
        // layout must use those exact classes or the casts throw.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.TableRow) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root after it has been placed in slot 0.
        this.rootLayout.setTag(null);

        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Runs last so the first scheduled rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no object is observed and nothing triggers a rebind from
        // here.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is touched.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable while storing nothing.
        return true;
    }
}
