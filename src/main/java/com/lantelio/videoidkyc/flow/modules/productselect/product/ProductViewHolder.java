package com.lantelio.videoidkyc.flow.modules.productselect.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lantelio.multiitemlistadapter.ViewHolder;
import com.lantelio.videoidkyc.R;

/**
 * Binds a ProductListItem to vikyc_item_product: icon, name and a clickable card.
 */
public class ProductViewHolder extends ViewHolder<ProductListItem> {

    static final int LAYOUT = R.layout.vikyc_item_product;

    public ProductViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final ProductListItem item, FragmentActivity activity) {
        ImageView iconIv = itemView.findViewById(R.id.productIconIv);
        // Throws if the icon id is not a drawable resource.
        iconIv.setImageDrawable(ContextCompat.getDrawable(activity, item.getProduct().getIconResId()));
        TextView nameTv = itemView.findViewById(R.id.productNameTv);
        nameTv.setText(item.getProduct().getName());
        View cardView = itemView.findViewById(R.id.parentCv);
        // The item's listener must implement ProductListItem.OnClickListener, or the call throws
        // ClassCastException on click. It is set again on every bind, so a reused view reports its
        // current item.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.getOnClickListener().onClick(item.getProduct());
            }
        });
    }
}
