/*
 * Runs at most one chain event at a time by holding the event that createChainEvent builds until
 * onResult reports it finished. startEvent refuses a new event while one is held unless forced, in
 * which case the held event is destroyed first. next, resume, dispatchWhenResume and interrupt
 * forward to the held event and do nothing when none is held.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.util.Map;

public class SequentialEventManager extends BaseChainEventManager {

    /**
     * Set in createChainEvent and cleared in onResult or on a forced restart; non-null means an
     * event is held.
     */
    private ChainEvent chainEvent;

    public SequentialEventManager(String name) {
        this(name, null);
    }

    public SequentialEventManager(String name, IChainEventCallback callback) {
        super(name, callback);
    }

    public boolean dispatchNewEvent(Map<String, Object> params) {
        return startEvent(params, false);
    }

    public boolean dispatchNewEvent(Map<String, Object> params, boolean isForceDispatch) {
        return startEvent(params, isForceDispatch);
    }

    /**
     * Forwards with a null who.
     */
    public boolean dispatchEvent() {
        return next(null);
    }

    public boolean startEvent() {
        return startEvent(null);
    }

    @Override
    public boolean startEvent(Map<String, Object> params) {
        return startEvent(params, false);
    }

    @Override
    public boolean startEvent(Map<String, Object> params, IChainEventCallback callback) {
        return startEvent(params, false, callback);
    }

    public boolean startEvent(Map<String, Object> params, boolean isForceDispatch) {
        return startEvent(params, isForceDispatch, null);
    }

    public boolean startEvent(Map<String, Object> params, boolean isForceDispatch, IChainEventCallback callback) {
        if (chainEvent == null) {
            return super.startEvent(params, callback);
        }
        // Without force a busy manager starts nothing; for example, a second startEvent while the
        // first event is still held returns false.
        if (!isForceDispatch) {
            return false;
        } else {
            chainEvent.destroy();
            // Cleared before restarting so a destroyed event is never held, even if the base start
            // creates no new one.
            chainEvent = null;
            return super.startEvent(params, callback);
        }
    }

    public boolean next(String who) {
        if (chainEvent != null) {
            return chainEvent.dispatch(who);
        }
        return false;
    }

    public void resume() {
        if (chainEvent != null) {
            chainEvent.resume();
        }
    }

    public void dispatchWhenResume(String who) {
        if (chainEvent != null) {
            chainEvent.dispatchWhenResume(who);
        }
    }

    @Override
    protected ChainEvent createChainEvent(Map<String, Object> params, IChainEventCallback callback) {
        chainEvent = super.createChainEvent(params, callback);
        return chainEvent;
    }

    @Override
    protected void onResult(boolean isFirst, boolean hasShow, ChainEvent chainEvent) {
        super.onResult(isFirst, hasShow, chainEvent);
        // Releasing the field here is what lets the next unforced startEvent begin.
        this.chainEvent = null;
    }

    public void interrupt(String who){
        if (chainEvent != null){
            chainEvent.interrupt(who);
        }
    }

    public boolean isBusy() {
        // An event can be held yet already done; isBusy then reports false, though an unforced
        // startEvent still refuses until onResult clears it.
        return chainEvent != null && !chainEvent.hasDone();
    }
}
