/*
 * Declares a view holder type on BaseViewHolder with no fields or bindings.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

public class StoreFaqItem$StoreFaqVH extends BaseViewHolder {
  protected StoreFaqItem$StoreFaqVH() {
    super(null, null);
  }
}
