/*
 * Carries the text, images, ad type and ids of a third-party ad, and reports its display or click
 * as analytics events. Each report serializes the whole object to JSON with Gson and logs it. It
 * then records the JSON under a fixed event key, but only when AppAdManager says material
 * collection is on. The static key constants are not part of that JSON because Gson skips static
 * fields.
 */
package com.jalnoren.bean;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.managers.AppAdManager;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Describe:第三方物料信息
 */
public class MaterialInfoBean {
    /**
     * The field names themselves become the JSON keys of each report, so renaming a field changes
     * what is reported.
     */
    private String tit;												//标题
    private String des;												//描述
    private String logo;											//logo
    private String img;												//图片
    private String adt;												//广告类型  展示广告：4，图文广告：3
    private String aid;												//广告任务id
    private String pos;												//广告位id
    private String uid;												//点击时间北京时间戳(13位)

    private static final String EXPOSURE = "ae4cff57-a82c-4b19-905a-510a192d306c";
    private static final String CLICK = "403d2606-2fb0-4064-bdad-42d27ffa5a86";

    /**
     * The argument order puts uid before pos, unlike the field order, so callers must pass them in
     * exactly this order.
     */
    public MaterialInfoBean(String tit, String des, String logo, String img, String adt, String aid, String uid, String pos) {
        this.tit = tit;
        this.des = des;
        this.logo = logo;
        this.img = img;
        this.adt = adt;
        this.aid = aid;
        this.uid = uid;
        this.pos = pos;
    }

    /**
     * 收集物料上报-广告展示
     */
    public void sendExposure() {
        // The log line is written on every call, even when reporting is switched off. When
        // reporting is on, the object is serialized a second time for the event.
        LogUtil.i("JalnoRenAd", "Pay_recordEvent key:" + EXPOSURE + ",name: show,value1:" + new Gson().toJson(this));
        if (AppAdManager.get().isCollectThirdAdMaterial()) {
            AiolosAnalytics.get().recordEvent(EXPOSURE, new Gson().toJson(this));
        }
    }

    /**
     * 收集物料上报-广告点击
     */
    public void sendClick() {
        LogUtil.i("JalnoRenAd", "Pay_recordEvent key:" + CLICK + ",name: click,value1:" + new Gson().toJson(this));
        if (AppAdManager.get().isCollectThirdAdMaterial()) {
            AiolosAnalytics.get().recordEvent(CLICK, new Gson().toJson(this));
        }
    }

    /**
     * Getters return an empty string for a null field. The reported JSON still leaves null fields
     * out, because Gson omits nulls by default.
     */
    public String getAdt() {
        return adt == null ? "" : adt;
    }

    public String getAid() {
        return aid == null ? "" : aid;
    }

    public String getDes() {
        return des == null ? "" : des;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public String getPos() {
        return pos == null ? "" : pos;
    }

    public String getTit() {
        return tit == null ? "" : tit;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setAdt(String adt) {
        this.adt = adt;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
