/*
 * Mutable result object that a login reports through LoginCallback.onSuccess. It has one group of
 * fields per platform and a loginType recording which platform produced it. Fields of other
 * platforms stay null unless set separately.
 */
package com.ralbetec.jalnoren.login;

/**
 * 登录结果
 *
 */
public class LoginResponseBean {
    /**
     * Default null; setHuawei and setXiaomi fill it, but the weixin, shanyan and xiaodu fields
     * have no combined setter, so for those the type needs setLoginType.
     */
    private LoginType loginType;
    private String huaweiOpenId;
    private String huaweiUnionId;
    private String huaweiNickname;
    private String huaweiAvatar;
    private String huaweiAccessToken;
    private String huaweiStatus;
    private String xiaomiUId;
    private String xiaomiNickName;
    private String xiaomiHeadImg;
    private String xiaomiSessionId;
    /**
     * Kept as one raw JSON string rather than split into fields like the Huawei and Xiaomi groups.
     */
    private String weixinJson;
    private String shanyanToken;
    private String xiaoduToken;


    /**
     * Sets loginType and all six Huawei fields in one call, overwriting earlier values and leaving
     * Xiaomi and other fields untouched; the type is taken as an argument, so HUAWEI2 or HUAWEI3
     * can be recorded instead of HUAWEI.
     */
    public void setHuawei(LoginType loginType, String openId, String unionId, String nickname, String avatar, String accessToken, String status) {
        this.loginType = loginType;
        this.huaweiOpenId = openId;
        this.huaweiUnionId = unionId;
        this.huaweiNickname = nickname;
        this.huaweiAvatar = avatar;
        this.huaweiAccessToken = accessToken;
        this.huaweiStatus = status;
    }

    /**
     * Sets loginType and the four Xiaomi fields together; Huawei and other fields keep whatever
     * they already held.
     */
    public void setXiaomi(LoginType loginType, String uId, String nickname, String headImgUrl, String sessionId) {
        this.loginType = loginType;
        this.xiaomiUId = uId;
        this.xiaomiNickName = nickname;
        this.xiaomiHeadImg = headImgUrl;
        this.xiaomiSessionId = sessionId;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    /**
     * Needed for platforms without a combined setter, since nothing else assigns loginType for
     * them.
     */
    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public String getHuaweiOpenId() {
        return huaweiOpenId;
    }

    public void setHuaweiOpenId(String huaweiOpenId) {
        this.huaweiOpenId = huaweiOpenId;
    }

    public String getHuaweiUnionId() {
        return huaweiUnionId;
    }

    public void setHuaweiUnionId(String huaweiUnionId) {
        this.huaweiUnionId = huaweiUnionId;
    }

    public String getHuaweiNickname() {
        return huaweiNickname;
    }

    public void setHuaweiNickname(String huaweiNickname) {
        this.huaweiNickname = huaweiNickname;
    }

    public String getHuaweiAvatar() {
        return huaweiAvatar;
    }

    public void setHuaweiAvatar(String huaweiAvatar) {
        this.huaweiAvatar = huaweiAvatar;
    }

    public String getHuaweiAccessToken() {
        return huaweiAccessToken;
    }

    public void setHuaweiAccessToken(String huaweiAccessToken) {
        this.huaweiAccessToken = huaweiAccessToken;
    }

    public String getHuaweiStatus() {
        return huaweiStatus;
    }

    public void setHuaweiStatus(String huaweiStatus) {
        this.huaweiStatus = huaweiStatus;
    }

    public String getXiaomiUId() {
        return xiaomiUId;
    }

    public void setXiaomiUId(String xiaomiUId) {
        this.xiaomiUId = xiaomiUId;
    }

    public String getXiaomiNickName() {
        return xiaomiNickName;
    }

    public void setXiaomiNickName(String xiaomiNickName) {
        this.xiaomiNickName = xiaomiNickName;
    }

    public String getXiaomiHeadImg() {
        return xiaomiHeadImg;
    }

    public void setXiaomiHeadImg(String xiaomiHeadImg) {
        this.xiaomiHeadImg = xiaomiHeadImg;
    }

    public String getXiaomiSessionId() {
        return xiaomiSessionId;
    }

    public void setXiaomiSessionId(String xiaomiSessionId) {
        this.xiaomiSessionId = xiaomiSessionId;
    }

    public String getWeixinJson() {
        return weixinJson;
    }

    public void setWeixinJson(String weixinJson) {
        this.weixinJson = weixinJson;
    }

    public String getShanyanToken() {
        return shanyanToken;
    }

    /**
     * Only this field changes; loginType must be set separately.
     */
    public void setShanyanToken(String shanyanToken) {
        this.shanyanToken = shanyanToken;
    }

    public String getXiaoduToken() {
        return xiaoduToken;
    }

    public void setXiaoduToken(String xiaoduToken) {
        // Only this field changes; loginType must be set separately.
        this.xiaoduToken = xiaoduToken;
    }

    @Override
    public String toString() {
        // Lists every field except xiaoduToken; null fields print as the text null.
        return "LoginResponseBean{" +
                "loginType=" + loginType +
                ", huaweiOpenId='" + huaweiOpenId + '\'' +
                ", huaweiUnionId='" + huaweiUnionId + '\'' +
                ", huaweiNickname='" + huaweiNickname + '\'' +
                ", huaweiAvatar='" + huaweiAvatar + '\'' +
                ", huaweiAccessToken='" + huaweiAccessToken + '\'' +
                ", huaweiStatus='" + huaweiStatus + '\'' +
                ", xiaomiUId='" + xiaomiUId + '\'' +
                ", xiaomiNickName='" + xiaomiNickName + '\'' +
                ", xiaomiHeadImg='" + xiaomiHeadImg + '\'' +
                ", xiaomiSessionId='" + xiaomiSessionId + '\'' +
                ", weixinJson='" + weixinJson + '\'' +
                ", shanyanToken='" + shanyanToken + '\'' +
                '}';
    }
}
