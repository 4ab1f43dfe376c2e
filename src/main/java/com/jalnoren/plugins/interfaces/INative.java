package com.jalnoren.plugins.interfaces;

/**
 * Describe:插屏广告的展示接口
 */
public interface INative {
    /**
     * 展示已加载的插屏广告
     */
    void showNative();

    /**
     * 是否有加载完成的插屏广告
     */
    boolean isLoaded();
}
