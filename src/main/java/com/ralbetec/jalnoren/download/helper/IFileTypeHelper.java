package com.ralbetec.jalnoren.download.helper;

import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

/**
 * Per-type strategy for urls, paths, keys, icons, concurrency and callbacks.
 */
public interface IFileTypeHelper<T> {
    /**
     * 文件类型，用于标识
     *
     * @return
     */
    String getFileType();

    /**
     * 显示标题 方便区分
     *
     * @return
     */
    String getTitle();

    /**
     * 优先级
     *
     * @return
     */
    int getPriority();

    /**
     * 是否可用
     *
     * @return
     */
    boolean isAvailable(DownloadConfig<T> config);

    /**
     * 最大并行任务数
     *
     * @return
     */
    int getMaxParallelRunningCount();


    void clearCache();

    void onLowSpace();


    /**
     * 资源文件链接地址
     *
     * @param config
     * @return
     */
    String getUrl(DownloadConfig<T> config);

    /**
     * 下载地址可能与资源文件链接地址不同
     *
     * @param fileUrl
     * @param config
     * @return
     */
    String getDownloadUrl(String fileUrl, DownloadConfig<T> config);

    /**
     * 获取文件保存地址
     *
     * @param config
     * @return
     */
    String getFilePath(DownloadConfig<T> config);

    /**
     * 文件是否已存在
     *
     * @return
     */
    boolean fileExists(DownloadConfig<T> config);

    /**
     * 下载回调
     *
     * @return
     */
    IDownloadListener getDownloadListener();


    /**
     * 用于唯一标识的key
     *
     * @param config
     * @return
     */
    String getKey(DownloadConfig<T> config);

    /**
     * DownloadInfo创建时回调
     *
     * @param config
     */
    void onDownloadInfoCreate(DownloadConfig<T> config);


    /**
     * 图片链接地址
     *
     * @param config
     * @return
     */
    String getIconUrl(DownloadConfig<T> config);

    /**
     * 图片存储地址
     *
     * @param config config
     * @return getIconPath
     */
    String getIconPath(DownloadConfig<T> config);

}
