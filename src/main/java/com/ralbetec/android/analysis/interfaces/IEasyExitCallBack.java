package com.ralbetec.android.analysis.interfaces;

/**
 * Told when an analytics module has finished its exit work.
 */
public interface IEasyExitCallBack {
    void onExit();
}
