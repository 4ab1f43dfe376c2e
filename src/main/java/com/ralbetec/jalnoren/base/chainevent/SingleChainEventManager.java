/*
 * Adds nothing to SequentialEventManager; it only passes the name and optional callback through.
 */
package com.ralbetec.jalnoren.base.chainevent;

public class SingleChainEventManager extends SequentialEventManager {
    public SingleChainEventManager(String name) {
        super(name);
    }

    public SingleChainEventManager(String name, IChainEventCallback callback) {
        super(name, callback);
    }
}
