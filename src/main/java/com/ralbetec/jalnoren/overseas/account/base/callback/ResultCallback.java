package com.ralbetec.jalnoren.overseas.account.base.callback;

/**
 * Result of an account query; null when it failed.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
