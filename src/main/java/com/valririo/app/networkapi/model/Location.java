/*
 * Holds a location-picker response: the lists of states and cities, with the currently selected
 * one of each. All four nested classes share the same id and name shape but are separate types, so
 * one cannot be assigned to another.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Location {

    @SerializedName(value = "cities")
    public ArrayList<Cities> cities;
    @SerializedName(value = "city_selected")
    public CitySelected citySelected;
    @SerializedName(value = "state_selected")
    public StateSelected stateSelected;
    @SerializedName(value = "states")
    public ArrayList<States> states;

    /**
     * Stays null when the response has no city_selected key.
     */
    public static class CitySelected{
        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "name")
        public String name;
    }

    public static class StateSelected{
        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "name")
        public String name;
    }

    public static class Cities{
        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "name")
        public String name;
    }

    public static class States{
        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "name")
        public String name;
    }


}
