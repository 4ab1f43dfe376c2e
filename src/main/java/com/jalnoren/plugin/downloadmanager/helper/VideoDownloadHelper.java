/*
 * Defines the download file-type handler for this video type, whose target files take the .mp4
 * extension and whose paths are built by DownloadUtil. createDownloadConfig stamps the singleton's
 * type string on a new config and stores the caller's file name in its VideoDownloadConfig extra
 * info. The instance getFilePath reads that name back, and the static getFilePath builds the same
 * path from a URL and a name directly. isDownloadOrDownloaded uses the static form, so it only
 * matches a download when given the same URL and name the config was created with.
 */
package com.jalnoren.plugin.downloadmanager.helper;

import android.text.TextUtils;

import com.jalnoren.plugin.downloadmanager.DownloadUtil;
import com.jalnoren.plugin.downloadmanager.bean.VideoDownloadConfig;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.helper.BaseFileTypeHelper;

import java.io.File;

/**
 * 描述：BBDLVideo Helper
 */
public class VideoDownloadHelper extends BaseFileTypeHelper<VideoDownloadConfig> {

    /**
     * Created eagerly at class load; createDownloadConfig reads the type string from it.
     */
    private static VideoDownloadHelper INSTANCE = new VideoDownloadHelper();

    public static VideoDownloadHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public String getFileType() {
        return "BBDL_VIDEO";
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    protected boolean autoRegister() {
        return true;
    }

    @Override
    protected boolean supportHttps() {
        return true;
    }

    @Override
    public String getFilePath(DownloadConfig<VideoDownloadConfig> config) {
        // A config with no extra info passes a null name to DownloadUtil, the same as calling the
        // static variant with a null fileName.
        return DownloadUtil.getFilePath(getUrl(config), ".mp4", config.getExtraInfo() == null ? null : config.getExtraInfo().getFileName(), null);
    }

    public static String getFilePath(String url, String fileName) {
        return DownloadUtil.getFilePath(url, ".mp4", fileName, null);
    }

    /**
     * 创建视频类型的下载配置并返回
     *
     * @param url      下载链接
     * @param fileName 视频文件名，不包含扩展名
     * @return 下载配置
     */
    public static DownloadConfig<VideoDownloadConfig> createDownloadConfig(String url, String fileName) {
        DownloadConfig<VideoDownloadConfig> downloadConfig = DownloadConfig.create(url);
        downloadConfig.setType(VideoDownloadHelper.getInstance().getFileType());
        VideoDownloadConfig videoDownloadConfig = new VideoDownloadConfig();
        videoDownloadConfig.setFileName(fileName);
        downloadConfig.setExtraInfo(videoDownloadConfig);
        return downloadConfig;
    }

    /**
     * 判断是否正在下载或者已经下载完成了
     *
     * @param url      下载链接
     * @param fileName 视频文件名，不包含扩展名
     * @return true：正在下载或者已经下载完成了，false：没有下载或者下载失败了
     */
    public static boolean isDownloadOrDownloaded(String url, String fileName) {
        String filePath = getFilePath(url, fileName);
        // An empty path leaves nothing to look up, so DownloadManager is not queried at all.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // 判断是否正在下载
        boolean isDownloading = DownloadManager.isDownloadingByFilePath(filePath);
        // 判断是否已下载
        boolean isDownloaded = DownloadManager.isDownloaded(url) || new File(filePath).exists();
        return isDownloading || isDownloaded;
    }
}
