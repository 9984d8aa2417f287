/*
 * Holds only the integer parsed from the upgrade_type key.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class AppUpdateInfo {

    @SerializedName("upgrade_type")
    public int upgradeType;

}
