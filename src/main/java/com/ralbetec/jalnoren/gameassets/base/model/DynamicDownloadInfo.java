/*
 * Mutable public-field record of one asset pack download: state, progress, bytes, root folder and
 * error.
 */
package com.ralbetec.jalnoren.gameassets.base.model;

/**
 * 游戏资源（分包）的下载信息：state 下载状态，progress 进度（0~100），rootPath 资源根目录
 */
public class DynamicDownloadInfo {
    public int state;
    public int progress;
    public String rootPath;
    public int errorCode;
    public String errorMsg;
    public long downloadSize;
    public long totalSize;
}
