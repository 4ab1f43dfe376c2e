package com.jalnoren.net.observer;

/**
 * The observer the app's requests and tasks are given; override what is needed.
 */
public class BaseObserver<T> extends NetObserver<T> {
}
