/*
 * Prepares analytics data for an OpenAppBean. One method fills in the bean's googleUTM label from
 * its describe text. The other expands the bean into four AnalysisBean records that differ only in
 * status and status id. Both methods only read or write the beans passed in and share no state.
 */
package com.jalnoren.plugin.googlewebview.analysis;

import android.text.TextUtils;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：分析辅助类
 */
public class AnalysisHelper {
    /**
     * 设置 openApp 方式 utm 信息
     *
     * @param bean Bean
     */
    public static void setGoogleUtm(OpenAppBean bean) {
        // Only the exact describe values "banner" and "产品图标" set a label; any other value,
        // including null, leaves googleUTM unchanged.
        if (TextUtils.equals("banner", bean.describe)) {
            bean.googleUTM = "网页盒子_Banner";
        } else if (TextUtils.equals("产品图标", bean.describe)) {
            bean.googleUTM = "网页盒子_图标";
        }
    }

    /**
     * 构建分析 bean
     *
     * @param bean Bean
     * @return List
     */
    public static List<AnalysisBean> buildAnalysisBeans(OpenAppBean bean) {
        List<AnalysisBean> list = new ArrayList<>();
        try {
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            analysisBean.apiTag = "3";
            analysisBean.str1 = AnalysisIds.AnalysisStatusIds.status1Id;
            // For example, describe "banner" with position 2 gives "banner_2".
            analysisBean.str2 = bean.describe + "_" + bean.position;
            analysisBean.str3 = bean.appKey;

            // Each clone starts from the fully filled first bean, so only status and str1 need
            // overriding.
            AnalysisBean analysisBean2 = analysisBean.clone();
            analysisBean2.status = "2";
            analysisBean2.str1 = AnalysisIds.AnalysisStatusIds.status2Id;

            AnalysisBean analysisBean3 = analysisBean.clone();
            analysisBean3.status = "3";
            analysisBean3.str1 = AnalysisIds.AnalysisStatusIds.status3Id;

            AnalysisBean analysisBean4 = analysisBean.clone();
            analysisBean4.status = "4";
            analysisBean4.str1 = AnalysisIds.AnalysisStatusIds.status4Id;

            list.add(analysisBean);
            list.add(analysisBean2);
            list.add(analysisBean3);
            list.add(analysisBean4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
