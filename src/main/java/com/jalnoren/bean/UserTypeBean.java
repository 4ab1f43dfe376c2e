/*
 * Holds two user type strings, each defaulting to "0". The getters give "" only when null was set
 * explicitly and otherwise return the stored value.
 */
package com.jalnoren.bean;

/**
 * 用户id
 */
public class UserTypeBean {
    /**
     * appUserType : 0
     * devUserType : 0
     */

    /**
     * appUserType : 开发者uid	首次启动APP获取uid
     */
    private String appUserType = "0";
    /**
     * devUserType : devUserType 开发者用户分层	用户升级接口获取分层
     */
    private String devUserType = "0";

    public String getAppUserType() {
        return appUserType == null ? "" : appUserType;
    }

    public String getDevUserType() {
        return devUserType == null ? "" : devUserType;
    }

    public void setAppUserType(String appUserType) {
        this.appUserType = appUserType;
    }

    public void setDevUserType(String devUserType) {
        this.devUserType = devUserType;
    }
}
