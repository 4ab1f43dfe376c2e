/*
 * Holds an agreement URL and a cache flag; the constructor sets only the URL, so isCache starts
 * false.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.bean;

import androidx.annotation.Keep;

/**
 * 协议
 * 包含协议URL、是否缓存
 *
 */
@Keep
public class AgreementBean {

    public String url;
    public boolean isCache;

    public AgreementBean(String url) {
        this.url = url;
    }

}
