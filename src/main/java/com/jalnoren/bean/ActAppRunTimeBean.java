/*
 * Keeps running-time totals for one activity on one date. cumulativeRunTime adds each elapsed span
 * to both totals, and clearSingleRunTime zeroes both. Through this class's own methods, the two
 * totals change only together.
 */
package com.jalnoren.bean;

/**
 * 区域玩法的计时记录（AppRunTimeManager 以 JSON 存入 sp）
 */
public class ActAppRunTimeBean {

    // 当前计时的活动标识
    private String actSign;
    // 记录日期（yyyy-MM-dd）
    private String saveDate;
    // 单次时长（毫秒）
    private long singleRunTime;
    // 单日时长（毫秒）
    private long singleDayRunTime;

    public String getActSign() {
        return actSign;
    }

    public void setActSign(String actSign) {
        this.actSign = actSign;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public long getSingleRunTime() {
        return singleRunTime;
    }

    public void setSingleRunTime(long singleRunTime) {
        this.singleRunTime = singleRunTime;
    }

    public long getSingleDayRunTime() {
        return singleDayRunTime;
    }

    /**
     * 累计一段运行时间到单次与单日时长
     */
    public void cumulativeRunTime(long time) {
        // For example, totals of 3000 and 9000 ms become 3500 and 9500 after adding 500.
        singleRunTime += time;
        singleDayRunTime += time;
    }

    /**
     * 清除单次与单日时长（换活动或换日期时）
     */
    public void clearSingleRunTime() {
        // The activity sign and the date are left as they are. The caller must set them itself
        // when switching.
        singleRunTime = 0;
        singleDayRunTime = 0;
    }
}
