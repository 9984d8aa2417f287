/*
 * Connects a RecentLinkVH holder to its inflated item view. The constructor looks up the two text
 * views by id and stores them in the holder's fields. It then finds the root view and the share,
 * copy and WhatsApp buttons, and sends their clicks through debouncing listeners to the holder's
 * single onItemClick. unbind undoes this by clearing the holder's fields and detaching every
 * listener, and it may run only once per binding.
 */
package com.valririo.app.getlink.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class RecentLinkItem$RecentLinkVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the binding has already been cleared.
   */
  private RecentLinkItem.RecentLinkVH target;

  private View rootView;

  private View buttonShareView;

  private View buttonCopyView;

  private View buttonWhatsAppView;

  public RecentLinkItem$RecentLinkVH_ViewBinding(final RecentLinkItem.RecentLinkVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.linkTextView = Utils.findRequiredViewAsType(source, R.id.textViewRecentLink, "field 'linkTextView'", AppCompatTextView.class);
    target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.textViewStoreName, "field 'storeNameTextView'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onItemClick'");
    rootView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonShare, "method 'onItemClick'");
    buttonShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCopy, "method 'onItemClick'");
    buttonCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWhatsApp, "method 'onItemClick'");
    buttonWhatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecentLinkItem.RecentLinkVH target = this.target;
    // A second unbind fails here with a clear message instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkTextView = null;
    target.storeNameTextView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target
    // holder.
    rootView.setOnClickListener(null);
    rootView = null;
    buttonShareView.setOnClickListener(null);
    buttonShareView = null;
    buttonCopyView.setOnClickListener(null);
    buttonCopyView = null;
    buttonWhatsAppView.setOnClickListener(null);
    buttonWhatsAppView = null;
  }
}
