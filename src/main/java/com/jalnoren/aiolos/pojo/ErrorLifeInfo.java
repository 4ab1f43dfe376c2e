/*
 * Stores a short class name plus an int state in which 0 means stop and 1 means start.
 */
package com.jalnoren.aiolos.pojo;

/**
 * Description：用以储存活动状态的预警信息
 */
public class ErrorLifeInfo {

    private static final int STATE_STOP=0;
    private static final int STATE_START=1;
    private String actName;
    /**
     * Defaults to 0, STATE_STOP, until setStartState or setState changes it.
     */
    private int state;

    public String getActName() {
        return actName == null ? "" : actName;
    }

    public int getState() {
        return state;
    }

    /**
     * Keeps the text after the last dot, so "a.b.MainActivity" becomes "MainActivity". With no
     * dot, lastIndexOf returns -1 and the whole name is kept. A null argument throws
     * NullPointerException.
     */
    public void setActName(String className) {
        actName = className.substring(className.lastIndexOf(".") + 1);
    }

    public void setStartState() {
        this.state = STATE_START;
    }

    public void setState(int state) {
        this.state = state;
    }

}
