package com.jalnoren.interfaces;

/**
 * onFoldChange is only meaningful when isAdaptFold returns true.
 */
public interface OnScreenFoldListen {

    /**
     * 检查是否为折叠屏幕
     */
    boolean isAdaptFold();

    /**
     * 折叠状态改变时触发
     *
     * @param isFold 判断是否为折叠屏幕状态
     */
    void onFoldChange(boolean isFold);
}
