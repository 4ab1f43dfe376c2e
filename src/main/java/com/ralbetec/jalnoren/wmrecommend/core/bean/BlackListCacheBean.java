/*
 * Wraps a list of BlackListBean entries with an int type tag, giving one object that holds a whole
 * blacklist. The list is kept and returned by reference, not copied.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import java.util.List;

/**
 * 黑名单缓存对象
 */
public class BlackListCacheBean {

    public List<BlackListBean> blackList;
    public int type;


    public List<BlackListBean> getBlackList() {
        return blackList;
    }

    public int getType() {
        return type;
    }

    public void setBlackList(List<BlackListBean> blackList) {
        this.blackList = blackList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
