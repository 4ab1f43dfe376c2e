package com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material;

/** The creative that was shown: its material id and provider, for show and click statistics. */
public class MaterialInfoBean {
    public String placementId;
    public String unitId;
    public int materialId;
    public String adProvider;

    @Override
    public String toString() {
        return "MaterialInfoBean{placementId='" + placementId + "', unitId='" + unitId + "', materialId=" + materialId
                + ", adProvider='" + adProvider + "'}";
    }
}
