package com.ralbetec.android.base.module;

/**
 * Each getter returns one kind of advertising or device identifier.
 */
public interface IDevice {
    /**
     * 获取OAID
     * @return OAID
     */
    String getOAID();

    /**
     * 获取AAID
     *
     * @return AAID
     */
    String getAAID();

    /**
     * 获取VAID
     *
     * @return VAID
     */
    String getVAID();
}
