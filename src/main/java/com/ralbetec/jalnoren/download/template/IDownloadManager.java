package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.core.DownloadConfig;

/**
 * @Description : 自定义下载器需要实现此接口
 */
public interface IDownloadManager {


    /**
     * 根据type来选择下载东西
     *
     * @param url 产品连接
     * @param type      下载类型
     */
    void startDownload(int type,String url);
    /**
     * 根据type来选择下载东西
     * @param url 产品连接
     * @param type      下载类型
     * @param downloadFilePath 下载路径
     */
    void startDownload(int type,String url,String downloadFilePath);

    /**
     * 自定义想下载的东西来下载
     */

    void startDownload(DownloadConfig config);
}
