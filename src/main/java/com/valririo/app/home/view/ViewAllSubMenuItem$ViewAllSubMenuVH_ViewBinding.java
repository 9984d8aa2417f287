/*
 * Connects a ViewAllSubMenuVH to its row layout. The constructor finds the name text view and two
 * extra views, view1 and view2, and stores them in the holder, and unbind clears all three; each
 * binding can be unbound only once.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.valririo.app.R;

public class ViewAllSubMenuItem$ViewAllSubMenuVH_ViewBinding implements Unbinder {

  private ViewAllSubMenuItem.ViewAllSubMenuVH holder;

  public ViewAllSubMenuItem$ViewAllSubMenuVH_ViewBinding(ViewAllSubMenuItem.ViewAllSubMenuVH holder, View source) {
    this.holder = holder;

    // Each lookup throws if the inflated row lacks the id; the quoted text names the field in that
    // error.
    holder.textViewName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", AppCompatTextView.class);
    // view1 and view2 are looked up as plain Views, since bind only changes their visibility.
    holder.view1 = butterknife.internal.Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    holder.view2 = butterknife.internal.Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  public void unbind() {
    ViewAllSubMenuItem.ViewAllSubMenuVH target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // holder is null after the first unbind, so a second call fails at the check above.
    holder = null;

    target.textViewName = null;
    target.view1 = null;
    target.view2 = null;
  }
}
