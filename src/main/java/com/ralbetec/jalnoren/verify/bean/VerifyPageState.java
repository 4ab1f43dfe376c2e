/*
 * Mutable page state: the item list, a numeric state, a start and end position, and styled
 * description text. Callers fill it through the setters and return it to its empty starting values
 * with reset().
 */
package com.ralbetec.jalnoren.verify.bean;

import android.text.SpannableString;

import java.util.List;

/**
 * @desc: 页面状态
 */
public class VerifyPageState {
    //列表数据
    public List<VerifyItem> items;
    /* 状态 */
    public int state;
    /* 当前位置 */
    public int startIndex;
    /* 结束位置 */
    public int endIndex;
    /* 文本描述 */
    public SpannableString text;

    /**
     * Uses -1 for both positions, meaning no position, and 0 for the state. An empty
     * SpannableString replaces the text rather than null, so readers of getText() need no null
     * check after a reset.
     */
    public void reset(){
        this.startIndex = -1;
        this.endIndex = -1;
        this.state = 0;
        this.text = new SpannableString("");
        // Clears the list in place instead of replacing it, so any other holder of the same list
        // also sees it emptied. A null list is left as null.
        if (items!=null)
        {
            items.clear();
        }
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setText(SpannableString text) {
        this.text = text;
    }

    public void setItems(List<VerifyItem> items) {
        this.items = items;
    }

    public List<VerifyItem> getItems() {
        return items;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getState() {
        return state;
    }

    public SpannableString getText() {
        return text;
    }
}
