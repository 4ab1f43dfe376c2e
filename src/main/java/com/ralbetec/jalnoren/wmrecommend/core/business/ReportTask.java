/*
 * Carries one recommendation bean and its stats to a ReportManager so the work can run on another
 * thread. run records them through report and, only when upload is true, then calls uploadReports
 * on the same manager, so recording always comes first.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.StatsBean;

/**
 * Reports a stat off the UI thread; a click (upload) is sent at once.
 */
public class ReportTask implements Runnable {

    private final ReportManager manager;
    private final RecommendsBean bean;
    private final StatsBean statsBean;
    private final boolean upload;

    public ReportTask(ReportManager manager, RecommendsBean bean, StatsBean statsBean, boolean upload) {
        this.manager = manager;
        this.bean = bean;
        this.statsBean = statsBean;
        this.upload = upload;
    }

    @Override
    public void run() {
        manager.report(bean, statsBean);
        if (upload) {
            manager.uploadReports();
        }
    }
}
