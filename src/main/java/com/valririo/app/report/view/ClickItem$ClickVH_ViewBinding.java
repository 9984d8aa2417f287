/*
 * Connects a ClickVH to its row layout. It assigns the five display views and the raise-missing
 * TextView, and routes taps on that TextView to ClickVH.raiseMissingCashback. unbind undoes both
 * steps and may run only once per instance.
 */
package com.valririo.app.report.view;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class ClickItem$ClickVH_ViewBinding implements Unbinder {
  private ClickItem.ClickVH target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View raiseMissingView;

  public ClickItem$ClickVH_ViewBinding(final ClickItem.ClickVH target, View source) {
    this.target = target;

    target.trackingIdTextView = Utils.findRequiredViewAsType(source, R.id.trackingId, "field 'trackingIdTextView'", TextView.class);
    target.linkTextView = Utils.findRequiredViewAsType(source, R.id.link, "field 'linkTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
    target.trMissingCashback = Utils.findRequiredViewAsType(source, R.id.trMissingCashback, "field 'trMissingCashback'", TableRow.class);
    // Found as a plain View first so that one reference can be cast into the field and also
    // receive the click listener. The message names both uses for the error thrown when the id is
    // absent.
    View view = Utils.findRequiredView(source, R.id.tvRaiseMissing, "field 'tvRaiseMissing' and method 'raiseMissingCashback'");
    target.tvRaiseMissing = Utils.castView(view, R.id.tvRaiseMissing, "field 'tvRaiseMissing'", TextView.class);
    raiseMissingView = view;
    // The debouncing listener filters out rapid repeat taps before it calls into the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.raiseMissingCashback();
      }
    });
  }

  @Override
  public void unbind() {
    ClickItem.ClickVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackingIdTextView = null;
    target.linkTextView = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.trMissingCashback = null;
    target.tvRaiseMissing = null;

    // Removing the listener drops the anonymous class's reference to the old target, so a later
    // tap on the view cannot reach the unbound holder.
    raiseMissingView.setOnClickListener(null);
    raiseMissingView = null;
  }
}
