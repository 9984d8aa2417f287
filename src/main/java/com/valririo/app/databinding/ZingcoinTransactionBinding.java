/*
 * Shows one coin transaction in a card. The title, description and coin amount are copied from a
 * ZingcoinTransaction model, and whether the transaction type is credit decides the arrow
 * visibility and the colors. setTransaction stores the model, marks the binding dirty and requests
 * a rebind. executeBindings copies and clears the flags under the instance lock, reads the model
 * once and writes all bound views together. Fields inside the model are not observed, so edits to
 * the same object appear only when another pass runs, such as after setTransaction or
 * invalidateAll().
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.ZingcoinTransaction;

/**
 * Bit 0x1 is set when the model changes and bit 0x2 by invalidateAll(), and executeBindings() acts when either is set (mask
 * 0x3). Bits 0x4 to 0x200 are only set on a local copy inside executeBindings().
 */
public class ZingcoinTransactionBinding extends ZingcoinTransactionItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Ids start at 8 because slots 0 to 7 hold the eight views whose tags the constructor
        // clears; 16 is the last, so mapBindings uses 17 slots.
        viewsWithIds.put(R.id.barrierAmount, 8);
        viewsWithIds.put(R.id.ivDashedLine, 9);
        viewsWithIds.put(R.id.tvCashbackInfo, 10);
        viewsWithIds.put(R.id.trCouponCode, 11);
        viewsWithIds.put(R.id.tvCouponCode, 12);
        viewsWithIds.put(R.id.ivCopyButton, 13);
        viewsWithIds.put(R.id.btnBuyNow, 14);
        viewsWithIds.put(R.id.tvDetails, 15);
        viewsWithIds.put(R.id.tvExpiry, 16);
    }

    public ZingcoinTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private ZingcoinTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Barrier) bindings[8]
                , (MaterialButton) bindings[14]
                , (MaterialCardView) bindings[0]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[5]
                , (TableRow) bindings[11]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[7]
        );
        // Tags are cleared on the card and on every view executeBindings() writes from the model.
        this.cvItemView.setTag(null);
        this.ivCreditArrow.setTag(null);
        this.ivDebitArrow.setTag(null);
        // Slot 1 is not handed to the parent, so this class keeps the inner root, whose background
        // executeBindings() sets.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tvAmount.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        this.tvZingcoins.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * The field is written before the flag, and executeBindings() reads the field when it runs, so
     * several calls before one pass result in a single pass that uses the last model.
     */
    @Override
    public void setTransaction(ZingcoinTransaction transactionModel) {
        this.transaction = transactionModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        // notify observers that the model property changed
        this.notifyPropertyChanged(5);
        // Schedules the pass that applies the new model.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, replacing any pending 0x1; both bits fall inside the 0x3 mask
            // that executeBindings() tests, so either one forces a full write.
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so changes inside the model object are never routed
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long _swTemDirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setTransaction during the pass
        // sets fresh bits and schedules another pass.
        synchronized (this) {
            _swTemDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once so that all views in this pass come from the same object.
        ZingcoinTransaction transactionModel = this.transaction;
        int transactionModelIsCreditViewGONEViewVISIBLE = 0;
        int transactionModelIsCreditViewVISIBLEViewGONE = 0;
        java.lang.String amount = null;
        java.lang.Integer transactionModelGetCoins = null;
        java.lang.String transactionType = null;
        java.lang.String description = null;
        java.lang.String title = null;
        boolean transactionModelIsCredit = false;
        int viewColorInt = 0;
        int textColor = 0;
        long flag = 0;

        flag = _swTemDirtyFlags & 0x3L;
        if (flag != 0) {

            // With a null model every value stays null and credit stays false, so the views show
            // empty texts, the debit arrow and the red background.
            if (transactionModel != null) {
                // read transactionModel.coins
                transactionModelGetCoins = transactionModel.getZingCoin();
                // read transactionModel.type
                transactionType = transactionModel.getTransactionType();
                // read transactionModel.description
                description = transactionModel.getDescription();
                // read transactionModel.title
                title = transactionModel.getTitle();
            }

            if (transactionModelGetCoins != null) {
                // For example, 150 coins become the text "150"; null coins leave amount null and
                // tvAmount empty.
                amount = transactionModelGetCoins.toString();
            }
            // Case is ignored, so "credit" and "CREDIT" both count as credit; a null type or any
            // other value, such as "Debit", is treated as debit.
            if (transactionType != null) {
                // read transactionModel.type.equalsIgnoreCase("Credit")
                transactionModelIsCredit = transactionType.equalsIgnoreCase("Credit");
            }
            if (flag != 0) {
                if (transactionModelIsCredit) {
                    _swTemDirtyFlags |= 0x8L;
                    _swTemDirtyFlags |= 0x20L;
                    _swTemDirtyFlags |= 0x80L;
                    _swTemDirtyFlags |= 0x200L;
                } else {
                    _swTemDirtyFlags |= 0x4L;
                    _swTemDirtyFlags |= 0x10L;
                    _swTemDirtyFlags |= 0x40L;
                    _swTemDirtyFlags |= 0x100L;
                }
            }

            // read transactionModelIsCredit ? color_light_green : color_card_red
            viewColorInt = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), transactionModelIsCredit ? R.color.color_light_green : R.color.color_card_red);
            // read transactionModelIsCredit ? View.VISIBLE : View.GONE
            transactionModelIsCreditViewVISIBLEViewGONE = (transactionModelIsCredit) ? android.view.View.VISIBLE : android.view.View.GONE;
            // read transactionModelIsCredit ? View.GONE : View.VISIBLE
            transactionModelIsCreditViewGONEViewVISIBLE = (transactionModelIsCredit) ? android.view.View.GONE : android.view.View.VISIBLE;
            // read transactionModelIsCredit ? color_green_light : failure_status
            textColor = (transactionModelIsCredit) ? getRoot().getContext().getColor(R.color.color_green_light) : getRoot().getContext().getColor(R.color.failure_status);
        }
        // batch finished
        if ((_swTemDirtyFlags & 0x3L) != 0) {
            // Exactly one arrow is visible: credit shows ivCreditArrow and debit shows
            // ivDebitArrow, and the hidden arrow is GONE, so it takes no space.
            this.ivCreditArrow.setVisibility(transactionModelIsCreditViewVISIBLEViewGONE);
            this.ivDebitArrow.setVisibility(transactionModelIsCreditViewGONEViewVISIBLE);
            // The color int is wrapped in a ColorDrawable, which replaces whatever background
            // rootLayout had before.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewColorInt));
            // This adapter skips the update when the text is unchanged, whereas tvDescription
            // below is set directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, amount);
            this.tvAmount.setTextColor(textColor);
            this.tvDescription.setText(description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            // Uses the same credit-based color as tvAmount.
            this.tvZingcoins.setTextColor(textColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the model can be supplied only through setTransaction,
        // not through setVariable.
        return false;
    }
}
