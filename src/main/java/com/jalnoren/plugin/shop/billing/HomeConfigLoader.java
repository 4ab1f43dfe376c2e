/*
 * Loads the in-app shop configuration each time the config service reports a refresh. The VIP
 * config is stored right away. The home config is stored only after its page background image is
 * available locally, or after a download attempt for it ends. registerConfigCallback must run
 * before any refresh can reach this class. Both configs end up in EshopConfigManager, which is the
 * state this class shares with the rest of the shop.
 */
package com.jalnoren.plugin.shop.billing;

import com.jalnoren.app.C;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.StringUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.DownloadManagerImpl;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.eshop.bean.EshopHomeConfigBean;
import com.ralbetec.jalnoren.eshop.bean.EshopVipConfigBean;
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager;

public class HomeConfigLoader {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile HomeConfigLoader instance;

    /**
     * Background images are cached here under their own file names, so an image already downloaded
     * is reused on later refreshes.
     */
    private static final String bgDirPath = C.Path.SELF_PATH + "/eshop/bg/";


    public static HomeConfigLoader getInstance() {
        if (instance == null) {
            synchronized (HomeConfigLoader.class) {
                if (instance == null) {
                    instance = new HomeConfigLoader();
                }
            }
        }
        return instance;
    }


    public void registerConfigCallback(){
        // The boolean the service passes in is ignored, so the configs are re-read whatever the
        // refresh result.
        ConfigManager.getInstance().addRequestCallback(aBoolean -> onConfigRefreshed(aBoolean));
    }

    private void onConfigRefreshed(boolean aBoolean){
        // 刷新eshop配置
        EshopHomeConfigBean homeConfig = ConfigManager.getInstance().getConfig("matrix_InAppShop_Common", null, EshopHomeConfigBean.class);
        EshopVipConfigBean vipConfig = ConfigManager.getInstance().getConfig("matrix_InAppShop_VipLink", null, EshopVipConfigBean.class);

        // Stored before any background work, and stored even when the lookup returned null.
        saveVipConfig(vipConfig);

        prepareBackground(homeConfig);
    }

    private void saveVipConfig(EshopVipConfigBean configBean) {
        EshopConfigManager.get().setVipConfigBean(configBean);
    }

    private void saveHomeConfig(EshopHomeConfigBean configBean) {
        EshopConfigManager.get().setHomeConfigBean(configBean);
    }

    /**
     * 资源下载部分
     * 配置更新后再开始下载，下载结束后再刷新配置
     */
    private void prepareBackground(EshopHomeConfigBean config) {
        BBLogUtil.e("Nemo",JsonUtil.toJson(config));
        if (config == null) {
            return;
        }
        // The local file keeps the name taken from the remote picture address, so a new picture
        // address produces a new cached file.
        String bgPath = bgDirPath + StringUtil.getFileName(config.getPageBgPic());
        // A missing file triggers an asynchronous download, and the home config is saved later
        // from its callback; a file that already exists is saved at once.
        if (!BBFileUtil.checkFile(bgPath)) {
            DownloadManager.download(config.getPageBgPic(), bgPath, new DownloadManagerImpl() {
                @Override
                public void onCompleted(BaseDownloadTask task, DownloadInfo downloadTask) {
                    super.onCompleted(task, downloadTask);
                    config.setLocalBgPath(bgPath);
                    saveHomeConfig(config);
                }
                @Override
                public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo,
                                     int errorCode, String errorMassage) {
                    super.onFailed(task, downloadInfo, errorCode, errorMassage);
                    // On failure the config is still saved, but without a local background path.
                    saveHomeConfig(config);
                }
            });
        } else {
            // Cached case: the path is set and the config saved synchronously on the callback's
            // thread.
            config.setLocalBgPath(bgPath);
            saveHomeConfig(config);
        }
    }
}
