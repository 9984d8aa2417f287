/*
 * Binds an AppliedGiftItem row's code and amount text views into its AppliedGiftVH holder, and
 * routes taps on the remove view to the holder's onItemViewClick. The constructor does all the
 * lookups and wiring. unbind() clears the holder fields, detaches the click listener and drops its
 * references, and may run only once per binding.
 */
package com.valririo.app.cart.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class AppliedGiftItem$AppliedGiftVH_ViewBinding implements Unbinder {
    private AppliedGiftItem.AppliedGiftVH target;

    private View textViewRemove;

    public AppliedGiftItem$AppliedGiftVH_ViewBinding(final AppliedGiftItem.AppliedGiftVH target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the layout has no view with this id or the view
        // is not an AppCompatTextView.
        target.textViewCode = Utils.findRequiredViewAsType(source,
                R.id.textViewCode, "field 'textViewCode'", AppCompatTextView.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source,
                R.id.textViewAmount, "field 'textViewAmount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source,
                R.id.textViewRemove, "method 'onItemViewClick'");
        // The clicked view is kept only so that unbind() can detach its listener later.
        this.textViewRemove = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap removes one gift card, not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onItemViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppliedGiftItem.AppliedGiftVH target = this.target;
        // The first call sets target to null, so any repeat call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.textViewCode = null;
            target.textViewAmount = null;

            // Clearing the listener first means the row view no longer holds the anonymous
            // listener, and through it the old holder.
            this.textViewRemove.setOnClickListener(null);
            this.textViewRemove = null;
        }
    }
}
