/*
 * View holder with no bound fields, whose constructor hands BaseViewHolder a null view and
 * adapter.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

class SectionHeaderItem$SectionHeaderVH
  extends BaseViewHolder
{
  protected SectionHeaderItem$SectionHeaderVH()
  {
    super(null, null);
  }
}
