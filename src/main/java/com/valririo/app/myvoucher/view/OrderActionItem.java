/*
 * Provides the action row under an order. Depending on the order's isGb flag it shows either a
 * report-issue button or a contact-us button, next to FAQ and terms buttons. Clicks reach
 * OrderActionVH.onButtonClick, which passes them to the adapter's item click listener with the
 * row's position. The screen that owns the adapter therefore decides what each button does.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class OrderActionItem extends BaseRecyclerItem<OrderActionItem.OrderActionVH> {
  private final Orders order;

  public OrderActionItem(Context context, Orders order) {
    super(context);
    this.order = order;
  }

  @Override
  public boolean equals(Object o) {
    return o == this;
  }

  public Orders getOrder() {
    return order;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_order_action;
  }

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderActionVH holder, int position, List<Object> payloads) {
    // The two buttons are mutually exclusive: isGb true shows only contact-us, and false shows
    // only report-issue.
    holder.buttonReportIssue.setVisibility(order.isGb ? View.GONE : View.VISIBLE);
    holder.buttonContactUs.setVisibility(order.isGb ? View.VISIBLE : View.GONE);
  }

  @Override
  public OrderActionVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
    return new OrderActionVH(view, adapter);
  }

  class OrderActionVH extends BaseViewHolder {
    @BindView(R.id.buttonReportIssue)
    protected MaterialButton buttonReportIssue;
    @BindView(R.id.buttonContactUs)
    protected MaterialButton buttonContactUs;

    OrderActionVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);
    }

    @OnClick({R.id.buttonFaq, R.id.buttonTermsCondition})
    void onButtonClick(View view) {
      // Forward the click to the adapter's item click listener, if one is set
      FlexibleAdapter.OnItemClickListener listener = mAdapter.mItemClickListener;
      if (listener != null) {
        // The clicked button view is passed on so the listener can tell the buttons apart by id;
        // the position identifies this row in the adapter.
        listener.onItemClick(view, getFlexibleAdapterPosition());
      }
    }
  }
}
