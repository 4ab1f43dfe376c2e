package com.ralbetec.android.config.library.report;

import com.ralbetec.android.config.library.bean.report.IReportBean;

/**
 * BB客服端事件埋点上报
 *
 */
public interface IBBReport {


    /**
     * 系统数据上报，传入上报对象
     *
     * @param bean 上报对象
     */
    void reportSystem(IReportBean bean);

    /**
     * 配置项展示上报
     * @param configId 配置ID
     */
    void reportSystemConfigByShow(String configId);

    /**
     * 配置项点击上报
     * @param configId 配置ID
     */
    void reportSystemConfigByClick(String configId);

}
