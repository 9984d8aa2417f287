/*
 * Binds a card layout with two parallel sets of prediction views (trophies, teams, winner, store,
 * cashback, terms and a buy button), the second set suffixed 2. The public constructor walks the
 * inflated tree once with mapBindings, collecting each view listed in sViewsWithIds into an array,
 * and the private constructor casts each slot for the parent. No variables or observable fields
 * are used; the dirty-flag methods only track a pending rebind, which executeBindings clears.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class PredictionWinBinding extends IplCampaignWinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array; slot 0 is kept for the root, so these
        // ids fill slots 1 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trophyOneImageView, 1);
        sViewsWithIds.put(R.id.congratulations, 2);
        sViewsWithIds.put(R.id.predictionTextView, 3);
        sViewsWithIds.put(R.id.trophyTwoImageView, 4);
        sViewsWithIds.put(R.id.dateTimeTextView, 5);
        sViewsWithIds.put(R.id.teamOneTextView, 6);
        sViewsWithIds.put(R.id.versusTextView, 7);
        sViewsWithIds.put(R.id.teamTwoTextView, 8);
        sViewsWithIds.put(R.id.winnerTextView, 9);
        sViewsWithIds.put(R.id.storeImageView, 10);
        sViewsWithIds.put(R.id.cashbackTextView, 11);
        sViewsWithIds.put(R.id.termsTextView, 12);
        sViewsWithIds.put(R.id.buyNowButton, 13);
        sViewsWithIds.put(R.id.llMatch2, 14);
        sViewsWithIds.put(R.id.trophyThreeImageView, 15);
        sViewsWithIds.put(R.id.congratulations2, 16);
        sViewsWithIds.put(R.id.prediction2TextView, 17);
        sViewsWithIds.put(R.id.trophyFourImageView, 18);
        sViewsWithIds.put(R.id.dateTime2TextView, 19);
        sViewsWithIds.put(R.id.teamThreeTextView, 20);
        sViewsWithIds.put(R.id.versus2TextView, 21);
        sViewsWithIds.put(R.id.teamFourTextView, 22);
        sViewsWithIds.put(R.id.winner2TextView, 23);
        sViewsWithIds.put(R.id.store2ImageView, 24);
        sViewsWithIds.put(R.id.cashback2TextView, 25);
        sViewsWithIds.put(R.id.terms2TextView, 26);
        sViewsWithIds.put(R.id.buyNowButton2, 27);
    }

    public PredictionWinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 28 slots: the root at index 0 plus the 27 mapped ids, with buyNowButton2 at the
        // highest index, 27.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private PredictionWinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the parent constructor by position; for example buyNowButton is mapped
        // to slot 13 above, so bindings[13] is cast to MaterialButton and passed first. A cast
        // throws ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[13]
                , (MaterialButton) bindings[27]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[5]
                , (LinearLayout) bindings[14]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[24]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[12]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[9]
        );
        // Slot 0 holds the root, which is a CardView in this layout.
        mboundView0 = (CardView) bindings[0];
        // Clears the plain tag read during mapping before setRootTag links the root to this
        // binding for later lookup.
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1, so a read before invalidateAll also reports pending; once
            // executeBindings writes 0 this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so every change notification is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view values are set because this binding declares no
            // variables.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
