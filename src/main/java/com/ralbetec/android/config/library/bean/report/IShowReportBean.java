package com.ralbetec.android.config.library.bean.report;

/**
 * A report that counts one show.
 */
public abstract class IShowReportBean implements IReportBean {
    @Override
    public String getAddedAction() {
        return "ShowCount";
    }
}
