/*
 * Adds no behaviour to BaseChainEventManager; both constructors just pass the tag and optional
 * callback up.
 */
package com.ralbetec.jalnoren.base.chainevent;

public class ParallelEventManager extends BaseChainEventManager {
    public ParallelEventManager(String tag) {
       this(tag, null);
    }

    public ParallelEventManager(String tag, IChainEventCallback callback) {
        super(tag, callback);
    }
}
