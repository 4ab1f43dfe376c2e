package com.ralbetec.android.config.library.bean;

/**
 * One @Subscribe method of an activity: the dialog type it is about and whether it intercepts it.
 */
public class SubscribeMethod {
    private int type;
    private boolean intercept;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
