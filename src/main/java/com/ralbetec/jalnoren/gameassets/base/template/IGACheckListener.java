package com.ralbetec.jalnoren.gameassets.base.template;

/**
 * Answer of the check of one game asset key: ready or not, or why the check failed.
 */
public interface IGACheckListener {
    void onSuccess(String keyPath, boolean isReady);

    void onFailed(String keyPath, Throwable throwable);
}
