/*
 * Lets a chain interceptor hold an event open and finish it later from outside.
 * onInterceptChainEvent keeps the event by weak reference and sets itself as intercepting when the
 * subclass's onChainEvent returns true. The first later call of next, interrupt or
 * dispatchWhenResume forwards to the event under this interceptor's description and clears the
 * flag, so any repeat call does nothing.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.lang.ref.WeakReference;

public abstract class SequentialEventInterceptor extends ChainEventInterceptor {

    /**
     * Held weakly so a pending interceptor does not keep the event alive; if the event has been
     * collected, the later calls only clear the flag.
     */
    WeakReference<ChainEvent> eventWeakReference;
    boolean isIntercepting = false;

    protected abstract boolean onChainEvent(boolean isFirst, ChainEvent chainEvent);

    public SequentialEventInterceptor(String desc) {
        super(desc);
    }

    public SequentialEventInterceptor(String desc, int priority) {
        super(desc, priority);
    }

    @Override
    protected boolean onInterceptChainEvent(boolean isFirst, ChainEvent chainEvent) {
        isIntercepting = true;
        eventWeakReference = new WeakReference<>(chainEvent);
        boolean isIntercepted = onChainEvent(isFirst, chainEvent);
        // A false result means the subclass let the event pass, so the flag drops and the
        // reference is released at once.
        isIntercepting = isIntercepted;
        if (!isIntercepted) {
            eventWeakReference = null;// release reference
        }
        return isIntercepted;
    }

    public void next() {
        if (!isIntercepting) {
            return;
        }
        isIntercepting = false;
        ChainEvent chainEvent = null;
        if (eventWeakReference != null) {
            chainEvent = eventWeakReference.get();
        }
        if (chainEvent != null) {
            chainEvent.next(getDesc());
        }
    }

    public void interrupt(boolean dispatchResult) {
        if (!isIntercepting) {
            return;
        }
        isIntercepting = false;
        ChainEvent chainEvent = null;
        if (eventWeakReference != null) {
            chainEvent = eventWeakReference.get();
        }
        if (chainEvent != null) {
            chainEvent.interrupt(getDesc(), dispatchResult);
        }
    }

    public void dispatchWhenResume() {
        if (!isIntercepting) {
            return;
        }
        isIntercepting = false;
        ChainEvent chainEvent = null;
        if (eventWeakReference != null) {
            chainEvent = eventWeakReference.get();
        }
        if (chainEvent != null) {
            chainEvent.dispatchWhenResume(getDesc());
        }
    }

    @Override
    protected void onInterceptCompleted() {
        super.onInterceptCompleted();
        // Clearing the flag here makes a late next, interrupt or dispatchWhenResume after
        // completion a no-op.
        isIntercepting = false;
    }
}
