/*
 * Generic single-method callback that delivers a result of type T together with an integer code.
 */
package com.ralbetec.jalnoren.vm.core.data;

public interface SimpleDataCallback<T> {
    void onResult(T data,int code);
}
