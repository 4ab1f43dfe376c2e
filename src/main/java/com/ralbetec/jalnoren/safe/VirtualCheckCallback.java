package com.ralbetec.jalnoren.safe;

/**
 * 虚拟环境检测回调接口
 *
 */
public interface VirtualCheckCallback {
    /**
     * 检测到环境中存在可疑点
     */
    void findSuspect();
}
