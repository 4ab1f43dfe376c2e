/*
 * Groups constant identifier strings for analytics: a nested interface holds a primary id, a
 * fallback id and one id per status 1 to 4, and AnalysisHelper copies the status ids into the str1
 * field of its beans.
 */
package com.jalnoren.plugin.googlewebview.analysis;

/**
 * Description：分析相关 id
 */
public interface AnalysisIds {
    /**
     * 统计相关 id
     */
    interface AnalysisStatusIds {
        String primaryId = "8229e519-34d7-45cb-beb9-a0852afcc3f1";
        String fallbackId = "98B3B996-7DA9-AA1B-D42C-FA2F65582021";

        /**
         * 分析用状态 1
         */
        String status1Id = "1E7AC8DD-0062-7957-463B-E7EAC520977A";
        /**
         * 分析用状态 2
         */
        String status2Id = "780082B0-5AE8-9B92-C19F-092AF0B508C2";
        /**
         * 分析用状态 3
         */
        String status3Id = "20E2E4CE-B590-8CB5-D873-4615EDD01C41";
        /**
         * 分析用状态 4
         */
        String status4Id = "20952F4C-B769-F5C8-3C0F-2D1FA37DA1E1";

    }

}
