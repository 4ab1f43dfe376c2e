package com.ralbetec.android.base.module;

/**
 * Switches environments and releases the three groups of domains.
 */
public interface IBaseDeveloper {
    /**
     * 切换测试服和正式服
     */
    void setDebug(boolean isDebug);

    /**
     * 释放App域名
     * @return 是否释放成功
     */
    boolean releaseAppDomain();

    /**
     * 释放配置域名
     * @return 是否释放成功
     */
    boolean releaseConfigDomain();

    /**
     * 释放媒体域名
     * @return 是否释放成功
     */
    boolean releaseMediaDomain();
}
