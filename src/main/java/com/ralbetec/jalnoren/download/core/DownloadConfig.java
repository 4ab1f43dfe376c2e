/*
 * Describes one requested download: the URL, an optional save path, a type key that
 * FileTypeManager uses to choose a file-type helper, display fields, a priority and a
 * type-specific extra payload of type T. The URL is fixed by create; every other field has a
 * chainable setter. FileTypeManager.createDownloadInfo reads these values to build a DownloadInfo
 * record.
 */
package com.ralbetec.jalnoren.download.core;

/**
 * 下载配置；type 选择文件类型处理器（IFileTypeHelper），extraInfo 为该类型的附加信息
 */
public class DownloadConfig<T> {
    private String url;
    private String filePath;
    /**
     * A null, empty or unregistered type makes FileTypeManager fall back to the default helper.
     */
    private String type;
    /**
     * An empty title is replaced by the helper's title when the record is created.
     */
    private String title;
    private String icon;
    /**
     * 0 means unset: FileTypeManager then takes the helper's priority instead.
     */
    private int priority;
    private boolean reDownload;
    /**
     * Its meaning is set by the helper of the chosen type.
     */
    private T extraInfo;

    /**
     * Leaves filePath null, which a later setFilePath can fill in.
     */
    public static <T> DownloadConfig<T> create(String url) {
        return create(url, null);
    }

    public static <T> DownloadConfig<T> create(String url, String filePath) {
        DownloadConfig<T> config = new DownloadConfig<>();
        config.url = url;
        config.filePath = filePath;
        return config;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public DownloadConfig<T> setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getType() {
        return type;
    }

    public DownloadConfig<T> setType(String type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DownloadConfig<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public DownloadConfig<T> setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public DownloadConfig<T> setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isReDownload() {
        return reDownload;
    }

    public DownloadConfig<T> setReDownload(boolean reDownload) {
        this.reDownload = reDownload;
        return this;
    }

    public T getExtraInfo() {
        return extraInfo;
    }

    public DownloadConfig<T> setExtraInfo(T extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }
}
