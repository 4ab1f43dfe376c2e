package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

import java.util.HashMap;
import java.util.Map;

/** How often a placement was shown today and this hour, in total and per ad source. */
public class PlacementImpressionBean {
    public String placementId;
    public int dayShowCount;
    public int hourShowCount;
    public long lastShowTime;
    public Map<String, AdSourceImpressionInfo> adSourceMap = new HashMap<>();

    /** One ad source's shows: counts for the day and hour named by the two time strings. */
    public static class AdSourceImpressionInfo {
        public String unitId;
        public int dayShowCount;
        public String dateTimeFormat;
        public int hourShowCount;
        public String hourTimeFormat;
        public long showTime;

        @Override
        public String toString() {
            return "AdSourceImpressionInfo{unitId='" + unitId + "', day=" + dayShowCount + "@" + dateTimeFormat
                    + ", hour=" + hourShowCount + "@" + hourTimeFormat + ", showTime=" + showTime + '}';
        }
    }

    @Override
    public String toString() {
        return "PlacementImpressionBean{placementId='" + placementId + "', day=" + dayShowCount + ", hour=" + hourShowCount
                + ", sources=" + adSourceMap.values() + '}';
    }
}
