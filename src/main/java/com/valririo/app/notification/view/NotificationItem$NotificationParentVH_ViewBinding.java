/*
 * Binds a notification row's views to its view holder and wires the expand arrow to onArrowToggle.
 * unbind releases the fields and the click listener.
 */
package com.valririo.app.notification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class NotificationItem$NotificationParentVH_ViewBinding implements Unbinder {
    private NotificationItem.NotificationParentVH target;

    private View arrowView;

    public NotificationItem$NotificationParentVH_ViewBinding(final NotificationItem.NotificationParentVH target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'name'", AppCompatTextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'date'", AppCompatTextView.class);
        target.notificationTypeImageView = Utils.findRequiredViewAsType(source, R.id.notificationImage, "field 'notificationTypeImageView'", AppCompatImageView.class);
        // The arrow is looked up as a plain View, because only its visibility, rotation and clicks
        // are used.
        View view = Utils.findRequiredView(source, R.id.btn_expand_toggle, "field 'arrow' and method 'onArrowToggle'");
        target.arrow = view;
        arrowView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished, so rapid taps cannot toggle the row twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This goes through the view holder's own handler, which passes the click on to
                // the adapter's item click listener.
                target.onArrowToggle(v);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationItem.NotificationParentVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.descriptionTextView = null;
        target.date = null;
        target.notificationTypeImageView = null;
        // Once the holder fields are released, the listener is also removed from the arrow, so the
        // view no longer refers to the holder.
        target.arrow = null;

        arrowView.setOnClickListener(null);
        arrowView = null;
    }
}
