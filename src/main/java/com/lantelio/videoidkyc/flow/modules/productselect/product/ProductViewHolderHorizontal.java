/*
 * Binds a horizontal product row. It shows the icon, name and description of the item's Product,
 * and a click on the card forwards that Product to the item's listener. LAYOUT is the layout that
 * ListItemTypeFactory returns for view type 1.
 */
package com.lantelio.videoidkyc.flow.modules.productselect.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lantelio.multiitemlistadapter.ViewHolder;
import com.lantelio.videoidkyc.R;

public class ProductViewHolderHorizontal extends ViewHolder<ProductListItemHorizontal> {

    static final int LAYOUT = R.layout.vikyc_item_product_horizontal;

    public ProductViewHolderHorizontal(View view) {
        super(view);
    }

    @Override
    public void bind(final ProductListItemHorizontal item, FragmentActivity activity) {
        ImageView iconIv = itemView.findViewById(R.id.productIconIv);
        // ContextCompat.getDrawable throws Resources.NotFoundException when the icon id is not a
        // drawable resource, for example 0.
        iconIv.setImageDrawable(ContextCompat.getDrawable(activity, item.getProduct().getIconResId()));
        TextView nameTv = itemView.findViewById(R.id.productNameTv);
        nameTv.setText(item.getProduct().getName());
        TextView descTv = itemView.findViewById(R.id.productDescTv);
        descTv.setText(item.getProduct().getDescription());
        View cardView = itemView.findViewById(R.id.parentCv);
        // The click listener is replaced on every bind, so a recycled view reports the product it
        // currently shows rather than an earlier one.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.getOnClickListener().onClick(item.getProduct());
            }
        });
    }
}
