/*
 * Declares typed handles for a layout with a DrawerLayout and an included toolbar layout, which a
 * concrete subclass supplies through the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerActivityBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is a child binding for the included toolbar, not a view, so its views are reached through
   * its own fields.
   */
  @NonNull
  public final ToolbarLayoutBinding inParentList;

  protected DrawerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ToolbarLayoutBinding inParentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.inParentList = inParentList;
  }
}
