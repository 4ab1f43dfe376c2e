/*
 * Holds one local ad slot's settings: its id, type, the folder its files sit in, a show mark and
 * the materials it carries. The getters and setters only store and return the fields.
 */
package com.jalnoren.bean;

import java.util.List;

/**
 * 本地广告数据（广告位配置与素材目录，素材见 mvMaterialList）
 */
public class LocalADBean {
    private String adId;
    private String adType;
    private String folderPath;
    private String showMark;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show through the getter.
     */
    private List<MaterialBean> mvMaterialList;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getShowMark() {
        return showMark;
    }

    public void setShowMark(String showMark) {
        this.showMark = showMark;
    }

    public List<MaterialBean> getMvMaterialList() {
        return mvMaterialList;
    }

    public void setMvMaterialList(List<MaterialBean> mvMaterialList) {
        this.mvMaterialList = mvMaterialList;
    }
}
