/*
 * Exposes a floating action menu and its three buttons for link, sell and shop actions as public
 * final fields of a data binding. A subclass passes the views to the constructor; nothing here
 * binds data or reacts to changes.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.fab.FloatingActionButton;
import com.valririo.app.customview.fab.FloatingActionMenu;

public abstract class FabMenuBinding extends ViewDataBinding {
  public final FloatingActionMenu fam;

  public final FloatingActionButton getLinkFabButton;

  public final FloatingActionButton sellFabButton;

  public final FloatingActionButton shopFabButton;

  /**
   * Stores the menu and the three buttons after the superclass has recorded the component, root
   * and field count; argument order decides which button lands in which field.
   */
  protected FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionMenu menu, FloatingActionButton linkFab, FloatingActionButton sellFab,
      FloatingActionButton shopFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fam = menu;
    this.getLinkFabButton = linkFab;
    this.sellFabButton = sellFab;
    this.shopFabButton = shopFab;
  }
}
