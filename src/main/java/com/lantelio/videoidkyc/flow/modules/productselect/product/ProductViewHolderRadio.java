/*
 * Binds a radio-button product row. The button text shows the name in bold with the description on
 * the next line. A tap tints the button with the theme's primary colour and then passes the
 * Product to the item's listener. Each bind first clears the checked state and the tint.
 */
package com.lantelio.videoidkyc.flow.modules.productselect.product;

import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lantelio.multiitemlistadapter.ViewHolder;
import com.lantelio.videoidkyc.R;

public class ProductViewHolderRadio extends ViewHolder<ProductListItemRadio> {

    static final int LAYOUT = R.layout.vikyc_item_product_radio;

    public ProductViewHolderRadio(View view) {
        super(view);
    }

    @Override
    public void bind(final ProductListItemRadio item, FragmentActivity activity) {
        RadioButton rb = itemView.findViewById(R.id.rb);
        // A recycled view may still carry the checked state and highlight of another product
        rb.setChecked(false);
        rb.setBackgroundColor(Color.TRANSPARENT);
        // Name and description are put into the HTML as they are, so any markup characters in them
        // are parsed as tags. A null description appears as the text "null".
        rb.setText(Html.fromHtml("<b>" + item.getProduct().getName() + "</b>"
                + "<br>" + item.getProduct().getDescription()));
        // Looks up the same button as rb.
        itemView.findViewById(R.id.rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlight the chosen option with the theme's primary colour
                TypedValue typedValue = new TypedValue();
                // Needs colorPrimary to reference a colour resource, because only
                // typedValue.resourceId is passed on; a resourceId of 0 makes
                // ContextCompat.getColor throw.
                ProductViewHolderRadio.this.itemView.getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                view.setBackgroundColor(ContextCompat.getColor(ProductViewHolderRadio.this.itemView.getContext(), typedValue.resourceId));
                item.getOnClickListener().onClick(item.getProduct());
            }
        });
    }
}
