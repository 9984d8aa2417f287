/*
 * Renders a recently sold gift card in a FlexibleAdapter list from a
 * LandingPage.RecentlySoldProduct, showing store image, name, nrp, mrp struck through and cashback
 * percentage. The view holder binds the layout, applies the strike-through and sizes the row
 * against the screen width once at creation. After that, bindViewHolder only fills the text and
 * the image. Items compare equal by product slug, and getSoldProduct returns the model.
 */
package com.valririo.app.seller.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valririo.app.R;
import com.valririo.app.databinding.StoreInfoBinding2;
import com.valririo.app.networkapi.model.LandingPage;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import java.text.MessageFormat;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RecentlySoldItem extends BaseRecyclerItem2<RecentlySoldItem.RecentlySoldViewHolder> {
    
    private final LandingPage.RecentlySoldProduct soldProduct;
    
    public RecentlySoldItem(Context context,
                            LandingPage.RecentlySoldProduct soldProduct) {
        super(context);
        this.soldProduct = soldProduct;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof RecentlySoldItem) {
            RecentlySoldItem item = (RecentlySoldItem) obj;
            // Matching is by slug, so equal slugs make equal items even across separate model
            // objects.
            return soldProduct.slug.equals(item.soldProduct.slug);
        } else {
            return false;
        }
    }
    
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, RecentlySoldViewHolder holder,
                  int position, List<Object> payloads) {
        holder.binding.storeImage.loadImage(soldProduct.photoUrlNew, R.drawable.store_default);
        holder.binding.storeNameText.setText(MessageFormat.format("{0} Gift Card", soldProduct.name));
        holder.binding.nrpText.setText(context.getString(R.string.rupees, soldProduct.nrp));
        holder.binding.mrpText.setText(context.getString(R.string.rupees, soldProduct.mrp));
        // A cashback of 5 reads "5% Cashback".
        holder.binding.cashbackText.setText(MessageFormat.format("{0}% Cashback", soldProduct.cashback));
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.layout_recently_sold_item;
    }
    
    @Override
    public RecentlySoldViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new RecentlySoldViewHolder(view, adapter);
    }
    
    class RecentlySoldViewHolder extends FlexibleViewHolder {
        
        StoreInfoBinding2 binding;
        
        RecentlySoldViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // DataBindingUtil.bind can return null when the view is not a data-binding layout,
            // hence the check before adding the strike-through.
            binding = (StoreInfoBinding2) androidx.databinding.DataBindingUtil.bind(view);
            if(binding != null) {
                // OR-ing the flag adds the strike-through and keeps any paint flags already set.
                binding.mrpText.setPaintFlags(binding.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
    
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Without a WindowManager the constructor stops here, and the item view keeps the
            // layout params it was inflated with.
            if(wm == null) {
                return;
            }
            Display display = wm.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
    
            // set the new width for the view
            int width = (outSize.x * 80) / 100;
    
            // The width is 80% of the display width in integer math: a 1080-pixel display gives
            // 1080 * 80 / 100 = 864, and the height wraps content. These new FrameLayout params
            // replace whatever the item view had.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
    
            itemView.setLayoutParams(layoutParams);
        }
    }
    
    public LandingPage.RecentlySoldProduct getSoldProduct() {
        return soldProduct;
    }
}
