package com.ralbetec.android.config.library.bean;

/**
 * A button of a server dialog: the action it runs (e.g. "SoftUpdate", "MandatoryUpdate"), its two
 * arguments and whether it shows (1).
 */
public class ServerButtonBean {
    private String actionCode;
    private String arg1;
    private String arg2;
    private int isShow;
    private String buttonText;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
