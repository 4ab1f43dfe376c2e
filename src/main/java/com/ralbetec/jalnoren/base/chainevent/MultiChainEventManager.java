/*
 * Deprecated alias of ParallelEventManager that only forwards its tag.
 */
package com.ralbetec.jalnoren.base.chainevent;

@Deprecated
public class MultiChainEventManager extends ParallelEventManager {
    public MultiChainEventManager(String tag) {
        super(tag);
    }
}
