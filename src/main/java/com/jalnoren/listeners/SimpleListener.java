package com.jalnoren.listeners;

/**
 * Told once a step has a result.
 */
public interface SimpleListener {
    void onResult();
}
