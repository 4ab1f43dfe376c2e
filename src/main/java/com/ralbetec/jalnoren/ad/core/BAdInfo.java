/*
 * Carries one ad unit together with the native ad beans loaded for it and two caller-set flags,
 * preload and manual close, both false until set. The two-argument constructor keeps the given
 * list by reference in the deprecated load field and copies its elements into a separate list, so
 * later changes to one list are not seen in the other.
 */
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 广告位和广告的Info
 */
public class BAdInfo {

    private AdPlacement.AdUnit mAdUnit;
    private boolean mPreLoad;//是否是预加载

    private boolean mManualClose;

    @Deprecated
    private AdNativeBean mAdNativeBean;
    @Deprecated
    private List<AdNativeBean> mAdNativeBeanListForLoad;

    private List<AdNativeBean> mAdNativeList;

    /**
     * Leaves both bean lists null, so getAdNativeList returns null for objects built this way.
     */
    public BAdInfo(AdPlacement.AdUnit adUnit) {
        this.mAdUnit = adUnit;
    }

    public BAdInfo(AdPlacement.AdUnit adUnit, List<AdNativeBean> adNativeBeans) {
        this.mAdUnit = adUnit;
        this.mAdNativeBeanListForLoad = new ArrayList<>();
        this.mAdNativeBeanListForLoad = adNativeBeans;
        this.mAdNativeList = new ArrayList<>();
        // A null bean list yields an empty, non-null mAdNativeList.
        if (this.mAdNativeBeanListForLoad != null) {
            this.mAdNativeList.addAll(mAdNativeBeanListForLoad);
        }
    }

    public AdNativeBean getAdNativeBean() {
        return mAdNativeBean;
    }

    @Deprecated
    public List<AdNativeBean> getAdNativeBeanListForLoad() {
        return mAdNativeBeanListForLoad;
    }

    public List<AdNativeBean> getAdNativeList() {
        return mAdNativeList;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return mAdUnit;
    }

    public boolean isManualClose() {
        return mManualClose;
    }

    public boolean isPreLoad() {
        return mPreLoad;
    }

    public void setAdNativeBean(AdNativeBean adNativeBean) {
        this.mAdNativeBean = adNativeBean;
    }

    @Deprecated
    public void setAdNativeBeanListForLoad(List<AdNativeBean> adNativeBeanListForLoad) {
        this.mAdNativeBeanListForLoad = adNativeBeanListForLoad;
    }

    /**
     * Replaces the list by reference without copying, unlike the constructor.
     */
    public void setAdNativeList(List<AdNativeBean> mAdNativeList) {
        this.mAdNativeList = mAdNativeList;
    }

    public void setAdUnit(AdPlacement.AdUnit adUnit) {
        this.mAdUnit = adUnit;
    }

    public void setManualClose(boolean b) {
        this.mManualClose = b;
    }

    public void setPreLoad(boolean preLoad) {
        this.mPreLoad = preLoad;
    }
}
