package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

import java.util.List;

/** The we-media (own recommendation) provider as the strategy drives it. */
public interface IWeMediaProvider {
    void setRequestList(List<Integer> requestList);

    void exposureApp(String adItemData);

    void clickApp(String adItem, AdNativeContentBean.IWeMediaClickCallback clickCallback);

    void exit(Runnable exitCallback);

    void intoBackground();

    boolean isHasRequest();
}
