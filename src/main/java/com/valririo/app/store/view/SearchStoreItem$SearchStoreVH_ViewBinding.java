/*
 * Butter Knife binding for SearchStoreItem's view holder. The constructor copies four required
 * views from the inflated row into the holder's fields, and unbind later sets those fields to null
 * so the holder stops referencing the views.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class SearchStoreItem$SearchStoreVH_ViewBinding
  implements Unbinder
{
  private SearchStoreItem.SearchStoreVH holder;
  
  public SearchStoreItem$SearchStoreVH_ViewBinding(SearchStoreItem.SearchStoreVH target, View source)
  {
    this.holder = target;
    
    // Each lookup fails if the row has no view with that id or the view has another type, and the
    // quoted field name appears in that error.
    target.storeImageView = Utils.findRequiredViewAsType(source, R.id.storeImg, "field 'storeImageView'", ImageView.class);
    target.cashBackTxt = Utils.findRequiredViewAsType(source, R.id.cashbackText, "field 'cashBackTxt'", TextView.class);
    target.offerCount = Utils.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCount'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    SearchStoreItem.SearchStoreVH holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a second unbind call throws instead of
    // clearing again.
    this.holder = null;
    
    holder.storeImageView = null;
    holder.cashBackTxt = null;
    holder.offerCount = null;
    holder.storeName = null;
  }
}
