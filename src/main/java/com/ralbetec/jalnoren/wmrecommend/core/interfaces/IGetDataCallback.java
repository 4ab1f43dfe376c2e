package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Answer of a data request of one place.
 */
public interface IGetDataCallback {

    void fail(int code, String message);
}
