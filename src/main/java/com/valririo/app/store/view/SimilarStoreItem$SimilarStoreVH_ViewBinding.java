/*
 * Unbinder for SimilarStoreItem$SimilarStoreVH that looks up the required rcvSimilarStores
 * RecyclerView in the source view.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class SimilarStoreItem$SimilarStoreVH_ViewBinding
  implements Unbinder
{
  public SimilarStoreItem$SimilarStoreVH_ViewBinding(SimilarStoreItem$SimilarStoreVH target, View source)
  {
    // The lookup fails when the layout lacks that id or the view is not a RecyclerView, and the
    // error names the rcvSimilarStores field.
    RecyclerView view = Utils.findRequiredViewAsType(source, R.id.rcvSimilarStores, "field 'rcvSimilarStores'", RecyclerView.class);
    throw null;
  }
  
  @Override
  public void unbind()
  {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
