/*
 * Declares a view holder whose constructor passes null as both its view and its adapter.
 */
package com.valririo.app.home.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

class HomeFeedBackItem$HomeFeedBackVH extends BaseViewHolder {
        protected HomeFeedBackItem$HomeFeedBackVH() {
            super(null, null);
        }
    }
