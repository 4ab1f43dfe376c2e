/*
 * Holds one process-wide bridge that forwards URL requests to whichever INetManager implementation
 * was last injected through setNetManager; until one is set, getUrl quietly does nothing.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bridge;

public class NetManagerBridge {
    private static NetManagerBridge mInstance;
    private INetManager mINetManager;

    private NetManagerBridge() {
    }

    public static synchronized NetManagerBridge getInstance() {
        if (mInstance == null) {
            synchronized (NetManagerBridge.class) {
                if (mInstance == null) {
                    mInstance = new NetManagerBridge();
                }
            }
        }
        return mInstance;
    }


    /**
     * Desc: user --- api接口
     * 1、public void getUrl(String url) --> 向服务端发起请求
     * 2、public void setNetManager(INetManager netManager) --> 提供以上接口的实现，由组装注入
     */

    public void getUrl(String url) {
        if (mINetManager != null) {
            mINetManager.getUrl(url);
        }
    }

    public void setNetManager(NetManagerBridge.INetManager netManager) {
        // A later call replaces the earlier implementation, and passing null turns getUrl back
        // into a no-op.
        this.mINetManager = netManager;
    }

    /**
     * Desc: provider --- 提供实现类
     */
    public interface INetManager {
        void getUrl(String url);
    }
}
