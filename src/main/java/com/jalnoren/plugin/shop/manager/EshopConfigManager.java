package com.jalnoren.plugin.shop.manager;

import com.jalnoren.app.AppPaths;
import com.jalnoren.utils.AppLog;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.FileUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.DownloadManagerImpl;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.eshop.bean.ProductCompare;
import com.ralbetec.jalnoren.eshop.bean.ProductInfo;

/**
 * 负责管理首页查询的数据
 */
public class EshopConfigManager {

    private volatile static EshopConfigManager sInstance;
    /**
     * Cached backgrounds are stored here under the file name taken from the pageBgPic URL, so a
     * new name causes a new download.
     */
    private static final String BG_DIR = AppPaths.dirs.root + "/eshop/bg/";

    /**
     * 配置请求回调后读取商店配置
     */
    private void loadCommonConfig(boolean isTimeout) {
        // Either config may be null. The VIP config is passed on as it is, while a null home
        // config is dropped in downloadBackground.
        ProductInfo mHomeConfig = ConfigManager.getInstance().getConfig(
                "matrix_InAppShop_Common", null, ProductInfo.class
        );
        ProductCompare mVipProduct = ConfigManager.getInstance().getConfig(
                "matrix_InAppShop_VipLink", null, ProductCompare.class
        );
        //分发单个模型
        dispatchVipLink(mVipProduct);
        //下载本地图片
        downloadBackground(mHomeConfig);
    }

    /**
     * 方法说明： 设置首页数据
     * 参数说明：  productInfo
     *
     * @return : void
     */
    private void dispatchCommonConfig(final ProductInfo productInfo) {
        com.ralbetec.jalnoren.eshop.manager.EshopConfigManager.getInstance().setHomeConfigBean(productInfo);
    }

    public static EshopConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (EshopConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new EshopConfigManager();
                }
            }
        }
      return sInstance;
    }

    /**
     * 方法说明： 下载图片用于替换首页的图片
     * 参数说明：  product
     *
     * @return : void
     */
    private void downloadBackground(final ProductInfo product) {
        AppLog.d("Tobin", JsonUtil.toJson(product));
        if (product == null) {
            return;
        }
        final String localPath = BG_DIR + StringUtil.getFileName(product.getPageBgPic());
        // An existing file is reused as it is, with no freshness check.
        if (!FileUtil.exists(localPath)) {
            //文件在本地不存在的时候开始下载
            DownloadManager.download(product.getPageBgPic(), localPath, new DownloadManagerImpl() {
                @Override
                public void onCompleted(BaseDownloadTask task, DownloadInfo info) {
                    super.onCompleted(task, info);
                    // Once the image is local, the localBgPath field carries the local path.
                    product.setLocalBgPath(localPath);
                    dispatchCommonConfig(product);
                }

                @Override
                public void onFailed(BaseDownloadTask task, DownloadInfo info, int errorCode, String errorMsg) {
                    // Failure still dispatches, with localBgPath unchanged, so the home page gets
                    // its config either way.
                    super.onFailed(task, info, errorCode, errorMsg);
                    //图片下载失败后也需要传递数据，用原来的图片
                    dispatchCommonConfig(product);

                }

            });
        } else {
            //存在本地的图片就直接使用
            product.setLocalBgPath(localPath);
            dispatchCommonConfig(product);
        }
    }

    /**
     * 方法说明： 设置会员链接的配置
     * 参数说明：  product
     *
     * @return : void
     */
    private void dispatchVipLink(ProductCompare product) {
        com.ralbetec.jalnoren.eshop.manager.EshopConfigManager.getInstance().setVipConfigBean(product);
    }

    /**
     * 方法说明： 注册回调，得到配置之后分发这些数据
     *
     * @return : void
     */
    public void registerConfigCallback() {
        // loadCommonConfig runs on every request callback. Its boolean parameter receives the
        // callback's argument.
        ConfigManager.getInstance().addRequestCallback(this::loadCommonConfig);
    }


}
