package com.ralbetec.jalnoren.wmrecommend.core.business;

/**
 * At exit, once the waiting reports are on their way: tells the exit listener.
 */
public class ExitReportTask implements Runnable {

    private final ReportManager manager;

    public ExitReportTask(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.exitListener != null) {
            manager.exitListener.onExit();
        }
    }
}
