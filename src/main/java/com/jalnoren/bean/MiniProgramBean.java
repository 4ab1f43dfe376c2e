/*
 * Holds one mini program jump target: its id, an optional launch path and a jump type, with the
 * strings read back as empty when absent.
 */
package com.jalnoren.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @Description:多个微信小程序跳转（WxShowShare）
 */
public class MiniProgramBean {

    //微信小程序原始id，以gh_开头
    @SerializedName("miniId")
    private String miniId;
    //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
    private String path;
    //跳转类型，0：正式版；1；测试版；,2：体验版
    private int type;

    public String getMiniId() {
        return  miniId == null ? "" : miniId;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    /**
     * A type missing from the source keeps the int default 0, the first of the listed types.
     */
    public int getType() {
        return type;
    }

    public void setMiniId(String mMiniId) {
        this.miniId = mMiniId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }
}
