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

/**
 * Rows are either section titles or key/value payout lines, chosen per entry by isTitle. View type
 * 0 is a title and 1 is an item.
 */
public final class PayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int titleViewType = 0;
    private final int itemViewType = 1;
    private final Context context;
    private final List<Payout> payouts;
    private KeyValueBinding payoutBinding;
    private CategorySubTitleBinding subtitleBinding;

    public PayoutAdapter(Context context, List<? extends Payout> payouts) {
        this.context = context;
        // The caller's list is held directly. Later changes to it must be followed by a notify
        // call before the rows reflect them.
        this.payouts = (List<Payout>) payouts;
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 or 1 is ever returned. A null entry at this position throws here.
        return payouts.get(position).isTitle ? titleViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i10) {
        System.out.println("CashBackAdapter :: Payout -> " + payouts.get(i10));
        System.out.println("CashBackAdapter :: POSTION -> " + i10);

        if (getItemViewType(i10) == titleViewType) {
            CategorySubTitleBinding subtitleBinding = DataBindingUtil.getBinding(d0Var.itemView);
            subtitleBinding.tvCategorySubTitle.setText(payouts.get(i10).category);
        } else if (getItemViewType(i10) == itemViewType) {
            KeyValueBinding payoutBinding = DataBindingUtil.getBinding(d0Var.itemView);
            // Bold value followed by its symbol and " / <valueOn>"
            CharSequence snippets = new Truss()
                    .appendSelective(payouts.get(i10).payoutDescription != null && payouts.get(i10).payoutDescription.value != null ? payouts.get(i10).payoutDescription.value : "", new Snippety()
                            .textStyle(Snippety.TextStyle.BOLD))
                    .append(payouts.get(i10).payoutDescription != null && payouts.get(i10).payoutDescription.valueSymbol != null ? payouts.get(i10).payoutDescription.valueSymbol : "")
                    .append(" / " + (payouts.get(i10).payoutDescription != null && payouts.get(i10).payoutDescription.valueOn != null ? payouts.get(i10).payoutDescription.valueOn : ""))
                    .build();
            // The category may carry HTML markup. A null category shows as empty text.
            payoutBinding.keyTextView.setText(StringUtils.fromHtmlCompat(payouts.get(i10).category != null ? payouts.get(i10).category : ""));
            // With value "5", symbol "%" and valueOn "order", this reads "5% / order" with only
            // "5" in bold. Null parts become empty, leaving e.g. "5% / ".
            payoutBinding.valueTextView.setText(snippets);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        if (i10 == titleViewType) {
            subtitleBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_category_payout_subtitle, viewGroup, false);
            return new SubtitleViewHolder(subtitleBinding.getRoot());
        } else if (i10 == itemViewType) {
            payoutBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_category_payout, viewGroup, false);
            return new PayoutViewHolder(payoutBinding.getRoot());
        } else {
            // Only reached for a view type other than 0 or 1, which getItemViewType never returns.
            return new PayoutViewHolder(new View(context));
        }
    }

    @Override
    public int getItemCount() {
        return payouts.size();
    }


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
