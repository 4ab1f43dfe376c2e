package com.ralbetec.android.config.library.bean.report;

/**
 * A report that counts one click.
 */
public abstract class IClickReportBean implements IReportBean {
    @Override
    public String getAddedAction() {
        return "ClickCount";
    }
}
