/*
 * Binds the twelve view fields of the notification setting view holder to views looked up by id in
 * an item layout, and clears them again later. The constructor finds each required view and casts
 * the six checkboxes and two text views to their types, while the four section containers stay
 * plain views. Calling unbind nulls the same twelve fields and throws if bindings were already
 * cleared, so each binding can be undone only once.
 */
package com.valririo.app.notification.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class NotificationSettingItem$NotificationSettingVH_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private NotificationSettingItem.NotificationSettingVH target;

  public NotificationSettingItem$NotificationSettingVH_ViewBinding(
      NotificationSettingItem.NotificationSettingVH target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is not in the layout.
    target.email = Utils.findRequiredViewAsType(source, R.id.notify_email, "field 'email'", CheckBox.class);
    target.site = Utils.findRequiredViewAsType(source, R.id.notify_site, "field 'site'", CheckBox.class);
    target.daily = Utils.findRequiredViewAsType(source, R.id.notify_daily, "field 'daily'", CheckBox.class);
    target.weekly = Utils.findRequiredViewAsType(source, R.id.notify_weekly, "field 'weekly'", CheckBox.class);
    target.once = Utils.findRequiredViewAsType(source, R.id.once_day, "field 'once'", CheckBox.class);
    target.instantly = Utils.findRequiredViewAsType(source, R.id.instantly, "field 'instantly'", CheckBox.class);
    // These four sections are only shown or hidden, so they stay plain views with no cast.
    target.emailRelativeLayout = Utils.findRequiredView(source, R.id.emailRelativeLayout, "field 'emailRelativeLayout'");
    target.valririoLayout = Utils.findRequiredView(source, R.id.notify_on_valririo, "field 'valririoLayout'");
    target.earningRelativeLayout = Utils.findRequiredView(source, R.id.earningRelativeLayout, "field 'earningRelativeLayout'");
    target.earningValririoLayout = Utils.findRequiredView(source, R.id.earning_valririo_layout, "field 'earningValririoLayout'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingItem.NotificationSettingVH target = this.target;
    // Unbinding twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so an unbind call that throws
    // partway still counts as done.
    this.target = null;

    target.email = null;
    target.site = null;
    target.daily = null;
    target.weekly = null;
    target.once = null;
    target.instantly = null;
    target.emailRelativeLayout = null;
    target.valririoLayout = null;
    target.earningRelativeLayout = null;
    target.earningValririoLayout = null;
    target.name = null;
    target.description = null;
  }
}
