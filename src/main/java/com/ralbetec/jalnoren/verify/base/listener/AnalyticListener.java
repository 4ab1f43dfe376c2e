/*
 * Callback interface that Analytics forwards each verification event to, one method per event.
 */
package com.ralbetec.jalnoren.verify.base.listener;

/**
 * Receives verification analytics; verifyType, requestCode and titleKind are passed through
 * Analytics unchanged.
 */
public interface AnalyticListener {

    /**
     * The six verification events share the verifyType, requestCode, titleKind triple;
     * viewActivating carries a name string instead and trafficVerifySuccess carries nothing.
     */
    void onCancel(int verifyType, int requestCode, int titleKind);

    void viewActivating(String javaName);

    void trafficVerifySuccess();

    void onVerifyShow(int verifyType, int requestCode, int titleKind);

    void onVerifySuccess(int verifyType, int requestCode, int titleKind);

    void onClickError(int verifyType, int requestCode, int titleKind);

    void onClickRight(int verifyType, int requestCode, int titleKind);

    void onLock(int verifyType, int requestCode, int titleKind);

}
