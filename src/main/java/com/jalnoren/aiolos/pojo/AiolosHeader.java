package com.jalnoren.aiolos.pojo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.jalnoren.aiolos.AiolosConfig;

/** The full request header: the base header plus this device's ids and the account. */
public class AiolosHeader extends AiolosBaseHeader {
    @SerializedName("DeviceID")
    private String deviceId;
    @SerializedName("DeviceIDType")
    private String deviceIdType;
    @SerializedName("AccountID")
    private String accountId;

    public void processCompleteHeader(Context context) {
        deviceId = AiolosConfig.devid;
        deviceIdType = AiolosConfig.bid;
        accountId = String.valueOf(AiolosConfig.accountId);
    }
}
