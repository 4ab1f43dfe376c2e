/*
 * Defines the audio file type for the download framework as a singleton. Its constructor enables
 * the cache manager, it reports type "BBDL_AUDIO", and it maps each URL to a local path through
 * DownloadUtil.getAudioPath. createDownloadConfig builds a config tagged with this type that
 * carries the file name. isDownloadOrDownloaded treats a file as present if it is downloading by
 * path, recorded as downloaded by URL, or already on disk.
 */
package com.jalnoren.plugin.downloadmanager.helper;

import android.text.TextUtils;

import com.jalnoren.app.C;
import com.jalnoren.plugin.downloadmanager.DownloadUtil;
import com.jalnoren.plugin.downloadmanager.bean.AudioDownloadConfig;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.helper.BaseFileTypeHelper;

import java.io.File;

public class AudioDownloadHelper extends BaseFileTypeHelper<AudioDownloadConfig> {

    /**
     * Created when the class loads, so the cache manager is enabled once, at that point.
     */
    private static AudioDownloadHelper INSTANCE = new AudioDownloadHelper();

    public static AudioDownloadHelper getInstance() {
        return INSTANCE;
    }

    AudioDownloadHelper() {
        enableCacheManager(300,
                100,
                314572800L,
                104857600L,
                10);
    }

    @Override
    public String getFileType() {
        return "BBDL_AUDIO";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected String getRootPath() {
        return C.Path.AUDIO_PATH;
    }

    /**
     * The path depends only on the URL; the file name in the extra info does not affect it.
     */
    @Override
    public String getFilePath(DownloadConfig<AudioDownloadConfig> config) {
        return DownloadUtil.getAudioPath(getUrl(config));
    }

    public static String getFilePath(String url){
        return DownloadUtil.getAudioPath(url);
    }

    public static DownloadConfig<AudioDownloadConfig> createDownloadConfig(String url, String fileName) {
        DownloadConfig<AudioDownloadConfig> downloadConfig = DownloadConfig.create(url);
        // Tagging the config with this helper's type lets the framework route the download to this
        // helper.
        downloadConfig.setType(getInstance().getFileType());
        AudioDownloadConfig audioConfig = new AudioDownloadConfig();
        audioConfig.setFileName(fileName);
        downloadConfig.setExtraInfo(audioConfig);
        return downloadConfig;
    }

    @Override
    protected boolean autoRegister() {
        return true;
    }

    @Override
    protected boolean supportHttps() {
        return true;
    }

    /**
     * 判断是否在下载或者已下载
     *
     * @param url      音频文件下载地址
     * @param fileName 音频文件名
     * @return true：已经下载或者正在下载，返回true，其他情况返回false
     */
    public static boolean isDownloadOrDownloaded(String url, String fileName) {
        String filePath = getFilePath(url);
        // An empty path returns false without querying the download manager.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean isDownloading = DownloadManager.isDownloadingByFilePath(filePath);
        // A file already on disk counts as downloaded even when the manager has no record of it.
        boolean isDownloaded = DownloadManager.isDownloaded(url) || new File(filePath).exists();
        //当前如果在下载中或者已下载完成，则表示已经下载或者在下载中，此时直接返回true
        return isDownloading || isDownloaded;
    }
}
