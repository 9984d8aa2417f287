/*
 * ButterKnife binding for DrawerBaseActivity: the constructor assigns the required drawer_layout
 * view to drawerLayout, and unbind clears that field and then lets the DDActivity binding clear
 * its own.
 */
package com.valririo.app.common.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.valririo.app.R;

public class DrawerBaseActivity_ViewBinding extends DDActivity_ViewBinding {
  private DrawerBaseActivity target;

  public DrawerBaseActivity_ViewBinding(DrawerBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    DrawerBaseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;

    super.unbind();
  }
}
