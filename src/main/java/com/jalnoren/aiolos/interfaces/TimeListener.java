package com.jalnoren.aiolos.interfaces;

/** Told when the foreground time was stored. */
public interface TimeListener {
    void onTimeChanged();
}
