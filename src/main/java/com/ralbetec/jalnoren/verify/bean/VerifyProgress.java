/*
 * Plain holder for the values of a progress bar: the current position, the maximum, a total count
 * and a text label for the left side. No field is checked against another, so nothing keeps
 * progress within max.
 */
package com.ralbetec.jalnoren.verify.bean;

/**
 * @desc: 进度条
 */
public class VerifyProgress {
    //当前位置
    public int progress;
    //总长度
    public int max;
    //共计次数
    public int total;
    /**
     * 描述左侧标签
     */
    public String label;

    public int getProgress() {
        return progress;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getLabel() {
        return label;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }
}
