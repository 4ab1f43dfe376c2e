package com.jalnoren.plugins.interfaces;

/**
 * Describe:快手广告相关
 */
public interface IKuaiShouAd {
}
