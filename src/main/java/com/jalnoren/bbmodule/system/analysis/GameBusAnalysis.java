/*
 * Builds the lists of tracking records attached to app-opening requests. getGameBusAnalysisList
 * returns six records. The first four have apiTag "1", status "1" to "4", GameBusUmKey stage keys
 * in str1 and openAppBean.describe in str2. The last two have apiTag "3", cover only status "2"
 * and "4", and carry appKey in str2. getPushAnalysisList returns four apiTag "1" records with the
 * push keys and appKey. In both methods the adds come last, so a failure while building, such as a
 * null openAppBean, prints the trace and returns an empty list.
 */
package com.jalnoren.bbmodule.system.analysis;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏大厅下载安装的埋点日志
 */

public class GameBusAnalysis {

    /**
     * 炫丽屏下载安装日志统计
     */
    public static List<AnalysisBean> getGameBusAnalysisList(OpenAppBean openAppBean) {
        List<AnalysisBean> list = new ArrayList<>();
        try {
            // 下载之前
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            analysisBean.apiTag = "1";
            analysisBean.str1 = GameBusUmKey.UM_GAMEBUS_DL_COUNT;
            analysisBean.str2 = openAppBean.describe;

            // 下载完成
            AnalysisBean analysisBean_1 = analysisBean.clone();
            analysisBean_1.status = "2";
            analysisBean_1.str1 = GameBusUmKey.UM_GAMEBUS_DL_COMPLETE;

            // 安装之前
            AnalysisBean analysisBean_2 = analysisBean.clone();
            analysisBean_2.status = "3";
            analysisBean_2.str1 = GameBusUmKey.UM_GAMEBUS_INSTALL_COUNT;

            // 安装完成
            AnalysisBean analysisBean_3 = analysisBean.clone();
            analysisBean_3.status = "4";
            analysisBean_3.str1 = GameBusUmKey.UM_GAMEBUS_INSTALL_COMPLETE;

            // 下载完成放第三方
            AnalysisBean analysisBean_f1 = new AnalysisBean();
            analysisBean_f1.status = "2";
            analysisBean_f1.apiTag = "3";
            analysisBean_f1.str1 = GameBusUmKey.UM_GAMEBUS_DL_COMPLETE;
            analysisBean_f1.str2 = openAppBean.appKey;

            // 安装完成放第三方
            AnalysisBean analysisBean_f2 = analysisBean_f1.clone();
            analysisBean_f2.status = "4";
            analysisBean_f2.str1 = GameBusUmKey.UM_GAMEBUS_INSTALL_COMPLETE;

            // Order: the four stage records come first in status order, then the two apiTag "3"
            // records for status "2" and then "4".
            list.add(analysisBean);
            list.add(analysisBean_1);
            list.add(analysisBean_2);
            list.add(analysisBean_3);
            list.add(analysisBean_f1);
            list.add(analysisBean_f2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 友盟推送下载安装的日志统计
     */
    public static List<AnalysisBean> getPushAnalysisList(OpenAppBean openAppBean) {
        // Like the list above, but with the push keys in str1, appKey in str2, and no apiTag "3"
        // records.
        List<AnalysisBean> list = new ArrayList<>();
        try {
            // 下载之前
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            analysisBean.apiTag = "1";
            analysisBean.str1 = GameBusUmKey.DOWNLOAD;
            analysisBean.str2 = openAppBean.appKey;

            // 下载完成
            AnalysisBean analysisBean_1 = analysisBean.clone();
            analysisBean_1.status = "2";
            analysisBean_1.str1 = GameBusUmKey.DOWNLOAD_COMPLETE;

            // 安装之前
            AnalysisBean analysisBean_2 = analysisBean.clone();
            analysisBean_2.status = "3";
            analysisBean_2.str1 = GameBusUmKey.INSTALL;

            // 安装完成
            AnalysisBean analysisBean_3 = analysisBean.clone();
            analysisBean_3.status = "4";
            analysisBean_3.str1 = GameBusUmKey.INSTALL_COMPLETE;

            list.add(analysisBean);
            list.add(analysisBean_1);
            list.add(analysisBean_2);
            list.add(analysisBean_3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
