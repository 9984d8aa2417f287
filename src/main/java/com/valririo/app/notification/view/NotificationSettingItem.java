/*
 * A list row for one notification type that shows the type's name and description and a set of
 * checkboxes. It chooses which groups to show by which fields of the type carry a value. Binding
 * sets each box from the type's data and reports each box's starting state to the listener. It
 * then attaches listeners so that every later toggle is reported as well. Each report is a fresh
 * NotificationTypes holding only the type id, a channel key ("email", "daily", "weekly",
 * "instantly_on_site" or "desktop") and the checked flag.
 */
package com.valririo.app.notification.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.NotificationTypes;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * An item view for a type of notification whose notification settings can be changed
 */

public class NotificationSettingItem extends BaseRecyclerItem<NotificationSettingItem.NotificationSettingVH> {
    /**
     * The source of every displayed value and of the id put into each report; it is fixed for the
     * life of the item.
     */
    private final NotificationTypes notificationType;
    /**
     * May be null, in which case reports are built and then dropped.
     */
    private SettingChangeListener settingChangeListener;

    public NotificationSettingItem(Context context, NotificationTypes notificationType) {
        super(context);
        this.notificationType = notificationType;
    }

    /**
     * Equality rests only on the type id, so two items for the same id are equal even if their
     * other fields differ.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof NotificationSettingItem &&
                notificationType.id == ((NotificationSettingItem) o).notificationType.id;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                                 NotificationSettingVH holder, int position, List<Object> payloads) {

        holder.name.setText(notificationType.name);
        holder.description.setText(notificationType.description);
        // Listeners are removed before any setChecked call, because setChecked fires an attached
        // listener, and a recycled holder would otherwise report the new state under the previous
        // item's type id.
        holder.email.setOnCheckedChangeListener(null);
        holder.site.setOnCheckedChangeListener(null);
        holder.daily.setOnCheckedChangeListener(null);
        holder.weekly.setOnCheckedChangeListener(null);
        holder.once.setOnCheckedChangeListener(null);
        holder.instantly.setOnCheckedChangeListener(null);

        // When notifyOnEmail has a value, the email section replaces the daily/weekly section.
        // parseBoolean yields true only for "true" in any case, so "TRUE" checks the box and "1"
        // leaves it unchecked.
        if (StringUtils.hasValue(notificationType.notifyOnEmail)) {
            holder.emailRelativeLayout.setVisibility(View.VISIBLE);
            holder.earningRelativeLayout.setVisibility(View.GONE);
            holder.email.setChecked(Boolean.parseBoolean(notificationType.notifyOnEmail));
            // The starting state is pushed to the listener on every bind, not only when the user
            // toggles a box.
            notifySettingChanged(notificationType.id, "email", holder.email.isChecked());
        } else {
            // Without an email value, daily and weekly are shown and both of their starting states
            // are reported.
            holder.earningRelativeLayout.setVisibility(View.VISIBLE);
            holder.emailRelativeLayout.setVisibility(View.GONE);
            holder.daily.setChecked(Boolean.parseBoolean(notificationType.notifyDaily));
            holder.weekly.setChecked(Boolean.parseBoolean(notificationType.notifyWeekly));
            notifySettingChanged(notificationType.id, "weekly", holder.weekly.isChecked());
            notifySettingChanged(notificationType.id, "daily", holder.daily.isChecked());
        }
        // Both branches read notifyOnSite.get(0), so the list must hold at least one entry. In
        // this branch the once box stands for on-site delivery and the site box is hidden.
        if (StringUtils.hasValue(notificationType.notifyInstantly)) {
            holder.valririoLayout.setVisibility(View.GONE);
            holder.earningValririoLayout.setVisibility(View.VISIBLE);
            holder.instantly.setChecked(Boolean.parseBoolean(notificationType.notifyInstantly));
            notifySettingChanged(notificationType.id, "instantly_on_site", holder.instantly.isChecked());
            holder.once.setChecked(notificationType.notifyOnSite.get(0).value);
            // A disabled entry still sets the box's checked state, but the box cannot be toggled
            // and its starting state is not reported.
            holder.once.setEnabled(!notificationType.notifyOnSite.get(0).disabled);
            if (!notificationType.notifyOnSite.get(0).disabled)
                notifySettingChanged(notificationType.id, "desktop", holder.once.isChecked());
            // The once box and the site box both report under the "desktop" key, so the listener
            // cannot tell which layout sent the report.
            holder.once.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notifySettingChanged(notificationType.id, "desktop", isChecked);
                }
            });
        } else {
            holder.valririoLayout.setVisibility(View.VISIBLE);
            holder.earningValririoLayout.setVisibility(View.GONE);
            holder.site.setChecked(notificationType.notifyOnSite.get(0).value);
            holder.site.setEnabled(!notificationType.notifyOnSite.get(0).disabled);
            if (!notificationType.notifyOnSite.get(0).disabled)
                notifySettingChanged(notificationType.id, "desktop", holder.site.isChecked());
            holder.site.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notifySettingChanged(notificationType.id, "desktop", isChecked);
                }
            });

        }

        // These listeners are attached only after every setChecked above, so starting states reach
        // the listener only through the explicit calls. They are attached even to boxes in hidden
        // sections.
        holder.weekly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifySettingChanged(notificationType.id, "weekly", isChecked);
            }
        });

        holder.daily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifySettingChanged(notificationType.id, "daily", isChecked);
            }
        });


        holder.email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifySettingChanged(notificationType.id, "email", isChecked);
            }
        });


        holder.instantly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifySettingChanged(notificationType.id, "instantly_on_site", isChecked);
            }
        });

    }

    /**
     * Builds a fresh report rather than changing the bound type. For example, typeId 7, "daily"
     * and true give an object with id 7, type "daily" and isChecked true, with every other field
     * left at its default.
     */
    public void notifySettingChanged(int typeId, String type, boolean checked) {
        NotificationTypes notificationTypes = new NotificationTypes();
        notificationTypes.id = typeId;
        notificationTypes.type = type;
        notificationTypes.isChecked = checked;
        if (settingChangeListener != null)
            settingChangeListener.onSettingChanged(notificationTypes);
    }

