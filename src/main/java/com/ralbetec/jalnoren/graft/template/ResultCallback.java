package com.ralbetec.jalnoren.graft.template;

/**
 * Answer of an asynchronous graft check.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
