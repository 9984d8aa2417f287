/*
 * View holder with no bound fields, whose constructor gives BaseViewHolder a null view and
 * adapter.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

public class SimilarStoreItem$SimilarStoreVH
  extends BaseViewHolder
{
  protected SimilarStoreItem$SimilarStoreVH()
  {
    super(null, null);
  }
}
