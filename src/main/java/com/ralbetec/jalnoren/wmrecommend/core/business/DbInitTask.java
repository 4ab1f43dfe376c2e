package com.ralbetec.jalnoren.wmrecommend.core.business;

/**
 * At start: takes up the reports an earlier run stored.
 */
public class DbInitTask implements Runnable {

    private final ReportManager manager;

    public DbInitTask(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadStoredReports();
    }
}
