/*
 * Builds the eight tracking records for a web-view download and install flow from an OpenAppBean.
 * Each of four stages, with status "1" to "4", gets one record with apiTag "1" and a clone that
 * differs only in apiTag "3". Every record carries openAppBean.appKey in str2, and str1 takes that
 * stage's key from the bean. The list.add calls come after all the building, so if building throws
 * (for example on a null openAppBean), the trace is printed and an empty list is returned.
 */
package com.jalnoren.bbmodule.system.analysis;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：webView下载安装的埋点日志
 */

public class BaseWebViewAnalysis {

    public static List<AnalysisBean> getBaseWebViewAnalysisList(OpenAppBean openAppBean) {
        List<AnalysisBean> list = new ArrayList<>();
        try {
            // 下载之前
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            analysisBean.apiTag = "1";
            analysisBean.str1 = openAppBean.downloadKey;
            analysisBean.str2 = openAppBean.appKey;
            // The clone is taken after str1 and str2 are set, so this twin keeps status "1",
            // downloadKey and appKey.
            AnalysisBean analysisBean_f1 = analysisBean.clone();
            analysisBean_f1.apiTag = "3";
            // 下载完成
            AnalysisBean analysisBean_1 = analysisBean.clone();
            analysisBean_1.status = "2";
            analysisBean_1.str1 = openAppBean.downloadCompleKey;
            // This clones the download-complete record, so it keeps status "2" and
            // downloadCompleKey.
            AnalysisBean analysisBeanA = analysisBean_1.clone();
            analysisBeanA.apiTag = "3";
            // 安装之前
            AnalysisBean analysisBean_2 = analysisBean.clone();
            analysisBean_2.status = "3";
            analysisBean_2.str1 = openAppBean.installKey;
            AnalysisBean analysisBean_f3 = analysisBean_2.clone();
            analysisBean_f3.apiTag = "3";
            // 安装完成
            AnalysisBean analysisBean_3 = analysisBean.clone();
            analysisBean_3.status = "4";
            analysisBean_3.str1 = openAppBean.installCompleKey;
            AnalysisBean analysisBean_f4 = analysisBean_3.clone();
            analysisBean_f4.apiTag = "3";

            // Order: each stage's apiTag "1" record is followed by its apiTag "3" twin, from
            // status "1" to "4".
            list.add(analysisBean);
            list.add(analysisBean_f1);
            list.add(analysisBean_1);
            list.add(analysisBeanA);
            list.add(analysisBean_2);
            list.add(analysisBean_f3);
            list.add(analysisBean_3);
            list.add(analysisBean_f4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }
}
