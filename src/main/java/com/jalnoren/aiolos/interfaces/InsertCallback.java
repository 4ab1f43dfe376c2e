package com.jalnoren.aiolos.interfaces;

/** Result of DatabaseManager.insert. */
public interface InsertCallback {
    void onSuccess();

    void onFailure();
}
