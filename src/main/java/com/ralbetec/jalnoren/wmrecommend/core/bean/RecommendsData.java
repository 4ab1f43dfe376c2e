/*
 * Pairs one assembled recommendation with the callback to notify about it. It is a plain holder
 * with public fields and matching accessors, and neither field is checked for null.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRecommendsAppCallback;

public class RecommendsData {

    public RecommendsBean mRecommendsBean;

    public IRecommendsAppCallback mIRecommendsAppCallback;

    public IRecommendsAppCallback getIRecommendsAppCallback() {
        return mIRecommendsAppCallback;
    }

    public void setIRecommendsAppCallback(IRecommendsAppCallback IRecommendsAppCallback) {
        mIRecommendsAppCallback = IRecommendsAppCallback;
    }

    public RecommendsBean getRecommendsBean() {
        return mRecommendsBean;
    }

    public void setRecommendsBean(RecommendsBean recommendsBean) {
        mRecommendsBean = recommendsBean;
    }
}
