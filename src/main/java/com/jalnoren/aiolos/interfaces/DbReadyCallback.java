package com.jalnoren.aiolos.interfaces;

/** Called once the SDK's database is open. */
public interface DbReadyCallback {
    void onDbReady();
}
