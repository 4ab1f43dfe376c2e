package com.ralbetec.android.base.module;

/**
 * Every share method reports progress through the callback passed to it.
 */
public interface IShare {

    interface ShareCallback {
        /**
         * Called before sharing begins, with a tag naming the share.
         */
        void onStart(String tag);

        void onSuccess(String msg);

        void onFail(String msg);

        void onCancel(String msg);
    }


    /**
     * 分享截图到微信会话
     * @param path path
     * @param shareCallback shareCallback
     */
    void shareScreenshotToWechat(String path, ShareCallback shareCallback);

    /**
     * 分享截图到微博
     * @param path path
     * @param shareCallback shareCallback
     */
    void shareScreenshotToWeibo(String path, ShareCallback shareCallback);


    /**
     * 分享截图到QQ
     * @param path path
     * @param shareCallback shareCallback
     */
    void shareScreenshotToQQ(String path, ShareCallback shareCallback);

    /**
     * 分享截图到QQ空间
     * @param path path
     * @param shareCallback shareCallback
     */
    void shareScreenshotToQQZone(String path, ShareCallback shareCallback);

    /**
     * 分享截图到微信朋友圈
     * @param path path
     * @param shareCallback shareCallback
     */
    void shareScreenshotToWXmoments(String path, ShareCallback shareCallback);

    /**
     * 分享到微信
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareWechat(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);

    /**
     * 分享到微信朋友圈
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareWXmoments(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);

    /**
     * 分享微信小程序
     *
     * @param title 标题
     * @param description 描述
     * @param shareImgUrl 图片地址 (URL)
     * @param userName 小程序原始id
     * @param path 页面路径
     * @param miniType 小程序类型
     * @param shareCallback shareCallback
     */
    void shareWxMini(String title, String description, String shareImgUrl, String userName, String path, String miniType, ShareCallback shareCallback);

    /**
     * 打开小程序
     * @param userName 小程序原始id
     * @param path 页面路径
     */
    void openWxMini(String userName, String path);

    /**
     * 微信、朋友圈同时分享
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareWechatAndWXmoments(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);

    /**
     * 分享到微博
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareWeibo(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);

    /**
     * 分享到QQ空间
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareQQZone(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);

    /**
     * 分享到QQ
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareQQ(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);

    /**
     * 分享QQ 和 QQ空间
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareQQZoneAndQQ(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);

    /**
     * 分享全部
     * @param title title
     * @param description description
     * @param shareImgUrl shareImgUrl
     * @param shareUrl shareUrl
     * @param shareCallback shareCallback
     */
    void shareAll(String title, String description, String shareImgUrl, String shareUrl, ShareCallback shareCallback);
}
