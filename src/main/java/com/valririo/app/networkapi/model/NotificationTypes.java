/*
 * Describes one notification category: its id, name, description and per-channel delivery settings
 * as read from JSON, plus the unbound type and isChecked fields. Equality is defined by id and
 * type, so instances can be matched across lists and hash-based collections.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationTypes {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("notify_daily")
    public String notifyDaily;
    @SerializedName("notify_weekly")
    public String notifyWeekly;
    @SerializedName("notify_instantly")
    public String notifyInstantly;
    /**
     * notify_on_site arrives as a list of disabled/value flag pairs, while the other notify_ keys
     * arrive as Strings.
     */
    @SerializedName("notify_on_site")
    public List<NotifyOnSite> notifyOnSite;
    @SerializedName("notify_on_email")
    public String notifyOnEmail;
    public String type;

    public boolean isChecked;

    public static class NotifyOnSite {
        @SerializedName("disabled")
        public boolean disabled;
        @SerializedName(value="value")
        public boolean value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass() == this.getClass()) {
            // Matches on id and on type ignoring case. For example, id 4 with type "Email" equals
            // id 4 with type "EMAIL". The receiver's type must be non-null, because it is
            // dereferenced.
            return this.type.equalsIgnoreCase(((NotificationTypes) obj).type) && (this.id == ((NotificationTypes) obj).id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashing on id alone stays consistent with equals, since objects that are equal always
        // share an id.
        return id;
    }
}
