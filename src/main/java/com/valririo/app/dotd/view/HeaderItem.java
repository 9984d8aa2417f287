package com.valririo.app.dotd.view;

import android.view.View;

import com.valririo.app.common.BaseView2;

/**
 * Header wrapper that only passes the inflated view to BaseView2.
 */
public class HeaderItem extends BaseView2 {

	public HeaderItem(View headerView) {
		super(headerView);
	}
}
