package com.ralbetec.jalnoren.overseas.account.base.callback;

/**
 * Result of an account request: the data on success, a message on failure.
 */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);

    /** The user closed the request's screen. */
    default void onCancel() {
    }
}
