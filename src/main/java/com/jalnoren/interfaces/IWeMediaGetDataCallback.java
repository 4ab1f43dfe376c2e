package com.jalnoren.interfaces;

import com.jalnoren.bean.WeMediaData;

import java.util.List;

/**
 * Description：获取自媒体数据的回调
 */
public interface IWeMediaGetDataCallback {

    /**
     * 数据请求成功
     *
     * @param dataSource 返回的数据
     */
    void success(List<WeMediaData> dataSource);

    /**
     * 数据请求失败
     *
     * @param error   错误码
     * @param message 错误信息
     */
    void fail(int error, String message);
}
