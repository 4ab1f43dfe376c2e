package com.ralbetec.jalnoren.graft.template;

/**
 * Answer of an asynchronous graft check.
 */
public interface ResultCallback2<T> {
    void onResult(T result);
}
