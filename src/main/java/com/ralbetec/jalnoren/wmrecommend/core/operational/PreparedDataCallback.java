/*
 * Wraps an IProcessData so that the end of loading the stored prepared lists reaches the given
 * callback. A null callback makes end() do nothing.
 */
package com.ralbetec.jalnoren.wmrecommend.core.operational;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

/**
 * Passes on the end of loading the stored prepared lists.
 */
public class PreparedDataCallback implements IProcessData {

    private final PreparedDataCache cache;
    private final IProcessData callback;

    public PreparedDataCallback(PreparedDataCache cache, IProcessData callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void end() {
        if (callback != null) {
            callback.end();
        }
    }
}
