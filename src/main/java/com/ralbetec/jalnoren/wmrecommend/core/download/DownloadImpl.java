/*
 * Holds a shared download configuration and turns download requests into calls on DownloadManager,
 * passing its listener events back to the caller's callback with the same bean attached. One
 * instance is reachable through the public static INSTANCE or getInstance. Both init and setConfig
 * replace the stored config, but only init logs.
 */
package com.ralbetec.jalnoren.wmrecommend.core.download;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IDownload;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IDownloadCallback;

public class DownloadImpl implements IDownload {
    public WMRConfig mConfig;
    public static DownloadImpl INSTANCE = new DownloadImpl();

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public WMRConfig getConfig() {
        return mConfig;
    }

    @Override
    public void init(WMRConfig config) {
        WMRLog.i("WMR_下载", "初始化完成");
        this.mConfig = config;
    }

    public void setConfig(WMRConfig config) {
        mConfig = config;
    }

    @Override
    public void download(final RecommendsBean bean, String url, String filePath, final IDownloadCallback callback){
        WMRLog.i("WMR_下载", "downloadUrl:" + url);
        WMRLog.i("WMR_下载", "filePath:" + filePath);
        // The bean is captured so that success and failure say which recommendation they belong
        // to. The callback is called without a null check when either event arrives.
        DownloadManager.INSTANCE.download(url, filePath, new DownloadListener() {
            @Override
            public void onSuccess() {
                callback.success(bean);
            }

            @Override
            public void onFail(String initiative, String reason) {
                callback.fail(bean, initiative, reason);
            }
        });
    }
}
