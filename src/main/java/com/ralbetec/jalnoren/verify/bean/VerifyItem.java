/*
 * Plain holder for one entry of the verification text list: its position, a tip, its text, and
 * whether it is selected.
 */
package com.ralbetec.jalnoren.verify.bean;

/**
 * @desc 校验文本
 */
public class VerifyItem {
    public int index;
    public String tip;
    public String text;
    public boolean selected;

    /**
     * Only the selection flag is set here, so index stays 0 and tip and text stay null until their
     * setters run.
     */
    public VerifyItem(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public boolean isSelected() {
        return selected;
    }
}
