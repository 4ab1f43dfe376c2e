/*
 * Tracks how many more times the recommendation named by ident may be shown. create seeds the
 * count from a RecommendsBean, reduceShowNum takes one off per showing, and showNumIsDepleted
 * reports when the count is used up.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import android.text.TextUtils;

/**
 * 黑名单类
 */
public class BlackListBean {

    public String ident;
    public int showNum;
    public int updateTime;

    /**
     * 根据推荐类对象创建黑名单类对象
     */
    public static BlackListBean create(RecommendsBean recommends){
        BlackListBean result = new BlackListBean();
        result.setUpdateTime(recommends.getUpdateTime());
        result.setIdent(recommends.getIdentifier());
        // One showing is counted as already spent: showTimes 3 starts at showNum 2, and showTimes
        // 1 starts depleted at 0.
        result.setShowNum(recommends.getShowTimes() - 1);
        return result;
    }


    public String getIdent() {
        return ident;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    /**
     * 扣除展现次数
     */
    public void reduceShowNum() {
        showNum--;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public boolean showNumIsDepleted(){
        // An empty or null ident never counts as depleted, whatever showNum is. Counts driven
        // below zero by extra reductions still read as depleted.
        return !TextUtils.isEmpty(ident)&&(showNum <= 0);
    }

}
