/*
 * One notification row in a date section, holding a Notifications.Activities record and a public
 * expanded flag. bindViewHolder draws the title as HTML, the time and the read state, and shows
 * the description and arrow according to the record and the flag. Clicks on the arrow are passed
 * to the adapter's item click listener. The activity then flips expanded through setExpanded and
 * rebinds the row. Rows are equal when their activity ids match.
 */
package com.valririo.app.notification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Notifications;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class NotificationItem extends AbstractSectionableItem<NotificationItem.NotificationParentVH, NotificationHeaderItem> {

    private final Notifications.Activities activity;
    /**
     * Set to true when the description is expanded; it is read on every bind. It starts false, so
     * new rows appear collapsed.
     */
    public boolean expanded;

    public NotificationItem(Notifications.Activities activity, NotificationHeaderItem header) {
        super(header);
        this.activity = activity;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NotificationItem) {
            NotificationItem i = (NotificationItem) obj;
            // Identity is the activity id, so two rows with the same id count as the same item.
            // The id must not be null.
            return activity.id.equals(i.activity.id);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NotificationParentVH holder, int position, List<Object> payLoad) {
        // The arrow is hidden when there is no description, so a row without one has nothing to
        // expand.
        holder.arrow.setVisibility(StringUtils.hasValue(activity.description) ? View.VISIBLE : View.GONE);
        // The arrow is rotated 180 degrees while expanded, so it points the other way.
        holder.descriptionTextView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.arrow.setRotation(expanded ? 180.0f : 0.0f);
        holder.descriptionTextView.setText(StringUtils.hasValue(activity.description) ? activity.description : "");
        // The title is rendered as HTML; an empty or missing title is shown as blank text.
        holder.name.setText(StringUtils.hasValue(activity.title) ? StringUtils.fromHtmlCompat(activity.title) : "");
        holder.date.setText(activity.time);
        // Read state sets two things: the image shows the accent color when unread and white when
        // read, and the row background uses the unread color until the notification is read.
        holder.notificationTypeImageView.setImageResource(activity.read ? R.color.text_white : R.color.accent);
        holder.itemView.setBackgroundResource(!activity.read ? R.color.unread_notification : R.color.text_white);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_notification_item;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public NotificationParentVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new NotificationParentVH(view, adapter);
    }

    public Notifications.Activities getActivity() {
        return activity;
    }

    class NotificationParentVH extends eu.davidea.viewholders.ExpandableViewHolder {

        @BindView(R.id.section_text)
        protected AppCompatTextView name;

        @BindView(R.id.descriptionTextView)
        protected AppCompatTextView descriptionTextView;

        @BindView(R.id.date_time)
        protected AppCompatTextView date;

        @BindView(R.id.notificationImage)
        protected AppCompatImageView notificationTypeImageView;

        @BindView(R.id.btn_expand_toggle)
        protected View arrow;

        NotificationParentVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binding here fills the fields marked with @BindView and attaches onArrowToggle
            // through the generated NotificationParentVH_ViewBinding.
            ButterKnife.bind(this, view);
        }

        // Forwards the toggle click to the adapter's item click listener
        @OnClick(R.id.btn_expand_toggle)
        void onArrowToggle(View view) {
            // Forwards the click to the adapter's item click listener, which is
            // NotificationsActivity.onItemClick. That method checks the view id to tell this
            // toggle apart from a click on the rest of the row.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
