package com.jalnoren.aiolos.interfaces;

/** Told when a device register round ends (DeviceRegisterReporter). */
public interface RegisterCallback {
    void onFinish();
}
