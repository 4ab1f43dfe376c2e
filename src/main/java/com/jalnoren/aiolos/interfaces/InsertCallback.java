package com.jalnoren.aiolos.interfaces;

/** Result of DatabaseManager2.insert. */
public interface InsertCallback {
    void onSuccess();

    void onFailure();
}
