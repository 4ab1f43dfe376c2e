package com.jalnoren.aiolos.interfaces;

/** A one-string result. */
public interface StringCallback {
    void onResult(String result);
}
