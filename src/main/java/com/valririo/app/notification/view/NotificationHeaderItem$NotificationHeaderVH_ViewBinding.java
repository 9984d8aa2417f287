/*
 * Binds the date text view of a notification header view holder and clears it again on unbind.
 */
package com.valririo.app.notification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class NotificationHeaderItem$NotificationHeaderVH_ViewBinding implements Unbinder {
    private NotificationHeaderItem.NotificationHeaderVH target;

    public NotificationHeaderItem$NotificationHeaderVH_ViewBinding(NotificationHeaderItem.NotificationHeaderVH target, View source) {
        this.target = target;

        // The lookup throws if the layout has no view with this id, so the view holder never gets
        // a null field at bind time.
        target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.dateTimeTextView, "field 'dateTimeTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        NotificationHeaderItem.NotificationHeaderVH target = this.target;
        // Unbinding twice is an error, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTimeTextView = null;
    }
}
