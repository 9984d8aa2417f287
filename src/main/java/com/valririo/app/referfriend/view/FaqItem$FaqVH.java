/*
 * View holder type built on BaseViewHolder, constructed with neither a view nor an adapter.
 */
package com.valririo.app.referfriend.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

class FaqItem$FaqVH extends BaseViewHolder {


    protected FaqItem$FaqVH() {
        super(null,null);
    }

}
