package com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces;

/**
 * The QR-code dialog of a recommendation was shown or closed.
 */
public interface IShowQrCodeListener {
    void show(String configId);

    void close();
}
