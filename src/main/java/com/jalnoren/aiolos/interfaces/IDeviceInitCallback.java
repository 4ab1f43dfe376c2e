package com.jalnoren.aiolos.interfaces;

/**
 * Description：设备初始化回调接口
 */
public interface IDeviceInitCallback {

    /**
     * 成功
     */
    void onSuccess(String promoteUrl);

}
