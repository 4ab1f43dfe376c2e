package com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces;

/**
 * What a click on a recommendation led to.
 */
public interface IClickRecommend {
    void openQRCodeDialog(String configId);

    void closeQRCodeDialog();

    void openMinProgram();

    void openWebView();

    void error();
}
