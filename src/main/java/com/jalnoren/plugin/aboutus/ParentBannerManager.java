/*
 * Keeps the parent-center banner read from the config key matrix_GP_PC_activity and caches its
 * image on disk. listenConfigUpdates registers loadData with ConfigManager, and each time loadData
 * runs it rereads the banner. When the banner is valid, its image is looked up under BANNER_DIR by
 * file name; if the file is absent, the directory is cleared and the image downloaded. Once the
 * file exists, its path is stored on the banner that getBanner returns.
 */
package com.jalnoren.plugin.aboutus;

import com.jalnoren.app.C;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.StringUtil;
import com.ralbetec.android.util.FileUtils;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;

/**
 * 家长中心banner数据管理类
 */
public class ParentBannerManager {

    private static final String TAG = "BannerDataManager";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ParentBannerManager instance;

    /**
     * 家长中心banner缓存路径
     */
    private static final String BANNER_DIR = C.Path.SELF_PATH + "/pc/banner/";
    /**
     * Null until loadData first runs; replaced on every run.
     */
    private ParentBannerBean banner;

    public void listenConfigUpdates() {
        ConfigManager.getInstance().addRequestCallback(this::loadData);
    }

    /**
     * Returns null before loadData has run, and the local image path may still be unset while a
     * download is pending.
     */
    public ParentBannerBean getBanner() {
        return banner;
    }

    public static ParentBannerManager getInstance() {

        if (null == instance) {
            synchronized (ParentBannerManager.class) {
                if (null == instance) {
                    instance = new ParentBannerManager();
                }
            }
        }

        return instance;
    }

    /**
     * 从配置里加载banner数据
     */
    private void loadData(boolean isConfigUpdate) {

        banner = ConfigManager.getInstance().getConfig("matrix_GP_PC_activity", new ParentBannerBean(), ParentBannerBean.class);
        // Snapshot that lets the download callback tell whether a later run has replaced banner.
        final ParentBannerBean loaded = banner;
        if (banner.isValid()) {//如果有效
            String imgName = StringUtil.getFileName(banner.getImage());
            String localPath = BANNER_DIR + imgName;
            LogUtil.w(TAG, "loadData() called" + imgName);
            LogUtil.w(TAG, "loadData() called" + localPath);
            //检查本地是否有图片
            //如果没有图片，下载下来
            if (!BBFileUtil.checkFile(localPath)) {
                // Removes older cached images before the new one is fetched.
                FileUtils.deleteAllInDir(BANNER_DIR);
                LogUtil.w(TAG, "loadData() called  文件不存在");
                DownloadManager.downloadImage(banner.getImage(), localPath, new IconDownloadListener() {
                    @Override
                    public void onCompleted(boolean success) {
                        LogUtil.w(TAG, "loadData() called  文件下载成功");
                        // Sets the path only when the download succeeded and the banner has not
                        // been replaced since.
                        if (success && banner == loaded) {
                            applyLocalImagePath(localPath);
                        }
                    }
                });
            } else {
                applyLocalImagePath(localPath);
            }
        }
    }

    private void applyLocalImagePath(String localPath) {
        try {
            banner.setLocalImagePath(localPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
