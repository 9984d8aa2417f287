/*
 * Groups notification activities under a date string, read by Gson from the date key and the
 * activities list.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notifications {

    @SerializedName("date")
    public String date;

    @SerializedName("activities")
    public List<Activities> activities;

    /**
     * Each activity keeps its id and time as Strings. read is a primitive boolean that defaults to
     * false when its key is absent.
     */
    public class Activities {

        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "title")
        public String title;
        @SerializedName(value = "description")
        public String description;
        @SerializedName(value = "time")
        public String time;
        @SerializedName(value = "link")
        public String link;

        @SerializedName(value = "read")
        public boolean read;
    }
}
