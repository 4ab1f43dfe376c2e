package com.jalnoren.plugin.googleupdate.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's update entry for this app: whether an update is offered and whether it is forced
 * (1 = yes).
 */
public class UpdateDataBean {

    @SerializedName("is_update")
    private int update;

    @SerializedName("is_force")
    private int force;

    public boolean isUpdate() {
        return update == 1;
    }

    public boolean isForce() {
        return force == 1;
    }
}
