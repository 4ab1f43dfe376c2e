package com.ralbetec.jalnoren.verify.base.listener;

/**
 * Receives verification analytics; type, kind and step are passed through Analytics unchanged.
 */
public interface AnalyticListener {

    void onCancel(int type, int kind, int step);

    void viewActivating(String javaName);

    void trafficVerifySuccess();

    void onVerifyShow(int type, int kind, int step);

    void onVerifySuccess(int type, int kind, int step);

    void onClickError(int type, int kind, int step);

    void onClickRight(int type, int kind, int step);

    void onLock(int type, int kind, int step);

}
