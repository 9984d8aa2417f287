/*
 * Section header for the notifications list that shows one date string. Instances are compared by
 * that string, and NotificationsActivity builds one per date group and shares it with the group's
 * items. Its view holder is created by FlexibleAdapter through createViewHolder, and the date is
 * written in bindViewHolder.
 */
package com.valririo.app.notification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class NotificationHeaderItem extends AbstractHeaderItem<NotificationHeaderItem.NotificationHeaderVH> {

    private final String dateTime;

    public NotificationHeaderItem(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NotificationHeaderItem) {
            NotificationHeaderItem i = (NotificationHeaderItem) obj;
            // Two headers with the same date string count as equal. dateTime must not be null, or
            // this throws.
            return dateTime.equals(i.dateTime);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_notification_header_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NotificationHeaderVH holder, int position, List<Object> payLoad) {
        // The date string is shown as given; no formatting is done here.
        holder.dateTimeTextView.setText(dateTime);
    }

    @Override
    public NotificationHeaderVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new NotificationHeaderVH(view, adapter);
    }

    /**
     * Its dateTimeTextView field is filled by the generated NotificationHeaderVH_ViewBinding.
     */
    class NotificationHeaderVH extends BaseViewHolder {

        @BindView(R.id.dateTimeTextView)
        AppCompatTextView dateTimeTextView;

        NotificationHeaderVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
