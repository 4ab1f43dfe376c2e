/*
 * Report payload for one placement and session, serialized with capitalized JSON keys and carrying
 * a list of stats entries. merge folds a newer payload into this one. Entries whose Key already
 * exists are combined through StatsBean.merge, and all others are appended. Header fields such as
 * session, place and group IDs are not merged, so the receiver keeps its own. The boxed Integer
 * fields may stay null when absent.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报整合的数据
 * 上报的数据会先进行一次整合
 */

public class ReportDataBean {

    /**
     * SessionID : 2
     * PageCode : 0
     * PageInfo : -
     * PlaceID : 16284
     * TemplateID : 0
     * ABGroupNo :
     * TrafficPlatFormID : 7
     * sourceAppID : 1
     * IsContrast : 1
     * TrafficGroupID : 10
     * Stats : [{"Key":"371906ff8c7b626cedccc9a65ad5298f","ActionResultInfo":"{\"ident\":\"com.ralbetec.jalnoren.mapgame\",\"AppID\":5}","DateInc":20180404,"HourInc":12,"MinInc":54,"ResultKey":"click","ResultValue":1,"AlgorithmID":0},{"Key":"ea37de71158f555b6c2d5c9e631ce81f","ActionResultInfo":"{\"AppID\":3,\"ProductID\":5}","DateInc":20180404,"HourInc":12,"MinInc":54,"ResultKey":"show","ResultValue":1,"AlgorithmID":0}]
     */
    @SerializedName("SessionID")
    public String sessionID;
    @SerializedName("PageCode")
    public String pageCode;
    @SerializedName("PageInfo")
    public String pageInfo;
    @SerializedName("PlaceID")
    public Integer placeID;
    @SerializedName("TemplateID")
    public Integer templateID;
    @SerializedName("ABGroupNo")
    public String abGroupNo;
    @SerializedName("TrafficPlatFormID")
    public Integer trafficPlatFormID;
    @SerializedName("SourceAppID")
    public Integer sourceAppID;
    @SerializedName("IsContrast")
    public Integer isContrast;
    @SerializedName("TrafficGroupID")
    public Integer trafficGroupID;
    @SerializedName("Stats")
    public List<StatsBean> stats;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public Integer getPlaceID() {
        return placeID;
    }

    public void setPlaceID(Integer placeID) {
        this.placeID = placeID;
    }

    public Integer getTemplateID() {
        return templateID;
    }

    public void setTemplateID(Integer templateID) {
        this.templateID = templateID;
    }

    /**
     * Unlike the other getters here, this one turns a null group number into "".
     */
    public String getAbGroupNo() {
        return null == abGroupNo ? "" : abGroupNo;
    }

    public void setAbGroupNo(String abGroupNo) {
        this.abGroupNo = abGroupNo;
    }

    public Integer getTrafficPlatFormID() {
        return trafficPlatFormID;
    }

    public void setTrafficPlatFormID(Integer trafficPlatFormID) {
        this.trafficPlatFormID = trafficPlatFormID;
    }

    public Integer getSourceAppID() {
        return sourceAppID;
    }

    public void setSourceAppID(Integer sourceAppID) {
        this.sourceAppID = sourceAppID;
    }

    public Integer getIsContrast() {
        return isContrast;
    }

    public void setIsContrast(Integer isContrast) {
        this.isContrast = isContrast;
    }

    public Integer getTrafficGroupID() {
        return trafficGroupID;
    }

    public void setTrafficGroupID(Integer trafficGroupID) {
        this.trafficGroupID = trafficGroupID;
    }

    public List<StatsBean> getStats() {
        return stats;
    }

    public void setStats(List<StatsBean> stats) {
        this.stats = stats;
    }


    /**
     * Nothing changes unless both this payload and newData have non-empty stats, so an empty
     * receiver does not take in newData's entries. Each incoming entry is matched by Key against
     * existing entries with TextUtils.equals, so two null keys also match, and the first match
     * absorbs it. Unmatched entries are collected and appended after the loop, so the list being
     * iterated is never modified during the loop. Two new entries with the same key are therefore
     * both appended. For example, existing [a, b] and incoming [b, c] merge b and end as [a, b,
     * c].
     */
    public void merge(ReportDataBean newData) {
        if (!WMRCollectionUtil.isEmpty(newData.getStats()) && !WMRCollectionUtil.isEmpty(getStats())) {
            List<StatsBean> statsBeanList = new ArrayList<>();
            boolean isEquals = false;
            for (StatsBean originBean : newData.getStats()) {
                // Reset for each incoming entry so that one match does not mark later entries as
                // found.
                isEquals = false;
                for (StatsBean statsBean : getStats()) {
                    // 主键相同时
                    if (TextUtils.equals(statsBean.getKey(), originBean.getKey())) {
                        statsBean.merge(originBean);
                        isEquals = true;
                        break;
                    }
                }
                if (!isEquals) {
                    statsBeanList.add(originBean);
                }
            }
            // getStats() must return a modifiable list for addAll to succeed.
            getStats().addAll(statsBeanList);
        }
    }
}
