/*
 * Email verification result from JSON: a nested User.CurrentUser, a success message, and an
 * active-user flag.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class EmailVerify {
    @SerializedName("current_user")
    public User.CurrentUser currentUser;
    @SerializedName("success")
    public String success;
    @SerializedName("active_user")
    public boolean activeUser;
}
