package com.jalnoren.interfaces;

/**
 * describe：激励视频
 */
public interface IRewardedVideo {

    /**
     * 检查激励视频是否可用
     */
    boolean checkRv(String from, String pageName);

    /**
     * 初始化并加载激励视频
     */
    void initRv(Callback iRvCb, String from, String mainPageName, String viewPageName);

    /**
     * 显示激励视频
     * @param placementKey 位置标识
     */
    void showRv(String placementKey);

    /**
     * 激励视频是否有广告内容
     * @param type 位置
     * @return 是否有广告
     */
    boolean isRvLoaded(String type);

    /**
     * 激励视频状态回调
     * 取消来自后台切到前台加载失败，取消时才回调
     */
    interface Callback {
        /**
         * 激励视频请求成功
         * @param placementKey 位置标识
         * @param subType 广告类型
         */
        void loadSuccess(String placementKey, String subType);


        /**
         * 激励视频请求失败
         * @param placementKey 位置标识
         * @param subType 广告类型
         * @param message 失败信息
         */
        void loadFailure(String placementKey, String subType, String message);


        /**
         * 激励视频触发
         * @param placementKey 位置标识
         * @param subType 广告类型
         */
        void sendShow(String placementKey, String subType);

        /**
         * 激励视频点击
         * @param placementKey 位置标识
         * @param subType 广告类型
         */
        void sendClick(String placementKey, String subType);

        /**
         * 激励视频关闭后
         * @param placementKey 位置标识
         * @param subType 广告类型
         * @param isRewardSucc 奖励是否发放成功
         */
        void sendClose(String placementKey, String subType, boolean isRewardSucc);

        /**
         * 激励视频播放失败或不需要播放
         * @param placementKey 位置标识
         * @param subType 广告类型
         */
        void sendCancelAd(String placementKey, String subType);
    }
}
