/*
 * Wraps the list of RecommendsBean entries prepared for display with an int type tag, in the same
 * shape as BlackListCacheBean. The list is stored and returned by reference.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import java.util.List;

/**
 * 预显示列表缓存对象
 */
public class PreparedListCacheBean {

    public List<RecommendsBean> preparedList;
    public int type;


    public List<RecommendsBean> getPreparedList() {
        return preparedList;
    }

    public int getType() {
        return type;
    }

    public void setPreparedList(List<RecommendsBean> preparedList) {
        this.preparedList = preparedList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
