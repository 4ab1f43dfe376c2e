package com.jalnoren.net.observer;

/**
 * The observer most callers extend: a NetObserver that overrides only what it needs.
 */
public class BaseObserver<T> extends NetObserver<T> {
}
