/*
 * Callbacks for one ad identified by programId, reporting load success or failure, display, close,
 * click and statistics keys. The failure callback carries a message instead of a name.
 */
package com.jalnoren.interfaces;

public interface IShutdownAdCallback {

    //加载成功
    void loadSuccess(String name, String programId);

    //加载失败
    void loadFailure(String programId, String message);

    //展示且计数
    void sendShowCb(String name, String programId);

    //关闭广告的回调
    void sendCloseCb(String name, String programId);

    //点击的回调
    void sendClickCb(String name, String programId);

    // um统计
    void sendUmAdKey(String umAdType, String programId);

}
