/*
 * A database record, through DBSupport, of how one config was handled locally: its ID, its
 * version, a show flag kept as an int, and a percentage value. The @Column annotation declares
 * configID non-null and unique, so it is meant to hold one record for each config ID.
 */
package com.ralbetec.android.config.library.bean;

import com.ralbetec.android.db.annotation.Column;
import com.ralbetec.android.db.crud.DBSupport;

public class ConfigDataProcess extends DBSupport {
    /**
     * config标识符
     */
    @Column(nullable = false, unique = true)
    private int configID;
    /**
     * config版本号
     */
    private int configVerID;
    /**
     * 是否显示
     */
    private int isShow;
    /**
     * 百分比随机值
     */
    private int percentValue;

    public int getConfigID() {
        return configID;
    }

    public void setConfigID(int configID) {
        this.configID = configID;
    }

    public int getConfigVerID() {
        return configVerID;
    }

    public void setConfigVerID(int configVerID) {
        this.configVerID = configVerID;
    }

    public int getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(int percentValue) {
        this.percentValue = percentValue;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
