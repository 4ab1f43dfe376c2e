package com.jalnoren.plugins.interfaces;

/**
 * Describe:华为广告相关
 */
public interface IHuaweiAd {
}