    /**
     * Must be set before binding to receive the starting-state reports that bindViewHolder sends.
     */
    public void setSettingChangeListener(SettingChangeListener settingChangeListener) {
        this.settingChangeListener = settingChangeListener;
    }

    @Override
    public int getLayoutRes() {
        // The layout has to contain all twelve ids that the view holder binds.
        return R.layout.layout_settings_item;
    }

    @Override
    public NotificationSettingVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new NotificationSettingVH(view, adapter);
    }

    /**
     * The argument carries only id, type and isChecked.
     */
    public interface SettingChangeListener {
        void onSettingChanged(NotificationTypes singleSide);
    }

    /**
     * Its fields are filled by the matching _ViewBinding class, which looks each one up by the
     * same id as its annotation.
     */
    class NotificationSettingVH extends BaseViewHolder {

        @BindView(R.id.notify_email)
        protected CheckBox email;

        @BindView(R.id.notify_site)
        protected CheckBox site;

        @BindView(R.id.notify_daily)
        protected CheckBox daily;

        @BindView(R.id.notify_weekly)
        protected CheckBox weekly;

        @BindView(R.id.once_day)
        protected CheckBox once;

        @BindView(R.id.instantly)
        protected CheckBox instantly;


        @BindView(R.id.emailRelativeLayout)
        protected View emailRelativeLayout;

        @BindView(R.id.notify_on_valririo)
        protected View valririoLayout;

        @BindView(R.id.earningRelativeLayout)
        protected View earningRelativeLayout;

        @BindView(R.id.earning_valririo_layout)
        protected View earningValririoLayout;

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.description)
        protected TextView description;


        NotificationSettingVH(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }


}
