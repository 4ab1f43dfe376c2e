/*
 * Two-way callback for an album pick: either one result string, or a failure.
 */
package com.jalnoren.interfaces;

public interface IAlbumPickListener {

    /**
     * 相册选取头像结果回调，如果是多选，以，号隔开返回
     * s返回图片的地址列表
     */
    void onSucceed(String s);

    /**
     * 取消或者失败回调
     */
    void onFail();
}
