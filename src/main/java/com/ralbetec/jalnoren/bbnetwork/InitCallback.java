/*
 * Initialization hooks. Subclasses must supply the common request headers, and may override the
 * certificate hook, which returns null by default, and the uncaught-exception hook, which does
 * nothing by default.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.io.InputStream;
import java.util.Map;

/**
 * Describe:初始化回调
 */
public abstract class InitCallback {

    /**
     * 添加公共请求头
     */
    public abstract void setCommonHeaderInfo(Map<String, String> headers);

    /**
     * 设置证书
     */
    public InputStream[] getTrustManager(){
        return null;
    }



    public  void uncaughtException(String tag,Throwable e){

    }

}
