/*
 * Lists payouts as RecyclerView rows, using each Payout's isTitle flag to choose between a
 * category subtitle row and a key/value row. onCreateViewHolder inflates the layouts through
 * DataBindingUtil, and onBindViewHolder later recovers the binding from the holder's itemView, so
 * both must keep using data binding. Value rows join the payout description's value, symbol and
 * valueOn into one styled text, with missing parts shown as empty.
 */
package com.valririo.app.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.valririo.app.R;
import com.valririo.app.databinding.CategorySubTitleBinding;
import com.valririo.app.databinding.KeyValueBinding;
import com.valririo.app.networkapi.model.Payout;
import com.valririo.app.utilities.StringUtils;

import java.util.List;

public final class PayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two row types; getItemViewType returns only these two.
     */
    private final int titleViewType = 0;
    private final int itemViewType = 1;
    private final Context context;
    /**
     * Keeps the caller's list through an unchecked cast; this adapter only reads it.
     */
    private final List<Payout> payouts;
    /**
     * Last inflated bindings; onBindViewHolder fetches each row's own binding from its itemView
     * instead.
     */
    private KeyValueBinding payoutBinding;
    private CategorySubTitleBinding subtitleBinding;

    public PayoutAdapter(Context context, List<? extends Payout> payouts) {
        this.context = context;
        this.payouts = (List<Payout>) payouts;
    }

    @Override
    public int getItemViewType(int position) {
        return payouts.get(position).isTitle ? titleViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind writes the payout and its position to standard output.
        System.out.println("CashBackAdapter :: Payout -> " + payouts.get(position));
        System.out.println("CashBackAdapter :: POSTION -> " + position);

        if (getItemViewType(position) == titleViewType) {
            CategorySubTitleBinding subtitleBinding = DataBindingUtil.getBinding(holder.itemView);
            subtitleBinding.tvCategorySubTitle.setText(payouts.get(position).category);
        } else if (getItemViewType(position) == itemViewType) {
            // Example: value "5", symbol "%" and valueOn "order" give "5% / order" with only "5"
            // bold; with no payoutDescription the text is just " / ".
            KeyValueBinding payoutBinding = DataBindingUtil.getBinding(holder.itemView);
            // Bold value followed by its symbol and " / <valueOn>"
            CharSequence snippets = new Truss()
                    .appendSelective(payouts.get(position).payoutDescription != null && payouts.get(position).payoutDescription.value != null ? payouts.get(position).payoutDescription.value : "", new Snippety()
                            .textStyle(Snippety.TextStyle.BOLD))
                    .append(payouts.get(position).payoutDescription != null && payouts.get(position).payoutDescription.valueSymbol != null ? payouts.get(position).payoutDescription.valueSymbol : "")
                    .append(" / " + (payouts.get(position).payoutDescription != null && payouts.get(position).payoutDescription.valueOn != null ? payouts.get(position).payoutDescription.valueOn : ""))
                    .build();
            // The category key is parsed as HTML, with a null category shown as empty.
            payoutBinding.keyTextView.setText(StringUtils.fromHtmlCompat(payouts.get(position).category != null ? payouts.get(position).category : ""));
            payoutBinding.valueTextView.setText(snippets);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == titleViewType) {
            subtitleBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_category_payout_subtitle, viewGroup, false);
            return new SubtitleViewHolder(subtitleBinding.getRoot());
        } else if (viewType == itemViewType) {
            payoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_category_payout, viewGroup, false);
            return new PayoutViewHolder(payoutBinding.getRoot());
        } else {
            // Any other view type gets a holder around an empty View; getItemViewType here never
            // returns one.
            return new PayoutViewHolder(new View(context));
        }
    }

    @Override
    public int getItemCount() {
        return payouts.size();
    }


    /**
     * Both holders only wrap the row view; bindings are reached through DataBindingUtil.getBinding
     * on itemView.
     */
    public static final class PayoutViewHolder extends RecyclerView.ViewHolder {
        public PayoutViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public SubtitleViewHolder(View view) {
            super(view);
        }
    }
}
