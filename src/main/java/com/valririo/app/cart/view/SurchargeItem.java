/*
 * Shows one surcharge row inside the cart line's surcharge dialog: a title, a percentage, and a
 * note card for a zero surcharge. The percentage arrives as a string and is checked by parsing it.
 * Only a value that parses is shown, and a value of zero also reveals the note card. The holder
 * keeps a SurchargeBinding2, and every view lookup goes through it behind null checks.
 */
package com.valririo.app.cart.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.SurchargeBinding2;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import java.util.List;

public final class SurchargeItem extends BaseRecyclerItem2<SurchargeItem.SurchargeVH> {

    private final String title;
    /**
     * Kept as the raw string from the surcharge JSON and parsed again on each bind.
     */
    private String percentage;
    private final String note;

    public SurchargeItem(
            Context context,
            String surchargeTitle,
            String surchargePercentage,
            String surchargeNote
    ) {
        super(context);
        this.title = surchargeTitle;
        this.percentage = surchargePercentage;
        this.note = surchargeNote;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_surcharge;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter,
            SurchargeVH holder, int position, List<Object> payloads) {
        TextView surchargeTypeText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                .surchargeTypeText : null;
        if (surchargeTypeText != null) surchargeTypeText.setText(this.title);

        // Parsing comes first, so a non-numeric value such as "abc" sets no amount text and no
        // card. It only prints the stack trace.
        try {
            double value = Double.parseDouble(this.percentage);
            TextView surchargeAmountText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .surchargeAmountText : null;
            // The raw string is shown, not the parsed number, so "2.50" appears as "2.50%".
            if (surchargeAmountText != null) surchargeAmountText.setText(this.percentage + '%');

            // Only a value that parses to zero shows the card with the note. This method never
            // sets the card back to GONE.
            if (value == 0.0) {
                View saveSurchargeCard = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                        .saveSurchargeCard : null;
                if (saveSurchargeCard != null) saveSurchargeCard.setVisibility(View.VISIBLE);

                TextView saveSurchargeText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                        .saveSurchargeText : null;
                if (saveSurchargeText != null) saveSurchargeText.setText(note != null ? note : "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SurchargeVH createViewHolder(View view,
            eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new SurchargeVH(view, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    /**
     * Holds SurchargeBinding2, bound once when the holder is created. bindViewHolder reads every
     * view through getBinding().
     */
    public static final class SurchargeVH extends BaseViewHolder {
        private final SurchargeBinding2 binding;
        private final View view;
        private final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter;

        public final SurchargeBinding2 getBinding() {
            return binding;
        }

        public SurchargeVH(View view,
                eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
            this.adapter = adapter;
            binding = SurchargeBinding2.bind(view);
        }
    }
}
