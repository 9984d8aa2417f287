package com.valririo.app.dotd.view;

import android.view.View;

import com.valririo.app.common.BaseView;

/**
 * Header wrapper that only passes the inflated view to BaseView.
 */
public class HeaderItem extends BaseView {

	public HeaderItem(View headerView) {
		super(headerView);
	}
}
